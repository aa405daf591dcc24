/*
 * Reports whether the app runs as a debug build by asking DebugUtils on every call.
 */
package com.syvetor.basis.utils;

/**
 * 当前的运行环境：调试包为 true
 */
public class EnvHelper {

    public static boolean currentEnv() {
        return DebugUtils.isDebug();
    }
}
