/*
 * Key strings for two stored consent flags: agreement and permission.
 */
package com.solnenia.edumanager;

public class SPConstant {
    /**
     * 是否同意用户隐私以及协议
     */
    public static final String SP_AGREEMENT = "agree";
    /**
     * 是否同意权限
     */
    public static final String SP_PERMISSION = "permission";
}
