package com.nd.sdp.userinfoview.single;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.nd.sdp.userinfoview.single";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "0.6.1.uivsingle";
  public static final String mGitHeadShortSha = "6b2cfc1";
  public static final String mGitHeadSha = "6b2cfc1b7bc3c4683b9d46b54d09418d13799fd7";
  public static final String mPomVersion = "61";
  public static final String mGitRevision = "224";
  public static final String mSdpBuildBranch = "master";
  public static final String mVersionName = "0.6.1.uivsingle";
}
