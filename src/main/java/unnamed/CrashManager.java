/*
 * Routes crash enrichment through a lazily created singleton that holds the app context, a shared
 * config and callback, and one cached reporter per crash type. enrich and enrichWithCallback look
 * up the reporter for a type, build it on first use, and pass the crash to its enrich method. When
 * the type is null or has no reporter, they return the crash unchanged. buildReport merges several
 * crashes into one object holding a data array, an all_data field and a header built from the
 * stored context.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.entity.li1llI1ll;
import com.apm.insight.l_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CrashManager {
    /**
     * Created on the first getInstance call and reused by later calls.
     */
    private static volatile CrashManager instance;
    private Context context;
    private CrashConfig config;
    private CrashCallback callback;
    private Map<CrashType, BaseCrashReporter> handlers = new HashMap<>();

    private CrashManager(Context context) {
        this.context = context;
        try {
            // Any failure here goes to l_2.li1llI1ll().li1llI1ll, which can leave config or
            // callback null for every reporter created later.
            this.config =CrashConfig.getInstance();
            this.callback = new CrashCallback(this.context);
        } catch (Throwable e) {
            l_2.li1llI1ll().li1llI1ll("", e);
        }
    }

    public static CrashManager getInstance() {
        // Needs a non-null context from com.apm.insight.l11i.l11i(); otherwise it throws
        // IllegalArgumentException and assigns no instance, so the next call tries again.
        if (instance == null) {
            Context context = com.apm.insight.l11i.l11i();
            if (context == null) {
                throw new IllegalArgumentException("NpthBus not init");
            }
            instance = new CrashManager(context);
        }
        return instance;
    }

    /**
     * @param type 正在处理的crash类型
     * @return 给定类型的崩溃处理程序
     */
    private BaseCrashReporter getHandler(CrashType type) {
        // A cached reporter is returned as is, so each type is built at most once per manager.
        BaseCrashReporter handler = handlers.get(type);
        if (handler != null) {
            return handler;
        }
        switch (type) {
            case JAVA:
                handler = new JavaCrashReporter(context, config, callback);
                break;
            case LAUNCH:
                handler = new LaunchCrashCollector(context, config, callback);
                break;
            case NATIVE:
                handler = new NativeCrashCollector(context, config, callback);
                break;
            case ANR:
                handler = new AnrCrashCollector(context, config, callback);
                break;
            case DART:
                handler = new DartCrashLogger(context, config, callback);
                break;
            case CUSTOM_JAVA:
                handler = new CustomJavaCrashReporter(context, config, callback);
                break;
            case BLOCK:
                handler = new BlockCrashReporter(context, config, callback);
                break;
            case ENSURE:
                handler = new EnsureCrashReporter(context, config, callback);
                break;
            // Types without a case leave handler null, which is not cached, so enrich returns the
            // crash as given.
            default:
                break;
        }
        if (handler != null) {
            handlers.put(type, handler);
        }
        return handler;
    }

    /**
     * 丰富崩溃
     *
     * @param type  崩溃类型
     * @param crash 要丰富的崩溃
     * @return 最终由Crash填充的数据
     */
    public li1llI1ll enrich(CrashType type, li1llI1ll crash) {
        if (type == null) {
            return crash;
        }
        BaseCrashReporter handler = getHandler(type);
        if (handler != null) {
            // Runs synchronously and with no listener.
            return handler.enrich(crash, null, false);
        }
        return crash;
    }


    public li1llI1ll enrichWithCallback(CrashType type, li1llI1ll crash, BaseCrashReporter.Callback
            listener, boolean async) {
        if (type == null) {
            return crash;
        }
        BaseCrashReporter handler = getHandler(type);
        if (handler != null) {
            // The listener and async flag go straight to the reporter's enrich.
            return handler.enrich(crash, listener, async);
        }
        return crash;
    }

    /**
     * 将多个崩溃合并为一个报告
     *
     * @param crashes 要合并的崩溃
     * @param all     放入 all_data 字段的数据
     * @return 合并后的报告，列表为空时返回null
     */
    public li1llI1ll buildReport(List<li1llI1ll> crashes, JSONArray all) {
        // A null or empty list gives null rather than an empty report.
        if (crashes == null || crashes.isEmpty()) {
            return null;
        }
        li1llI1ll report = new li1llI1ll();
        JSONArray data = new JSONArray();
        for (li1llI1ll crash : crashes) {
            // Each crash adds the result of its ll1l11l() to data, in list order.
            data.put(crash.ll1l11l());
        }
        report.li1llI1ll("data", (Object) data);
        report.li1llI1ll("all_data", (Object) all);
        // The header is built from the stored context and passed through these calls in this order
        // before it is attached to the report.
        Header header = Header.li1llI1ll(context);
        Header.li1llI1ll(header);
        header.illIIl();
        header.lIii1i();
        header.l1I1();
        Header.l(header);
        report.li1llI1ll(header);

        return report;
    }

}
