/*
 * Android app version info: the latest code, the minimum code still allowed, and where to download
 * the package.
 */
package com.solnenia.edumanager.net.response;

public class HomeAppData {

    public AndroidVersionInfo android;

    public class AndroidVersionInfo {

        // 版本记录id
        public int id;

        // 版本描述
        public String nickname;

        // 安装包地址
        public String url;

        // 本次app更新到code号
        public int code;

        // 当前app最小要求的code号
        public int mincode;

    }

}
