/*
 * Fixed build constants: release type, package name, version code 1000200, debug off, no flavor.
 */
package com.syvetor.bugly;

public final class BuglyConfig {
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.syvetor.bugly";
  public static final int VERSION_CODE = 1000200;
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "unspecified";
}
