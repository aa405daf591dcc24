/*
 * All three checks resolve to the build's debug flag, and the requested level does not change what
 * isLoggable returns.
 */
package com.syvetor.basis.crashreport;

import com.syvetor.basis.utils.DebugUtils;

/**
 * 决定 LogHelper 是否输出：只在调试模式下打印和收集日志。
 */
class LogDelegate {

    boolean isEnabled() {
        return DebugUtils.isDebug();
    }

    boolean isCaptureEnabled() {
        return isEnabled();
    }

    boolean isLoggable(int level) {
        return isEnabled();
    }
}
