/*
 * Periodic check for an id. It stops without rescheduling once com.apm.insight.l11i.illIIl().l()
 * is true. Otherwise it reads an id and passes it to illIIl().li1llI1ll when the id is non-empty
 * and not "0". When the id is empty or "0", it schedules itself again after getPeriod().
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

public class DeviceIdCheckTask extends PeriodicTask {

    DeviceIdCheckTask(Handler handler, long delay, long period) {
        super(handler, delay, period);
    }

    @Override
    public void run() {
        if (com.apm.insight.l11i.illIIl().l()) {
            com.apm.insight.l.l11ili.li1llI1ll((Object) "[DeviceIdTask] did is done, stop check.");
            return;
        }
        String iid = com.apm.insight.l11i.li1llI1ll().lIii1i();
        if (!TextUtils.isEmpty(iid) && !"0".equals(iid)) {
            com.apm.insight.l11i.illIIl().li1llI1ll(iid);
            com.apm.insight.l.l11ili.li1llI1ll((Object) ("[DeviceIdTask] did is " + iid));
        } else {
            schedule(getPeriod());
            com.apm.insight.l.l11ili.li1llI1ll((Object) "[DeviceIdTask] did is null, continue check.");
        }
    }
}
