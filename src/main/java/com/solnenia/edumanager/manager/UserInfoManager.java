/*
 * Keeps the signed-in user's info in memory and mirrors it as JSON in SPUtil storage under a key
 * that includes the app version code. initOnApplicationCreate loads it, setUserInfo replaces and
 * saves it, and clearData removes both copies. isLogin depends only on whether a non-empty token
 * is present.
 */
package com.solnenia.edumanager.manager;

import android.content.Context;
import android.text.TextUtils;

import com.solnenia.commonutil.APPUtil;
import com.solnenia.commonutil.GsonUtil;
import com.solnenia.commonutil.SPUtil;
import com.solnenia.edumanager.net.response.UserInfo;

public class UserInfoManager {
    public static final String SP_USERINFO = "userInfo";

    private static UserInfoManager sUserInfoManager = new UserInfoManager();
    private Context mContext;
    private UserInfo mUserInfo;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return sUserInfoManager;
    }

    public void initOnApplicationCreate(Context context) {
        this.mContext = context;
        // Because the key carries the current version code, data saved under a different version
        // code is not found here and mUserInfo stays null.
        String userInfoJson = (String) SPUtil.get(mContext, getKey(SP_USERINFO), "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            mUserInfo = GsonUtil.parseJson(userInfoJson, UserInfo.class);
        }
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        SPUtil.put(mContext, getKey(SP_USERINFO), GsonUtil.toJsonStr(mUserInfo));
    }

    private String getKey(String key) {
        // For example, version code 12 gives the key "userInfo_12".
        return (key + "_" + APPUtil.getVersionCode(mContext));
    }

    public void clearData() {
        mUserInfo = null;
        SPUtil.remove(mContext, getKey(SP_USERINFO));
    }

    public boolean isLogin() {
        // False when no user info is held or its token is null or empty, true otherwise.
        return mUserInfo == null || TextUtils.isEmpty(mUserInfo.token) ? false : true;
    }
}
