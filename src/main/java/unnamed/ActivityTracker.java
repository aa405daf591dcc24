/*
 * Turns activity lifecycle callbacks into page-view events for AppLog. On resume it builds a
 * holder with the activity class name, the resume time and the previous page name, and sends it at
 * once. On pause it sends a second event with the visible time and clears the holder. The state
 * lives in static fields shared by every instance: the set of hash codes of created activities not
 * yet resumed, the count of started activities, and the last page name and pause time.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.apm.applog.AppLog;

import java.util.HashMap;
import java.util.HashSet;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    static {
        new HashMap<>();
    }

    /**
     * Gets an activity's hash code on create and loses it on its first resume. The first resume
     * after creation therefore finds the code, and later resumes do not. onActivityDestroyed
     * removes codes for activities that were never resumed.
     */
    public static final HashSet<Integer> resumedActivityIds = new HashSet<>(8);
    public static ca.da.ca.ia.IIIII currentHolder;
    public static long lastPauseTime;
    public static ca.da.ca.ia.IIIII lastHolder;
    public static String lastPageName;
    /**
     * Goes up on every start but only goes down on a stop while lastPageName is set, because the
     * check in onActivityStopped short-circuits.
     */
    public static int startedCount;

    /**
     * Prefers currentHolder and falls back to lastHolder, so the result is null when neither is
     * set.
     */
    public static ca.da.ca.ia.IIIII getCurrentHolder() {
        ca.da.ca.ia.IIIII temp = lastHolder;
        if (currentHolder != null) {
            temp = currentHolder;
        } else if (temp == null) {
        }

        return temp;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        resumedActivityIds.add(activity.hashCode());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String name = activity.getClass().getName();
        long now = System.currentTimeMillis();
        // createHolder already sends this holder to AppLog with a duration of -1, so the resume is
        // reported before any pause happens.
        lastHolder = this.createHolder(name, "", now, lastPageName);
        // 1 when the activity is shown again rather than newly created
        lastHolder.lIII1111i = !resumedActivityIds.remove(activity.hashCode()) ? 1 : 0;
        int hashCode = -1;

        if (!activity.isChild()) {
            Window window = activity.getWindow();
            if (window != null && window.getDecorView() != null) {
                hashCode = window.getDecorView().hashCode();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (lastHolder != null) {
            lastPageName = lastHolder.i11IIllIi1;
            long now = System.currentTimeMillis();
            lastPauseTime = now;
            // The pause event is built from the object that lastHolder.i1l111II() returns. It is
            // stamped with the pause time through li1llI1ll, the same call createHolder uses for
            // its timestamp.
            ca.da.ca.ia.IIIII pausedHolder = (ca.da.ca.ia.IIIII) lastHolder.i1l111II();
            pausedHolder.li1llI1ll(now);
            // Example: with illIIl_3 at 10000 and a pause at 13500, the duration is 3500. A zero
            // or negative result, such as one from the same millisecond or a clock moved back, is
            // stored as 1000.
            long duration = now - lastHolder.illIIl_3;
            pausedHolder.II1i = duration <= 0L ? 1000L : duration;
            AppLog.receive(pausedHolder);
            // A second pause with no resume in between then sends nothing.
            lastHolder = null;

            if (activity != null) {
                activity.isChild();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the started count reaches zero or less, the next resumed page gets an empty
        // previous-page name and the pause time returns to 0.
        if (lastPageName != null && --startedCount <= 0) {
            lastPageName = null;
            lastPauseTime = 0L;
        }
    }

    /**
     * Does the same as onActivityResumed for an activity given only by class name and hash code,
     * without touching any window.
     */
    public void onActivityRemoteResumed(String fullName, int hash) {
        long now = System.currentTimeMillis();
        lastHolder = createHolder(fullName, "", now, lastPageName);
        lastHolder.lIII1111i = !resumedActivityIds.remove(hash) ? 1 : 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        resumedActivityIds.remove(activity.hashCode());
    }

    /**
     * Names the page "class:fragment" when the fragment name is non-empty, so "a.Main" and "Home"
     * give "a.Main:Home". Otherwise the name is just the class name. The duration starts at -1,
     * and a null previous page is stored as "". The holder goes to AppLog before it is returned.
     */
    public static ca.da.ca.ia.IIIII createHolder(String localClassName, String cachedFragmentName, long timestamp, String lastPageName) {
        ca.da.ca.ia.IIIII holder = new ca.da.ca.ia.IIIII();
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(cachedFragmentName)) {
            holder.i11IIllIi1 = builder.append(localClassName).append(":").append(cachedFragmentName).toString();
        } else {
            holder.i11IIllIi1 = localClassName;
        }

        holder.li1llI1ll(timestamp);
        holder.II1i = -1L;
        holder.iIlI = lastPageName == null ? "" : lastPageName;
        AppLog.receive(holder);
        return holder;
    }
}
