/*
 * Plugs the Baidu content loader into the module system. It reports a version code and a code
 * name, performs one-time setup in nativeInit, and hands out BaiduInfoProvider instances either
 * directly from createLoader or through the renderer callback in loadInfo. nativeInit has to run
 * first: loadInfo returns without any callback when checkInit reports false, and the result of
 * nativeInit is the readiness of the loader it starts.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.info.ContentFragmentLoader;
import com.telmeno.core.contentsdk.base.info.ContentLoadListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.BaseModule;
import com.telmeno.core.contentsdk.base.module.IContentLoaderModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoader2;
import unnamed.AdLoaderFactory;

public final class BaiduModule extends BaseModule implements IContentLoaderModule {

    static final String moduleName = com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
            new byte[]{});
    /**
     * Starts true and is cleared on the first nativeInit, so the activity tracker is registered
     * once even if init runs again.
     */
    private boolean callbacksRegistered = true;

    /**
     * Reads the version code from this package's BuildConfig, 2232.
     */
    @Override public int getCode() {
        long startTime = System.currentTimeMillis();
        int result = BuildConfig.versionCode;
        long threshold = 1698116276748L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override public String codeName() {
        long startTime = System.currentTimeMillis();
        String result = com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{});
        long threshold = 1698116276748L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a loader with a minimum priority of 21503 and a tag, loads it against the
     * application, and returns its isReady state right after load, not whether the callback
     * registration happened.
     */
    @Override
    public boolean nativeInit(Application application, ContentOptions options) {
        long startTime = System.currentTimeMillis();
        if (callbacksRegistered) {
            callbacksRegistered = false;
            application.registerActivityLifecycleCallbacks(new CpuActivityTracker());
        }
        AdLoader2 adl = AdLoaderFactory.create(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                new byte[]{}))
                .setMinPriority(21503)
                .setTag(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                        new byte[]{}));
        adl.load(application);
        boolean result = adl.isReady();
        long threshold = 1698116276748L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public ContentFragmentLoader createLoader(Context context, InfoConfig params, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        BaiduInfoProvider result = new BaiduInfoProvider(context, params, config);
        long threshold = 1698116276748L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public void loadInfo(Context context, InfoConfig params, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        // When init has not succeeded, the caller gets no callback and no error.
        if (!checkInit()) {
            long threshold = 1698116276748L;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        ContentLoadListener listener = params.getRenderer();
        // Without a renderer there is nowhere to deliver the provider, so the method returns
        // silently.
        if (listener == null) {
            long threshold = 1698116276748L;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        List<String> channelIds = config.channelIds;
        // A config without channel ids falls back to a one-item list holding "1090"; the config's
        // own list is passed through unchanged when it is present.
        if (channelIds == null) {
            channelIds = new ArrayList<>();
            channelIds.add(String.valueOf(1090));
        }
        listener.onLoaded(new BaiduInfoProvider(context, params, config), channelIds);
        long threshold = 1698116276748L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }
}
