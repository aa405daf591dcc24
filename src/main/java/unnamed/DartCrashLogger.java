/*
 * Package-private crash reporter for the DART crash type. It extends the base entity fill by
 * building a Header from the context, running a fixed sequence of Header calls, and attaching the
 * header. It then passes the entity, header and inherited chunkCount to a helper before returning
 * the same entity.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

/**
 * dart 崩溃捕获上报类。
 */
class DartCrashLogger extends BaseCrashReporter {
    DartCrashLogger(Context context, CrashConfig config, CrashCallback callback) {
        super(CrashType.DART, context, config, callback);
    }

    @Override
    public com.apm.insight.entity.li1llI1ll fillEntity(com.apm.insight.entity.li1llI1ll log) {
        // The parent fills the entity first; this method adds to that result and returns it.
        com.apm.insight.entity.li1llI1ll crashLog = super.fillEntity(log);
        Header header = Header.li1llI1ll(context);
        Header.li1llI1ll(header);
        Header.l(header);
        header.illIIl();
        header.lIii1i();
        header.l1I1();
        header.i1l111II();
        crashLog.li1llI1ll(header);
        com.apm.insight.l.ilil.li1llI1ll(crashLog, header, chunkCount);
        return crashLog;
    }

}
