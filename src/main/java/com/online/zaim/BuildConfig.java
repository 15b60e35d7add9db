package com.online.zaim;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.online.zaim";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
  // Fields from build type: release
  public static final String ADS_ADMOB_APP = "ca-app-pub-";
  public static final String ADS_ADMOB_UNIT = "ca-app-pub-";
  public static final String FIRESTORE_PREFIX = "lo";
  public static final String KEY_COLLECTION_ID = "offers";
}
