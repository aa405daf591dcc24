/*
 * Exposes native short-drama data and UI controls to web pages as DSBridge JavaScript methods.
 * onCreate has to run first, storing the web view and the injected container that later calls
 * depend on. Query methods ask the shared DramaDataCenter asynchronously and answer the page by
 * completing its handler with a JSON string. Notification methods read keys from the page's JSON
 * payload and log it. They then update the touch-blocking container or the floating-window state,
 * post EventBus events, or set navigation-bar colours, moving to the UI thread where views are
 * touched.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.web.InjectJSContainer;
import com.syvetor.basis.componentprovider.web.WebJsInterface;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRouter;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.Placeholder;
import unnamed.DataCallback;
import unnamed.VersionInfo;
import unnamed.DramaPlayPageEvent;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 与短剧模块交互
 */
public class DramaWebInterface implements WebJsInterface {

    /**
     * Set in onCreate; controlMainTabMask returns early while it is null.
     */
    private DWebView dWebView;
    /**
     * Receives touch-area updates only when it also implements DisableTouchAreaContainer.
     */
    private InjectJSContainer injectJSContainer;

    @Override
    public void onCreate(DWebView dWebView, InjectJSContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    @Override
    public void onDestroy(DWebView dWebView) {

    }

    @JavascriptInterface
    public void dramaHistory(JSONObject msg, CompletionHandler<String> handler) {
        // The handler is completed from the data-center callback, so the page gets its answer when
        // the query finishes, not when this method returns.
        DramaDataCenter.Companion.getInstance().queryHistory(new DataCallback() {
            @Override
            public Object invoke(Object o) {
                // The raw Object result is cast to a List for onResult; returning null satisfies
                // the Kotlin Unit return type.
                return onResult((List) o);
            }

            public Unit onResult(List<? extends DramaInfo> list) {
                // fastjson serialises the DramaInfo list to a JSON array string for the page.
                handler.complete(JSON.toJSONString(list));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void isMemberUser(JSONObject msg, CompletionHandler<String> handler) {
        DramaDataCenter.Companion.getInstance().checkMemberUser(new DataCallback() {
            @Override
            public Object invoke(Object o) {
                // The Boolean result, serialised by fastjson, reaches the page as the text true or
                // false.
                return onResult((Boolean) o);
            }

            public Unit onResult(Boolean result) {
                handler.complete(JSON.toJSONString(result));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject msg, CompletionHandler<String> handler) {
        DramaDataCenter.Companion.getInstance().checkMemberWorks(new DataCallback() {
            @Override
            public Object invoke(Object o) {
                // Same shape as isMemberUser, but the answer comes from checkMemberWorks.
                return onResult((Boolean) o);
            }

            public Unit onResult(Boolean result) {
                handler.complete(JSON.toJSONString(result));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject jo) {
        if (jo == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jo.toString()));
        String disableTouchArea = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field holds a JSON array as a string; it is parsed into DisableTouchAreaBean objects
        // on the bridge thread, before the UI hop.
        List<DisableTouchAreaBean> list = com.alibaba.fastjson.JSONObject.parseArray(disableTouchArea, DisableTouchAreaBean.class);
        // JavascriptInterface calls arrive off the main thread, so the container update is posted
        // to the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            if (injectJSContainer instanceof DisableTouchAreaContainer) {
                ((DisableTouchAreaContainer) injectJSContainer).onTouchAreasChanged(list);
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject jo) {
        if (jo == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jo.toString()));
        // A missing key gives optString's empty default, which skips every update below.
        String type = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(type)) {
            // The window holder is updated for every non-empty type, before the event checks.
            DramaWindowHolder.Companion.getWindowLazy().updateState(type);
            // Two type values post a Placeholder event and another value posts DramaPlayPageEvent;
            // the two checks are independent rather than else-if.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                EventBus.getDefault().post(new Placeholder());
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                EventBus.getDefault().post(new DramaPlayPageEvent());
            }
        }
    }

    @JavascriptInterface
    public void controlMainTabMask(JSONObject jo) {
        if (jo == null) {
            return;
        }
        if (dWebView == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jo.toString()));
        // WebView methods such as getOriginalUrl must run on the UI thread, so all reading happens
        // inside this runnable.
        ThreadUtils.runOnUiThread(() -> {
            String url = dWebView.getOriginalUrl();
            String type = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String color = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When their keys are missing, delay defaults to 0 ms and skipDelay to 250; skipDelay
            // and color are only forwarded in the settings or about branch.
            long delay = jo.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long skipDelay = jo.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 250);
            // Only the settings and about pages post VersionInfo, the feedback page recolours the
            // navigation bar, and any other URL does nothing.
            if (DramaRouter.INSTANCE.getSettingsPath().equals(url) || DramaRouter.INSTANCE.getAboutPath().equals(url)) {
                if (!TextUtils.isEmpty(type)) {
                    ThreadUtils.runOnUiThreadDelayed(() -> {

                        // After the delay, one type value posts VersionInfo with true and another
                        // with false, each carrying colour, skipDelay and URL; other values post
                        // nothing.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                            EventBus.getDefault().post(new VersionInfo(true, color, skipDelay, url));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                            EventBus.getDefault().post(new VersionInfo(false, color, skipDelay, url));
                        }
                    }, delay);
                }
            } else if (DramaRouter.INSTANCE.getFeedbackPath().equals(url)) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // The top activity is looked up when the delay ends, not when the page made
                    // the call.
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity == null) {
                        return;
                    }
                    // The play screen is skipped, so its navigation bar is never recoloured here.
                    if (activity instanceof DramaPlayActivity) {
                        return;
                    }
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        //黑色
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        //白色
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff));
                    }
                }, delay);
            }
        });
    }
}
