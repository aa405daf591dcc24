/*
 * Crash reporter for native crashes: only the crash type NATIVE is fixed here, and everything else
 * goes to BaseCrashReporter.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

/**
 * Native 崩溃的报告组装，按基类的阶段补充信息
 */
class NativeCrashCollector extends BaseCrashReporter {
    NativeCrashCollector(Context context, CrashConfig config, CrashCallback callback) {
        super(CrashType.NATIVE, context, config, callback);
    }
}
