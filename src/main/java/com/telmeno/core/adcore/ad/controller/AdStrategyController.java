/*
 * Process-wide singleton that fetches ad strategy data as JSON or as protobuf through one
 * AdStrategyLoader, then hands the parsed AutoStrategyList to the caller's ResponseCallback. Each
 * outcome also sets a shared load state and releases ResultCallback<Boolean> listeners that were
 * queued while the state was idle, posting each one to TaskExecutor2. Listeners added after a
 * result are answered at once on the caller's thread. A later success overrides a failure, but a
 * failure never replaces a success.
 */
package com.telmeno.core.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.AutoStrategyList;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.ResultCallback;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.TaskExecutor2;

/**
 * 负责加载广告策略数据
 */

public class AdStrategyController {
    private static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Single loader shared by the JSON and protobuf requests, built from the core context when the
     * singleton is first created.
     */
    private final AdStrategyLoader loader = new AdStrategyLoader(AdCoreContext.getContext());
    /**
     * Listeners waiting for a result; guarded by synchronizing on the list itself, and emptied
     * after each notification.
     */
    private final List<ResultCallback<Boolean>> pendingCallbacks = new ArrayList<>();
    /**
     * Holds one of the STATE_ constants; starts idle and is written by the response and error
     * handlers outside the list lock.
     */
    private int loadState = 0;
    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    /**
     * The holder class defers construction until getInstance first touches it, and JVM class
     * initialization creates the instance exactly once.
     */
    private static final class SingletonHolder {
        private static final AdStrategyController INSTANCE = new AdStrategyController();
    }

    public static AdStrategyController getInstance() {
        long startMills = System.currentTimeMillis();
        AdStrategyController instance = SingletonHolder.INSTANCE;
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    /**
     * Returns right after starting the request; the outcome arrives later through
     * handleJsonResponse or handleJsonError.
     */
    public void loadStrategy(ResponseCallback<AutoStrategyList> callback) {
        long startMills = System.currentTimeMillis();
        loader.loadJson(response -> handleJsonResponse(callback, response), error -> handleJsonError(callback, error));
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void handleJsonResponse(ResponseCallback<AutoStrategyList> callback, JSONObject response) {
        long startMills = System.currentTimeMillis();
        // The state is set before the caller's callback and the queued listeners run, so a
        // listener added from inside onSuccess is answered immediately instead of being queued.
        loadState = STATE_SUCCESS;
        // fastjson turns the org.json object back into text and binds it to AutoStrategyList.
        callback.onSuccess(JSON.parseObject(response.toString(), AutoStrategyList.class));
        notifyCallbacks(true);
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void handleJsonError(ResponseCallback<AutoStrategyList> callback, VolleyError error) {
        long startMills = System.currentTimeMillis();
        callback.onError(error.getMessage());
        // Only an idle state becomes failed, so an error after an earlier success leaves
        // STATE_SUCCESS in place, while queued listeners still receive false.
        if (loadState == STATE_IDLE) {
            loadState = STATE_FAILED;
        }
        notifyCallbacks(false);
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Protobuf counterpart of loadStrategy; its handlers follow the same state rules.
     */
    public void loadProtoStrategy(ResponseCallback<AutoStrategyList> callback) {
        long startMills = System.currentTimeMillis();
        loader.loadProto(response -> handleProtoResponse(callback, response), error -> handleProtoError(callback, error));
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void handleProtoResponse(ResponseCallback<AutoStrategyList> callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long startMills = System.currentTimeMillis();
        loadState = STATE_SUCCESS;
        // parseFromProtoBuf converts the protobuf response into the same AutoStrategyList type
        // that the JSON path yields.
        callback.onSuccess(AutoStrategyList.parseFromProtoBuf(response));
        notifyCallbacks(true);
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void handleProtoError(ResponseCallback<AutoStrategyList> callback, VolleyError error) {
        long startMills = System.currentTimeMillis();
        callback.onError(error.getMessage());
        // Same rule as the JSON error path: a failure never overwrites a success.
        if (loadState == STATE_IDLE) {
            loadState = STATE_FAILED;
        }
        notifyCallbacks(false);
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * While the state is idle, the listener is queued for notifyCallbacks. Otherwise it runs
     * synchronously here, still holding the list lock, and receives true only for STATE_SUCCESS.
     */
    public void addCallback(ResultCallback<Boolean> callback) {
        long startMills = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            int state = loadState;
            if (state == STATE_IDLE) {

                LogUtil.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
                pendingCallbacks.add(callback);
            } else {
                callback.onResult(state == STATE_SUCCESS);
            }
        }
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Only affects listeners still queued; once notifyCallbacks has posted a listener, removing it
     * does not cancel that call.
     */
    public void removeCallback(ResultCallback<Boolean> callback) {
        long startMills = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(callback);
        }
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * True after either success or failure, so it reports that a result exists, not that loading
     * succeeded.
     */
    public boolean isLoaded() {
        long startMills = System.currentTimeMillis();
        boolean result = loadState != STATE_IDLE;
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Each queued listener is posted to TaskExecutor2 rather than called inline, and the list is
     * then cleared so each listener gets one result.
     */
    private void notifyCallbacks(boolean isSuccess) {
        long startMills = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                LogUtil.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            for (ResultCallback<Boolean> item : pendingCallbacks) {
                TaskExecutor2.execute(() -> dispatchResult(item, isSuccess));
            }
            pendingCallbacks.clear();
        }
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs inside the task posted by notifyCallbacks.
     */
    private static void dispatchResult(ResultCallback<Boolean> callback, boolean isSuccess) {
        long startMills = System.currentTimeMillis();
        callback.onResult(isSuccess);
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270262L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
