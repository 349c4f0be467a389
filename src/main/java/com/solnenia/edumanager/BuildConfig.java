package com.solnenia.edumanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.solnenia.edumanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.1.1";
  public static final String APP_NAME = "edumanager";
  public static final String APP_NET_KEY = "YOUR_APP_NET_KEY";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
  public static final String FILE_PROVIDER = "com.solnenia.edumanager.fileprovider";
}
