/*
 * Build constants: release build type, debug off, version code 2080001. Java inlines such
 * constants into the classes that use them.
 */
package com.syvetor.syhsdk;

public final class AppBuildInfo {

    public static final String DEFAULT_SOURCE = "unspecified";
    public static final boolean DEBUG_ENABLED = false;
    public static final int VERSION_CODE = 2080001;
    public static final String CHANNEL = "";
    public static final String BUILD_TYPE = "release";
}
