package com.bridario.location;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wzdw.youliao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "weizhi_xiaomi";
  public static final int VERSION_CODE = 1000;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
  public static final String SHANYAN_APPID = "YOUR_SHANYAN_APPID";
  public static final String APP_CODE = "50006";
  public static final String CHANNEL = "xiaomi";
}
