/*
 * Wraps a Baidu CpuAdView in a FrameLayout and relays the SDK's status callbacks to a state
 * listener, to event tracking and to the load callback held by the request factory. createView
 * builds the container first and then starts a load, and the ad view is added to that container
 * once its request is issued. resume, pause, destroy, the back key and the re-request all forward
 * to the current ad view and do nothing before createView has run. The loading flag is set at each
 * load and cleared at the first content impression, so one extra event goes out per load.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.StateListener;
import com.telmeno.core.contentsdk.base.info.LoadCallback;

import java.util.Map;

import unnamed.EventTracker2;

/**
 * Baidu CPU content view.
 */
final class BaiduCpuContentView implements com.telmeno.core.contentsdk.base.LoadCallback {

    private static final String logTag = com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * Supplies the app id, channel id, request parameters, tracking config and the optional
     * LoadCallback that each SDK callback reads.
     */
    private final BaiduRequestFactory config;
    /**
     * Receives changeError(0) on a failed load and changeLoading(4) on ad or content impressions;
     * it may be null, and each use checks it.
     */
    private StateListener loadingListener;
    /**
     * Created by createView before loadAd runs, so the ad view has a parent to be added to.
     */
    private FrameLayout container;
    /**
     * Null until loadAd runs; each lifecycle method checks it before forwarding.
     */
    private CpuAdView cpuAdView;
    /**
     * True from the start of loadAd until the first content impression, which then sends one extra
     * event.
     */
    private boolean loading;

    /**
     * Only keeps the factory; no view is built until createView.
     */
    BaiduCpuContentView(BaiduRequestFactory config) {
        this.config = config;
    }

    /**
     * Callbacks read this field when they fire, so the listener can be set before or after
     * createView and still receive later events.
     */
    @Override
    public void setLoading(StateListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.loadingListener = listener;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1698116276748l) {
            System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a new container and a new ad view and starts a new request, replacing the
     * fields from any earlier call.
     */
    public View createView(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        container = new FrameLayout(context);
        loadAd(context);
        FrameLayout container2 = container;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1698116276748l) {
            System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return container2;
    }

    private void loadAd(final Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        loading = true;
        // Each callback calls config.getLoadCallback() at the moment it fires, so a callback set
        // on the factory after loading still receives later events.
        CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String err) {
                long currentTimeMillis = System.currentTimeMillis();
                ContentSdkLog.errorWithTag(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}) + err);
                // A failed load is reported to the state listener as state 0 before the load
                // callback hears the error text.
                if (loadingListener != null) {
                    loadingListener.changeError(0);
                }

                LoadCallback callback = config.getLoadCallback();

                if (callback != null) {
                    callback.onLoadDataError(err);
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1698116276747l) {
                    System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdImpression(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Ad impressions move the listener to state 4, the same state that content
                // impressions use.
                if (loadingListener != null) {
                    loadingListener.changeLoading(4);
                }
                ContentSdkLog.infoWithTag(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}) + s);


                LoadCallback callback = config.getLoadCallback();

                if (callback != null) {
                    callback.onAdImpression(s);
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1698116276747l) {
                    System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                ContentSdkLog.infoWithTag(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
                // Passes the current tracking config to CpuActivityTracker before the load
                // callback is told of the click.
                CpuActivityTracker.setConfig(config.getConfig());

                LoadCallback callback = config.getLoadCallback();

                if (callback != null) {
                    callback.onAdClick();
                }

                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1698116276747l) {
                    System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onContentClick() {
                long currentTimeMillis = System.currentTimeMillis();
                ContentSdkLog.infoWithTag(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
                // Unlike onAdClick, a content click also sends a tracking event tagged with the
                // config.
                EventTracker2.newBuilder(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).withContent(config.getConfig()).send();
                CpuActivityTracker.setConfig(config.getConfig());
                LoadCallback callback = config.getLoadCallback();

                if (callback != null) {
                    callback.onContentClick();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1698116276747l) {
                    System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onContentImpression(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                if (loadingListener != null) {
                    loadingListener.changeLoading(4);
                }
                ContentSdkLog.infoWithTag(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}), com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}) + s);
                // The SDK string is read as an impression count, and one is assumed when it does
                // not parse, as with null or "abc". For example "3" sends three events in the loop
                // below, while "0" or a negative number sends none.
                int count = 1;
                try {
                    count = Integer.parseInt(s);
                } catch (Exception e) {
                }
                // the first impression after a load is reported once
                if (loading) {
                    EventTracker2.newBuilder(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).withContent(config.getConfig()).send();
                    // Clearing the flag here means later impressions from the same load send only
                    // the per-count events; only a new loadAd sets it again.
                    loading = false;
                }
                for (int i = 0; i < count; i++) {
                    EventTracker2.newBuilder(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{})).withContent(config.getConfig()).send();
                }
                // The raw string is passed on, not the parsed count.
                LoadCallback callback = config.getLoadCallback();

                if (callback != null) {
                    callback.onContentImpression(s);
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1698116276748l) {
                    System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                long currentTimeMillis = System.currentTimeMillis();
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1698116276748l) {
                    System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                long currentTimeMillis = System.currentTimeMillis();
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1698116276748l) {
                    System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The ids and parameters are read from the factory at this moment, so later changes to the
        // factory take effect only on a new loadAd.
        cpuAdView = new CpuAdView(context, config.getAppSid(), config.getChannelId(), config.buildWebRequestParam(), listener);
        // The request is issued before the view is attached to the container.
        cpuAdView.requestData();
        FrameLayout frameLayout = container;
        // loadAd is only called from createView after the container is assigned, so this check
        // passes there.
        if (frameLayout != null) {
            frameLayout.addView(cpuAdView);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1698116276748l) {
            System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to the ad view's onResume; a call before createView is ignored.
     */
    public void resume() {
        long currentTimeMillis = System.currentTimeMillis();
        CpuAdView cpuAdView2 = cpuAdView;
        if (cpuAdView2 != null) {
            cpuAdView2.onResume();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1698116276748l) {
            System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to the ad view's onPause; a call before createView is ignored.
     */
    public void pause() {
        long currentTimeMillis = System.currentTimeMillis();
        CpuAdView cpuAdView2 = cpuAdView;
        if (cpuAdView2 != null) {
            cpuAdView2.onPause();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1698116276748l) {
            System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to the ad view's onDestroy; the field stays set after this call, and a call before
     * createView is ignored.
     */
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        CpuAdView cpuAdView2 = cpuAdView;
        if (cpuAdView2 != null) {
            cpuAdView2.onDestroy();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1698116276748l) {
            System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when an ad view exists and it consumed the back key; false leaves the key
     * for the caller to handle.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = cpuAdView != null && cpuAdView.onKeyBackDown(keyCode, event);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1698116276748l) {
            System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Null until createView has run.
     */
    public CpuAdView getCpuAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        CpuAdView cpuAdView2 = cpuAdView;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1698116276748l) {
            System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return cpuAdView2;
    }

    /**
     * Asks the existing ad view to fetch again without rebuilding it and without setting loading,
     * so the impressions that follow send no first-impression event.
     */
    public void requestData2() {
        long currentTimeMillis = System.currentTimeMillis();
        CpuAdView cpuAdView2 = cpuAdView;
        if (cpuAdView2 != null) {
            cpuAdView2.requestData();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1698116276748l) {
            System.out.println(j + com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
