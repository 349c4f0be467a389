/*
 * Builds a request's parameters as a map sorted by key, and rebuilds that map from scratch on
 * every params() call.
 */
package com.solnenia.edumanager.net.base;

import com.solnenia.edumanager.manager.UserInfoManager;

import java.util.Map;
import java.util.TreeMap;

public abstract class MapParamsRequest extends BaseRequest {

    protected TreeMap<String, Object> params = new TreeMap<>();

    public Map<String, Object> params() {
        // Clearing drops entries left from an earlier call, and base entries go in first, so a
        // subclass key overwrites a base key of the same name.
        params.clear();
        putBaseParams();
        putParams();
        return params;
    }

    protected abstract void putParams();

    //加入公共参数
    protected void putBaseParams() {
        UserInfoManager.getInstance().getUserInfo();
    }

}
