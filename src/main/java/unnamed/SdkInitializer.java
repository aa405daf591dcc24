/*
 * Starts the Main library with the app key taken from AdConfig and asks it, asynchronously, for a
 * query ID. A query ID counts as valid only if it holds some character other than '0'. A valid ID
 * that differs from the current cdid becomes AdCoreContext's cdid and is sent through the user
 * service; a successful send is written to preferences, which init reads back on a later run. If
 * getWxUserInfo returns null, the ID waits in pendingCdid until flushPendingCdid is called. The
 * slot-spec callback gets the outcome: at once when the key is empty, otherwise after validation
 * with at most one retry.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastHelper;

import org.json.JSONObject;

public class SdkInitializer {
    /**
     * volatile lets other threads see a fully constructed instance under the double-checked
     * locking below.
     */
    private static volatile SdkInitializer instance;
    /**
     * Set only when init gets a non-empty key; requestQueryId, handleQueryId and onCdidUpdated all
     * use it, so init must run first.
     */
    private Context context;
    /**
     * Holds a valid ID whose server update was deferred; flushPendingCdid sends it and clears it.
     */
    private String pendingCdid;
    /**
     * Counts invalid results over the singleton's whole life and is never reset, so only the first
     * invalid result ever earns a retry.
     */
    private int retryCount = 0;

    public static SdkInitializer getInstance() {
        // Each method records its start time and prints the elapsed milliseconds only if they
        // exceed the fixed threshold.
        long methodStart = System.currentTimeMillis();
        try {
            // The unlocked check skips synchronization once the instance exists; the locked
            // re-check stops two threads that both saw null from each creating one.
            if (instance == null) {
                synchronized (SdkInitializer.class) {
                    if (instance == null) {
                        instance = new SdkInitializer();
                    }
                }
            }
            return instance;
        } finally {
            long methodEnd = System.currentTimeMillis();
            long duration = methodEnd - methodStart;
            if (duration > 1698116270582L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void init(Application application, AdConfig adConfig) {
        long methodStart = System.currentTimeMillis();
        // A null or empty label counts as a missing app key.
        String appKey = adConfig.getLabel();
        if (TextUtils.isEmpty(appKey)) {
            // On a missing key the caller is told of failure with a null cdid and nothing is set
            // up, so context stays null.
            ResultCallback2 callback = adConfig.getSlotSpec();
            if (callback != null) {
                callback.onResult(false, null);
            }
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodEnd = System.currentTimeMillis();
            long duration = methodEnd - methodStart;
            if (duration > 1698116270582L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            this.context = application;
            // The cached cdid is restored before the query starts, so AdCoreContext has an ID
            // while the asynchronous request is pending.
            String cachedCdid = new PreferenceStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(cachedCdid)) {
                AdCoreContext.setCdid(cachedCdid);
            }
            // Main is initialized and configured before requestQueryId calls Main.getQueryID.
            Main.init(application, appKey);
            Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestQueryId();
            long methodEnd = System.currentTimeMillis();
            long duration = methodEnd - methodStart;
            if (duration > 1698116270582L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void requestQueryId() {
        long methodStart = System.currentTimeMillis();
        SdkInitializer self = this;
        // The result arrives later through the callback, which hands it to handleQueryId.
        Main.getQueryID(this.context, AdCoreContext.getConfig(), null, 1, queryId -> self.handleQueryId(queryId));
        long methodEnd = System.currentTimeMillis();
        long duration = methodEnd - methodStart;
        if (duration > 1698116270582L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleQueryId(String queryId) {
        long methodStart = System.currentTimeMillis();
        boolean isValid = false;
        if (!TextUtils.isEmpty(queryId)) {
            // Example: " 000 " trims to "000", which is all '0' and so invalid; "0a0" becomes
            // valid at 'a'. A null or empty ID skips the loop and stays invalid.
            for (char c : queryId.trim().toCharArray()) { //检测queryid是否有效
                if (c != '0') {
                    isValid = true;
                    break;
                }
            }
        }
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);
        if (!isValid) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            // The toast appears only in debug mode with a network connection; the error is logged
            // in every case.
            if (AdCoreContext.isDebug() && DeviceInfoHelper.isNetworkConnected(this.context)) {
                ToastHelper.show(this.context, errorMsg);
            }
            // First invalid result: the count becomes 1 and a retry starts with no callback.
            // Second invalid result: the count becomes 2, the retry is skipped, and the callback
            // gets false.
            this.retryCount++;
            if (this.retryCount <= 1) {
                requestQueryId();
                long methodEnd = System.currentTimeMillis();
                long duration = methodEnd - methodStart;
                if (duration > 1698116270582L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleCdid(queryId);
        }
        // On failure the reported cdid may be the cached value that init restored.
        ResultCallback2 callback = AdCoreContext.getConfig().getSlotSpec();
        if (callback != null) {
            callback.onResult(isValid, AdCoreContext.getCdid());
        }
        long methodEnd = System.currentTimeMillis();
        long duration = methodEnd - methodStart;
        if (duration > 1698116270582L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCdid(String queryId) {
        long methodStart = System.currentTimeMillis();
        // An ID equal to the current cdid, including one restored from cache, is not sent again.
        if (!queryId.equals(AdCoreContext.getCdid())) {
            AdCoreContext.setCdid(queryId);
            IUserService userService = ServiceLocator.getService(IUserService.class);
            // The cdid is already set locally, so the new ID is used even while the server update
            // waits for user info.
            if (userService.getWxUserInfo() == null) {  //用户登录成功再更新cdid
                this.pendingCdid = queryId;
                LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long methodEnd = System.currentTimeMillis();
                long duration = methodEnd - methodStart;
                if (duration > 1698116270582L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            updateCdid(queryId);
        } else {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long methodEnd = System.currentTimeMillis();
        long duration = methodEnd - methodStart;
        if (duration > 1698116270582L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateCdid(String queryId) {
        long methodStart = System.currentTimeMillis();
        SdkInitializer self = this;
        // Success persists the ID; an error is only logged, so the ID is not cached and a later
        // run will see it as different and try again.
        ServiceLocator.getService(IUserService.class).updateUserCdid(queryId, 
            response -> self.onCdidUpdated(queryId, response),
            error -> onCdidUpdateError(error));
        long methodEnd = System.currentTimeMillis();
        long duration = methodEnd - methodStart;
        if (duration > 1698116270582L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCdidUpdated(String queryId, JSONObject response) {
        long methodStart = System.currentTimeMillis();
        // The response body is not read; reaching this callback is enough to store the ID.
        new PreferenceStore(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), queryId);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodEnd = System.currentTimeMillis();
        long duration = methodEnd - methodStart;
        if (duration > 1698116270582L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onCdidUpdateError(VolleyError error) {
        long methodStart = System.currentTimeMillis();
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
        long methodEnd = System.currentTimeMillis();
        long duration = methodEnd - methodStart;
        if (duration > 1698116270582L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a deferred ID once and clears it, so later calls do nothing until handleCdid defers
     * another. A failed send is not queued again.
     */
    public void flushPendingCdid() {
        long methodStart = System.currentTimeMillis();
        // A null or empty pendingCdid means no update was deferred.
        if (!TextUtils.isEmpty(this.pendingCdid)) {
            updateCdid(this.pendingCdid);
            this.pendingCdid = null;
        }
        long methodEnd = System.currentTimeMillis();
        long duration = methodEnd - methodStart;
        if (duration > 1698116270582L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
