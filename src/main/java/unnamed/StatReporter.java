/*
 * Turns a list of Stat records into one JSON upload payload through StatsUtils.buildUploadPayload
 * and passes that payload to the callback. A null or empty list, or a null payload, ends the call
 * without invoking the callback. The start time is fixed when the reporter is created and is
 * passed with every list this reporter handles.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatReporter {

    /**
     * Read from the elapsed-realtime clock, which is unaffected by changes to the wall clock.
     */
    private final long startTime;
    private final JsonResultCallback callback;

    StatReporter(JsonResultCallback callback) {
        this.callback = callback;
        startTime = SystemClock.elapsedRealtime();
    }

    void report(List<Stat> statList) {

        long currentTimeMillis = System.currentTimeMillis();

        // Returns before building anything, so the callback never sees an empty list.
        if (statList == null || statList.isEmpty()) {
            long threshold = 1698116270877L;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject uploadPayload = StatsUtils.buildUploadPayload(statList, startTime);
        // A null payload from StatsUtils means the callback is skipped for this list.
        if (uploadPayload == null) {
            long threshold = 1698116270877L;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // The callback runs synchronously on the thread that called report.
            callback.onJsonResult(uploadPayload);

            long threshold = 1698116270877L;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
