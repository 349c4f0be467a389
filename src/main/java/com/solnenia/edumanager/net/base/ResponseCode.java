/*
 * Shared constants for the response status strings, succeed or failed, and for the numeric result
 * codes a response can carry.
 */
package com.solnenia.edumanager.net.base;

public interface ResponseCode {
    String STATUS_SUCCEED = "succeed";
    String STATUS_FAILED = "failed";

    int NOLOGIN = 100;

    /**
     * 成功
     */
    int SUCCESS = 200;
    /**
     * 参数错误
     */
    int PARAM_ERROR = 400;
    /**
     * 401 无权限
     */
    int HEADER_ERROR=401;
    /**
     * 402 重新登录
     */
    int RELOGIN=402;
    /**
     * 403 选择学校
     */
    int SELECT_SCHOOL = 403;

}
