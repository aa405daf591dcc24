/*
 * Entry point that returns a new, empty FluentDebugPanel for the given context.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * 调试工具入口（同 DebugTools.create）
 */
public class FluentDebugTools {

    public static FluentDebugPanel create(Context context) {
        return new FluentDebugPanel(context);
    }
}
