/*
 * BaseCrashReporter fixed to CrashType.CUSTOM_JAVA; it overrides nothing, so only phase 0 adds
 * data.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

/**
 * 主动上报的 Java 异常的报告组装，按基类的阶段补充信息
 */
class CustomJavaCrashReporter extends BaseCrashReporter {
    CustomJavaCrashReporter(Context context, CrashConfig config, CrashCallback callback) {
        super(CrashType.CUSTOM_JAVA, context, config, callback);
    }
}
