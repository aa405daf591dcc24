/*
 * Resolves the Activity behind a Context through ActivityUtils.getActivityByContext, and in a
 * finally block times that call, printing the elapsed milliseconds with a decoded suffix only when
 * they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;

public final class ActivityHelper {
    public static Activity getActivity(Context mContext) {
        long startTime = System.currentTimeMillis();
        try {
            return ActivityUtils.getActivityByContext(mContext);
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1698116276730L + 1) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
