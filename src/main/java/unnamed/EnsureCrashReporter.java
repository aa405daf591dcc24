/*
 * Crash reporter for the ENSURE crash type that turns off process restart, upload and the dialog.
 * fillEntity first runs the base fill, then appends base info, then hands the entity and callback
 * to a helper.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.li1llI1ll;
import com.apm.insight.l.ilil;

public class EnsureCrashReporter extends BaseCrashReporter {
    EnsureCrashReporter(Context context, CrashConfig config, CrashCallback callback) {
        super(CrashType.ENSURE, context, config, callback);
    }

    @Override
    protected boolean shouldRestartProcess() {
        return false;
    }

    @Override
    protected boolean shouldUpload() {
        return false;
    }

    @Override
    protected boolean shouldShowDialog() {
        return false;
    }

    @Override
    public li1llI1ll fillEntity(li1llI1ll crashLog) {
        crashLog = super.fillEntity(crashLog);
        // Runs after the superclass fill, so the base info is added to an entity that is already
        // populated.
        appendBaseInfo(crashLog);
        ilil.li1llI1ll(crashLog, null, callback);
        return crashLog;
    }
}
