/*
 * A hook for opening a task or starting an activity from an Activity, using a label and a
 * MaterialTracker. The nested default implementation performs neither action. Both of its methods
 * only time themselves and compare the duration to a fixed threshold, so calls through it leave
 * the Activity untouched.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.scene.integral.tracking.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.tracking.MaterialTracker;

public interface IntegralLauncher {
    public void openTask(Activity activity, MaterialTracker tracker);

    public void startActivity(Activity activity, JuXiangWanLabel label, MaterialTracker tracker);

    public static class DefaultIntegralLauncher implements IntegralLauncher {

        @Override
        public void openTask(Activity activity, MaterialTracker tracker) {
            // The elapsed value spans only two adjacent clock reads, so it is normally zero or a
            // few milliseconds.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276721L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void startActivity(Activity activity, JuXiangWanLabel labelSpan, MaterialTracker tracker) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276721L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
