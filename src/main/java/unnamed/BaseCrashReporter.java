/*
 * Enriches a crash record in six ordered phases: enrich runs processReport for phases 0 to 5, each
 * phase taking the previous result, and notifies an optional listener after each one. Only phase 0
 * does work here, writing the crash type name and the isAnr result through fillEntity and
 * appendBaseInfo. Subclasses fix the crash type through the constructor.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.li1llI1ll;

import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃报告的组装（随 APMInsight 崩溃采集一起的代码）：按阶段 0..5 给崩溃实体补充信息（processReport），
 * 第 0 阶段补上基本信息（fillEntity）；各崩溃类型覆盖需要的阶段。
 */
abstract class BaseCrashReporter {
    static final int PHASE_COUNT = 6;

    /** 组装进度：每个阶段完成后通知 */
    public interface Callback {
        void onPhase(int phase, li1llI1ll crash);
    }

    protected final CrashType crashType;
    protected final Context context;
    protected final CrashCallback callback;
    /** 报告里附带的自定义字段 */
    protected final Map<String, String> extraFields = new HashMap<>();
    /** 分片上报时的片数 */
    protected int chunkCount;

    BaseCrashReporter(CrashType crashType, Context context, CrashConfig config, CrashCallback callback) {
        this.crashType = crashType;
        this.context = context;
        this.callback = callback;
    }

    public li1llI1ll enrich(li1llI1ll crash, Callback listener, boolean async) {
        for (int phase = 0; phase < PHASE_COUNT; phase++) {
            // The returned record replaces crash, so whatever a phase returns is what later phases
            // and the listener see.
            crash = processReport(phase, crash);
            if (listener != null) {
                listener.onPhase(phase, crash);
            }
        }
        return crash;
    }

    public li1llI1ll processReport(int phase, li1llI1ll crash) {
        // An override that does not reach super for phase 0 drops the crash_type and is_anr
        // fields.
        return phase == 0 ? fillEntity(crash) : crash;
    }

    public li1llI1ll fillEntity(li1llI1ll crash) {
        appendBaseInfo(crash);
        return crash;
    }

    /** 崩溃类型与是否 ANR */
    protected void appendBaseInfo(li1llI1ll crash) {
        crash.li1llI1ll("crash_type", crashType.name());
        crash.li1llI1ll("is_anr", isAnr());
    }

    protected boolean isAnr() {
        return false;
    }

    protected boolean shouldRestartProcess() {
        return true;
    }

    protected boolean shouldUpload() {
        return true;
    }

    protected boolean shouldShowDialog() {
        return true;
    }
}
