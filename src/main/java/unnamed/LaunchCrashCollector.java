/*
 * Crash reporter for CrashType.LAUNCH that amends the report after the base class processes it,
 * depending on the phase. Phases 0, 1, 2 and 5 each adjust the report's Header. Any other phase
 * returns the base result unchanged.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

class LaunchCrashCollector extends BaseCrashReporter {
    LaunchCrashCollector(Context context, CrashConfig config, CrashCallback callback) {
        super(CrashType.LAUNCH, context, config, callback);
    }

    @Override
    public com.apm.insight.entity.li1llI1ll processReport(int phase, com.apm.insight.entity.li1llI1ll crashInfo) {
        // The base processing runs first, so every phase below works on its output.
        crashInfo = super.processReport(phase, crashInfo);
        switch(phase) {
            case 0:
                // Phase 0 builds a fresh Header from the context and attaches it to the report.
                Header createdHeader = Header.li1llI1ll(this.context);
                createdHeader.illIIl();
                crashInfo.li1llI1ll(createdHeader);
                com.apm.insight.l.ilil.li1llI1ll(crashInfo, createdHeader, this.crashType);
                break;
            case 1:
                Header existingHeader = crashInfo.IIIII();
                existingHeader.lIii1i();
                existingHeader.l1I1();
                break;
            case 2:
                Header.li1llI1ll(crashInfo.IIIII());

                // A failure to add launch_did is swallowed, so the report is still returned
                // without it.
                try {
                    crashInfo.IIIII().l11i().put("launch_did", com.apm.insight.i.li1llI1ll.li1llI1ll(this.context));
                } catch (Throwable ignored) {
                }
                break;
            case 5:
                Header.l(crashInfo.IIIII());
                break;
        }

        return crashInfo;
    }
}
