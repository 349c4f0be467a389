/*
 * Server address roots. The static block derives the other two roots from BASE_URL once, at class
 * load, so later changes to BASE_URL do not reach them.
 */
package com.solnenia.edumanager;

public class URLConstant {
    public static String BASE_URL = "https://www.edu-site.example";
    public static String H5_BASE_URL = "";
    public static String HTTP_BASE_URL = "";
    public static final int TEST = 0;
    public static final int ONLINE = 1;
    public static final int DEBUG = 2;

    static {
        H5_BASE_URL = BASE_URL + "/teaching/app/";
        HTTP_BASE_URL = BASE_URL + "/index.php/";
    }
}
