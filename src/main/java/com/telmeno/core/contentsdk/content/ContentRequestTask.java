/*
 * Fetches a content configuration for one content id, then opens that content with the module that
 * fits both the configuration's platform and the type of the stored info. Callers build a task,
 * call the setters and then load(), which sends the request with this object as both success and
 * error listener. On success, dispatchConfig picks a module from ModuleRegistry; an unsupported
 * platform shows a toast and goes through onErrorResponse. onErrorResponse hands the failure
 * message to the error listener taken from the info. Each task holds the state of a single
 * request.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.LoadErrorListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.module.IActivityContentModule;
import com.telmeno.core.contentsdk.base.module.IActivityLaunchModule;
import com.telmeno.core.contentsdk.base.module.IContentLoaderModule;
import com.telmeno.core.contentsdk.base.module.IContentModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.ActivityContentModule;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import unnamed.Request2;
import unnamed.Settings2;

/***
 * 拉取内容配置和展示内容
 */
class ContentRequestTask implements Response.Listener<ContentConfig>, Response.ErrorListener {

    /**
     * The InfoConfig modules receive this application-level context instead of the activity.
     */
    private final Context appContext;

    /**
     * Read only when load() runs; it may be null and is passed on unchanged.
     */
    private String contentId;

    /**
     * Set only through setActivity; the Request2 and Settings2 branches pass it to their modules,
     * so it must be set for those types.
     */
    private Activity activity;

    /**
     * Its runtime type selects the branch in dispatchConfig and onErrorResponse; any other type,
     * or null, means no module is started and no error is reported.
     */
    private Object info; // Request2, Settings2 or InfoConfig

    /**
     * Built in the constructor from the context the caller passed in.
     */
    private final ContentNetworkController networkController;

    /**
     * Volley calls this when the configuration arrives.
     */
    @Override
    public void onResponse(ContentConfig response) {
        long startTime = System.currentTimeMillis();
        dispatchConfig(response);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270147L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * context must not be null, because getApplicationContext is called on it.
     */
    ContentRequestTask(Context context) {
        networkController = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    /**
     * contentConfig must not be null, since its platform is read straight away. For example, a
     * Settings2 info with the KS_SHOP platform reaches IActivityLaunchModule.launch, the same call
     * that KS_VIDEO makes.
     */
    public void dispatchConfig(ContentConfig contentConfig) {
        long startTime = System.currentTimeMillis();
        String platform = contentConfig.platform;

        if (info instanceof Request2) {
            Request2 contentIdConfig = (Request2) info;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // The registry key here is the ActivityContentModule class, while CSJ_NOVEL below
                // uses the IActivityContentModule interface; both are started with the activity.
                ModuleRegistry.getModule(ActivityContentModule.class).start(activity, contentIdConfig, contentConfig);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(IActivityContentModule.class).start(activity, contentIdConfig, contentConfig);
            } else {
                // An unsupported platform is shown as a toast and also sent through
                // onErrorResponse, so the caller's listener gets the same message. The same
                // pattern repeats in the other two branches.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentSdkLog.showToast(msg);
                onErrorResponse(new VolleyError(msg));
            }
        } else if (info instanceof Settings2) {
            Settings2 feedIdConfig = (Settings2) info;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // IContentModule serves this feed launch and also the CSJ_INFO loadInfo call
                // below.
                ModuleRegistry.getModule(IContentModule.class).launch(activity, feedIdConfig, contentConfig);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(IActivityLaunchModule.class).launch(activity, feedIdConfig, contentConfig);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // KS_SHOP uses the same module and call as KS_VIDEO.
                ModuleRegistry.getModule(IActivityLaunchModule.class).launch(activity, feedIdConfig, contentConfig);
            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentSdkLog.showToast(msg);
                onErrorResponse(new VolleyError(msg));
            }
        } else if (info instanceof InfoConfig) {
            InfoConfig contentInfoConfig = (InfoConfig) info;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // The InfoConfig branches use appContext, so they work even when no activity was
                // set, as in openContentWithContext.
                ModuleRegistry.getModule(IContentLoaderModule.class).loadInfo(appContext, contentInfoConfig, contentConfig);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(IContentModule.class).loadInfo(appContext, contentInfoConfig, contentConfig);
            } else {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentSdkLog.showToast(msg);
                onErrorResponse(new VolleyError(msg));
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270147L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by Volley when the request fails and by dispatchConfig for an unsupported platform. A
     * null error is replaced by a fixed fallback message.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        long startTime = System.currentTimeMillis();
        String message = (error == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        LoadErrorListener loadErrorListener = null;

        // Each info type provides its own error listener: Request2 through getConfig, Settings2
        // through getCallback and InfoConfig through getRenderer.
        if (info instanceof Request2) {
            loadErrorListener = ((Request2) info).getConfig();
        } else if (info instanceof Settings2) {
            loadErrorListener = ((Settings2) info).getCallback();
        } else if (info instanceof InfoConfig) {
            loadErrorListener = ((InfoConfig) info).getRenderer();
        }
        // When there is no listener, the failure is dropped silently.
        if (loadErrorListener != null) {
            loadErrorListener.onLoadedError(message);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270147L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * All three overloads write to the same info field, so the last call decides which branch runs
     * later; the overload is chosen by the argument's compile-time type.
     */
    ContentRequestTask setInfo(InfoConfig contentInfoConfig) {
        long startTime = System.currentTimeMillis();
        info = contentInfoConfig;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270147L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    ContentRequestTask setInfo(Settings2 feedIdConfig) {
        long startTime = System.currentTimeMillis();
        info = feedIdConfig;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270147L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    ContentRequestTask setInfo(Request2 contentIdConfig) {
        long startTime = System.currentTimeMillis();
        info = contentIdConfig;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270147L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return this;
    }

    /**
     * null is accepted here and sent as the id in the request.
     */
    ContentRequestTask setContentId(String contentId) {
        long startTime = System.currentTimeMillis();
        this.contentId = contentId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270147L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Only the feed and detail paths call this.
     */
    ContentRequestTask setActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        this.activity = activity;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270147L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Must run after the setters, because contentId is read at this point and the result arrives
     * later in onResponse or onErrorResponse. The casts register this object under each Volley
     * listener interface.
     */
    void load() {
        long startTime = System.currentTimeMillis();
        networkController.getContentConfig(contentId).setListener((Response.Listener<ContentConfig>) this).setErrorListener((Response.ErrorListener) this).executeRequest();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270147L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
