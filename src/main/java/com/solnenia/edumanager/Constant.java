/*
 * Shared app constants; web debug follows the build's DEBUG flag.
 */
package com.solnenia.edumanager;

public class Constant {
    public static final boolean isWebDebug = BuildConfig.DEBUG;
    public static final int PAGE_SIZE = 12;
}
