/*
 * Crash reporter for ANR events: it passes CrashType.ANR to the base reporter, answers true to
 * isAnr, and adds a header, the process name and extra fields to the base entity.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

class AnrCrashCollector extends BaseCrashReporter {

    AnrCrashCollector(Context context, CrashConfig config, CrashCallback callBack) {
        super(CrashType.ANR, context, config, callBack);
    }

    @Override
    public com.apm.insight.entity.li1llI1ll fillEntity(com.apm.insight.entity.li1llI1ll entity) {
        // Works on the entity the base class has already filled, and returns that same object
        // after the additions below.
        com.apm.insight.entity.li1llI1ll e = super.fillEntity(entity);
        Header header = Header.li1llI1ll(context);
        Header.li1llI1ll(header);
        Header.l(header);
        header.illIIl();
        header.lIii1i();
        header.l1I1();
        e.li1llI1ll(header);
        e.li1llI1ll("process_name", (Object) com.apm.insight.l.li1llI1ll.illIIl(context));
        com.apm.insight.l.ilil.li1llI1ll(e, header, extraFields);
        return e;
    }

    @Override
    protected boolean isAnr() {
        return true;
    }

}
