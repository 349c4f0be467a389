package com.solnenia.edumanager;

/**
 * Filled in by App.initPath at startup. The values stay empty strings before that, or when that
 * setup fails.
 */
public class GlobalData {
    /**
     * 项目根目录 不包含目程分割符
     */
    public static String rootPath = "";
    /**
     * App数据目录路径 不包含目程分割符
     */
    public static String appPath = "";
    /**
     * 缓存数据目录 不包含目程分割符
     */
    public static String appCachePath = "";
}
