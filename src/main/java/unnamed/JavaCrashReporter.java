/*
 * Crash reporter for Java crashes: it fixes the crash type to JAVA and passes everything else to
 * BaseCrashReporter.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

/**
 * Java 崩溃的报告组装，按基类的阶段补充信息
 */
class JavaCrashReporter extends BaseCrashReporter {
    JavaCrashReporter(Context context, CrashConfig config, CrashCallback callback) {
        super(CrashType.JAVA, context, config, callback);
    }
}
