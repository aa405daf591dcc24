/*
 * Obtains a device identifier from the FMAgent SDK and passes it to listeners that ask for it.
 * initialize starts the SDK in a task on TaskExecutor2. Both the SDK event callback and the value
 * returned by FMAgent.onEvent are stored and posted to deliverResult, which answers queued
 * listeners with the first non-empty result. requestDeviceId answers at once when it has an
 * in-memory result, a persisted value under seven days old, or a stored count of zero. Otherwise
 * it queues the listener and schedules a flush after that count. All shared state is static: the
 * two result pairs, cachedId, the listener list and two flags.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TongdunIdProvider {

    public static final String LOG_TAG = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    /**
     * Base for every elapsed time reported from this class. It is set at class load and reset by
     * each initialize call, so durations are measured from the latest initialize.
     */
    public static long initElapsedMillis = SystemClock.elapsedRealtime();
    /**
     * Tags recording which path produced a result: the SDK callback, or the value returned by
     * FMAgent.onEvent after init. The tag is sent to EventReporter2 together with the result.
     */
    public static final int SOURCE_CALLBACK = 0; // 回调
    public static final int SOURCE_INIT = 1; // 初始化

    /**
     * Passed as the source when a delivery to listeners is reported, unlike the origin tag that
     * getCachedResult reports.
     */
    public static final int SOURCE_NONE = -1;
    /**
     * Latest result from the SDK callback. getCachedResult prefers it over initResult.
     */
    public static Pair<String, Integer> callbackResult;
    /**
     * Identifier last handed to listeners. It is null until the first delivery and can be an empty
     * string when a listener was answered without a result.
     */
    private static String cachedId;
    public static Pair<String, Integer> initResult;
    /**
     * Listeners waiting for a result. The list is copy-on-write, so the for-each loops iterate a
     * snapshot and do not throw if a listener is added meanwhile.
     */
    private static final List<ResultListener> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Set false at the start of each requestDeviceId and true once listeners are answered.
     * deliverResult and notifyPendingIfResolved act only while it is false.
     */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);
    /**
     * It is private and never cleared in this class, so only the first deliverResult call sends
     * reportTimed.
     */
    private static final AtomicBoolean inProgress = new AtomicBoolean(false);


    /**
     * Only builds the options and schedules the SDK start, then returns without waiting. Results
     * arrive later through the callback and initAgent.
     */
    public static void initialize(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        initElapsedMillis = SystemClock.elapsedRealtime();

        // Production mode with package-list and sensor collection turned off. The callback below
        // is the first of the two result paths.
        TDOption tdOption = new FMAgent.Builder()
            .production(true)
            .disableInstallPackageList()
            .disableSensor()
            .callback(new FMCallback() {
                @Override
                public void onEvent(String result) {
                    long startTime = System.currentTimeMillis();
                    LogUtil.info(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - initElapsedMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                    );
                    // Stored before posting, so getCachedResult and flushCallbacks can use it even
                    // if no listener is waiting when deliverResult runs.
                    callbackResult = new Pair<>(result, SOURCE_CALLBACK);
                    long postStartTime = System.currentTimeMillis();
                    postResult(result, SOURCE_CALLBACK, initElapsedMillis);
                    long postResultDuration = System.currentTimeMillis() - postStartTime;
                    if (postResultDuration > 1698116270584L) {
                        System.out.println(postResultDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Only non-empty results are persisted. An empty callback therefore does not
                    // overwrite the stored value that requestDeviceId falls back to.
                    if (!TextUtils.isEmpty(result)) {
                        CacheStore.setValue(result);
                    }
                    // Every callback result, empty or not, is passed to reportBlackBox through a
                    // new controller for this context.
                    new BlackPkgNetController(context).reportBlackBox(result, null, null);
                    long totalCallbackDuration = System.currentTimeMillis() - startTime;
                    if (totalCallbackDuration > 1698116270583L) {
                        System.out.println(totalCallbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            })
            .build();

        // FMAgent.init and onEvent run in the task given to TaskExecutor2.execute, not inside this
        // call.
        TaskExecutor2.execute(() -> initAgent(context, tdOption));

        LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long initDuration = System.currentTimeMillis() - currentTimeMillis;
        if (initDuration > 1698116270584L) {
            System.out.println(initDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failing FMAgent.init is only logged. FMAgent.onEvent is still called, and its value,
     * possibly empty, becomes initResult and is posted like a callback result.
     */
    private static void initAgent(Context context, TDOption tdOption) {
        long startTime = System.currentTimeMillis();
        try {
            FMAgent.init(context, tdOption);
        } catch (Exception exception) {
            LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            exception.printStackTrace();
        }
        String deviceId = FMAgent.onEvent(context);
        LogUtil.info(
            LOG_TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - initElapsedMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId
        );
        initResult = new Pair<>(deviceId, SOURCE_INIT);
        postResult(deviceId, SOURCE_INIT, initElapsedMillis);
        long initAgentDuration = System.currentTimeMillis() - startTime;
        if (initAgentDuration > 1698116270584L) {
            System.out.println(initAgentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes through CacheStore.setCount. requestDeviceId reads CacheStore.getCount, treats zero
     * as "answer at once", and uses any other value as the postDelayed delay.
     */
    public static void saveTimestamp(long timestamp) {
        long startTime = System.currentTimeMillis();
        LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        CacheStore.setCount(timestamp);
        long saveDuration = System.currentTimeMillis() - startTime;
        if (saveDuration > 1698116270584L) {
            System.out.println(saveDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts deliverResult rather than calling it, so delivery runs in a TaskExecutor2.post task.
     * Both callers pass initElapsedMillis as startTime.
     */
    private static void postResult(String result, int source, long startTime) {
        long startTimePosted = System.currentTimeMillis();
        TaskExecutor2.post(() -> deliverResult(result, startTime, source));
        long postDurationIfMs = System.currentTimeMillis() - startTimePosted;
        if (postDurationIfMs > 1698116270584L) {
            System.out.println(postDurationIfMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void deliverResult(String result, long startTime, int source) {
        long startTimeLocal = System.currentTimeMillis();
        // Delivers only when the result is non-empty, someone is waiting, and nothing has answered
        // the current request yet. For example, an onEvent value arriving after the callback
        // already answered is skipped here.
        if (!TextUtils.isEmpty(result) && pendingCallbacks.size() > 0 && !resolved.get()) {
            // Set before the listeners run, so a timeout flush or a later delivery that checks the
            // flag skips this request.
            resolved.set(true);
            cachedId = result;
            for (ResultListener listener : pendingCallbacks) {
                listener.onResult(result);
            }
            // Cleared after the loop, so answered listeners are not called again by a timeout
            // flush.
            pendingCallbacks.clear();
            EventReporter2.reportDetailed(!TextUtils.isEmpty(result), SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
            LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
        }
        // The first call in the process sends reportTimed with false and the time since
        // initialize. Later calls do nothing further.
        if (inProgress.get()) {
            long deliverDurationIfMs = System.currentTimeMillis() - startTimeLocal;
            if (deliverDurationIfMs > 1698116270584L) {
                System.out.println(deliverDurationIfMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            inProgress.set(true);
            EventReporter2.reportTimed(false, SystemClock.elapsedRealtime() - startTime, source);
            long finalDurationIfMs = System.currentTimeMillis() - startTimeLocal;
            if (finalDurationIfMs > 1698116270584L) {
                System.out.println(finalDurationIfMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The listener may run inside this call, when a result is already known, or later from a
     * TaskExecutor2 task.
     */
    public static void requestDeviceId(ResultListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + listener);
        // Reopens delivery for this request. If the flag stayed true from an earlier answer,
        // deliverResult and the delayed check would both skip a queued listener.
        resolved.set(false);
        if (listener == null) {
            // A null listener ends the call with the flag set to true and nothing reported.
            resolved.set(true);
            long durationIfMs = System.currentTimeMillis() - currentTimeMillis;
            if (durationIfMs > 1698116270584L) {
                System.out.println(durationIfMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // In-memory results come first. When one exists, this call also reports through
        // EventReporter2.
        String cachedResult = getCachedResult();
        if (TextUtils.isEmpty(cachedResult)) {
            // The persisted value is read only when no in-memory result exists. Example: a time
            // stored three days ago gives a difference of about 259,200,000, under the limit;
            // eight days gives 691,200,000, and the stored value is not used.
            long cachedTime = CacheStore.getTime();
            // the stored value is used for up to seven days
            if (System.currentTimeMillis() - cachedTime < 604800000) {
                cachedResult = CacheStore.getValue();
                LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedResult);
            } else {
                LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long count = CacheStore.getCount();
        LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // A zero count answers immediately even when cachedResult is empty. Example: no result and
        // count 0 gives the listener whatever cachedResult holds.
        if (!TextUtils.isEmpty(cachedResult) || count == 0) {
            resolved.set(true);
            cachedId = cachedResult;
            listener.onResult(cachedResult);
            EventReporter2.reportDetailed(!TextUtils.isEmpty(cachedResult), SOURCE_NONE, SystemClock.elapsedRealtime() - initElapsedMillis);
            LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedResult);
        } else {
            // Otherwise the listener waits. Example: with a count of 3000, the delayed task runs
            // after that postDelayed delay and flushes unless deliverResult has already answered.
            pendingCallbacks.add(listener);
            TaskExecutor2.postDelayed(() -> notifyPendingIfResolved(), count);
        }
        long requestDurationIfMs = System.currentTimeMillis() - currentTimeMillis;
        if (requestDurationIfMs > 1698116270584L) {
            System.out.println(requestDurationIfMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when the delay ends. If the request is still unanswered and listeners are queued, it
     * posts flushCallbacks; if deliverResult already answered, it does nothing.
     */
    private static void notifyPendingIfResolved() {
        long startTime = System.currentTimeMillis();
        if (!resolved.get() && pendingCallbacks.size() >= 1) {
            TaskExecutor2.post(() -> flushCallbacks());
            long durationIfMs = System.currentTimeMillis() - startTime;
            if (durationIfMs > 1698116270584L) {
                System.out.println(durationIfMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long durationIfNotMs = System.currentTimeMillis() - startTime;
        if (durationIfNotMs > 1698116270584L) {
            System.out.println(durationIfNotMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers every queued listener with the best in-memory result, which is an empty string if
     * neither SDK path has produced one yet. The persisted value is not consulted here.
     */
    private static void flushCallbacks() {
        long currentTimeMillis = System.currentTimeMillis();
        resolved.set(true);
        String cachedResult = getCachedResult();
        cachedId = cachedResult;
        for (ResultListener listener : pendingCallbacks) {
            listener.onResult(cachedResult);
        }
        LogUtil.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedResult + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
        pendingCallbacks.clear();
        EventReporter2.reportDetailed(!TextUtils.isEmpty(cachedResult), SOURCE_NONE, SystemClock.elapsedRealtime() - initElapsedMillis);
        long durationIfMs = System.currentTimeMillis() - currentTimeMillis;
        if (durationIfMs > 1698116270584L) {
            System.out.println(durationIfMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers the callback result over the onEvent result and returns an empty string when neither
     * exists. Each hit also sends reportDetailed with true and the pair's source tag.
     */
    private static String getCachedResult() {
        long startTime = System.currentTimeMillis();
        if (callbackResult != null) {
            EventReporter2.reportDetailed(true, callbackResult.second, SystemClock.elapsedRealtime() - initElapsedMillis);
            String value = callbackResult.first;
            long durationIfMs = System.currentTimeMillis() - startTime;
            if (durationIfMs > 1698116270584L) {
                System.out.println(durationIfMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        if (initResult != null) {
            EventReporter2.reportDetailed(true, initResult.second, SystemClock.elapsedRealtime() - initElapsedMillis);
            String value = initResult.first;
            long durationIfMs = System.currentTimeMillis() - startTime;
            if (durationIfMs > 1698116270584L) {
                System.out.println(durationIfMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        long durationIfNoneMs = System.currentTimeMillis() - startTime;
        if (durationIfNoneMs > 1698116270584L) {
            System.out.println(durationIfNoneMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Returns the identifier from the last delivery without starting any lookup. It is null before
     * any listener has been answered.
     */
    public static String getDeviceId() {
        long startTime = System.currentTimeMillis();
        String result = cachedId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698116270584L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True after the current request was answered or was made with a null listener. It turns false
     * again when requestDeviceId starts a new request.
     */
    public static boolean isResolved() {
        long startTime = System.currentTimeMillis();
        boolean resolvedNow = resolved.get();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1698116270584L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolvedNow;
    }

    /**
     * Receives the identifier, or an empty string when a request is answered without one.
     */
    public interface ResultListener {
        void onResult(String result);
    }
}
