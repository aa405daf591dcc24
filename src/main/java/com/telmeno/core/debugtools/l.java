package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * 调试工具入口（同 DebugTools.create）
 */
public class l {

    public static li1llI1ll li1llI1ll(Context context) {
        return new li1llI1ll(context);
    }
}
