/*
 * Page file names of the app's web pages, each a bare name with no host or path.
 */
package com.solnenia.edumanager;

/**
 * H5连接地址
 */
public interface H5Url {
    /**
     * 用户协议
     */
    String USER_AGREEMENT = "agreement.html";
    /**
     * 隐私政策
     */
    String PRIVACY_POLICY = "policy.html";
    String QQ_SET_INFO = "qq_set.html";
    /**
     * 课程详情
     */
    String LESSON_DETAILS = "lesson_detail.html";
    /**
     * 排课有效规则
     */
    String CLASS_VALIDITY_RULE = "class_rule.html";

}
