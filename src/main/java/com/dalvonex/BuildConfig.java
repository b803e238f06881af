package com.dalvonex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String REACT_NATIVE_MPP_VERSION = "2.0.0";
  public static final String LIBRARY_PACKAGE_NAME = "com.dalvonex";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
