/*
 * BaseCrashReporter fixed to CrashType.BLOCK, inheriting the six-phase enrichment unchanged.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;

/**
 * 卡顿的报告组装，按基类的阶段补充信息
 */
class BlockCrashReporter extends BaseCrashReporter {
    BlockCrashReporter(Context context, CrashConfig config, CrashCallback callback) {
        super(CrashType.BLOCK, context, config, callback);
    }
}
