/*
 * Fixed build constants: release build type, package name and debug off.
 */
package com.syvetor.drama;

public final class DramaConfig {
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.syvetor.drama";
  public static final boolean DEBUG = false;
}
