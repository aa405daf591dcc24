/*
 * Compile-time constants for the basis module: a debug flag, the application id, the build type
 * and the version code, plus base URLs for several server environments of two separate APIs.
 */
package com.syvetor.basis;

/**
 * Build constants and server addresses of the basis module.
 */
public final class BasisConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.syvetor.basis";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 3030100;

    public static final String unspecifiedValue = "unspecified";
    public static final String emptyValue = "";

    /**
     * Each base URL ends with a slash, so relative paths can be appended to it directly.
     */
    public static final String releaseUrl = "https://main.example/";
    public static final String preUrl = "https://pre.api-one.example/";
    public static final String testApiUrl = "http://test.api-one.example/";

    public static final String hhTestUrl = "http://test.api-two.example/";
    public static final String hhDevUrl = "http://dev.api-two.example/";
    public static final String hhPreUrl = "http://pre.api-two.example/";
}
