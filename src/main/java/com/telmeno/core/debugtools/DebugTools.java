/*
 * Entry point that returns a new, empty DebugPanel for the given context.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * 调试工具入口
 */
public class DebugTools {

    public static DebugPanel create(Context context) {
        return new DebugPanel(context);
    }
}
