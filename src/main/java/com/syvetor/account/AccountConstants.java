/*
 * Fixed build settings for the account module: a release build flag, the application id, the build
 * type, the version code and a placeholder string.
 */
package com.syvetor.account;

/**
 * Build constants of the account module.
 */
public final class AccountConstants {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.syvetor.account";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 3010000;

    public static final String unspecified = "unspecified";
}
