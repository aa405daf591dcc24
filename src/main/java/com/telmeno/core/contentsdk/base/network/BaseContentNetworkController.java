/*
 * Network request base that ties its lifetime to the hosting screen and gives subclasses helpers
 * for building content requests. The constructor resolves the context to an Activity, and if that
 * Activity is a ComponentActivity it registers itself as a lifecycle observer. An ON_DESTROY event
 * then calls destroy, which unregisters the observer and runs the parent cleanup. Subclasses build
 * requests with newContentRequest and attach a JSON converter with parse.
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;

import org.json.JSONObject;

import unnamed.ActivityHelper;

abstract class BaseContentNetworkController extends BaseNetRequest implements LifecycleEventObserver {
    /**
     * Non-null only while this object is registered as an observer; destroy clears it, so a second
     * destroy skips the removal.
     */
    private Lifecycle mLifecycle;

    /**
     * 若 Context 属于 ComponentActivity，则监听其生命周期
     */
    protected BaseContentNetworkController(Context context) {
        super(context);
        Activity activity = ActivityHelper.getActivity(context);
        // A plain Context, or an activity that is not a ComponentActivity, gets no observer, so
        // nothing calls destroy for it automatically.
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // Only the destroy event acts; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276722L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        // The parent cleanup runs whether or not an observer was ever registered.
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276722L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /*
     * 创建内容请求的 Builder
     * */
    protected RequestBuilder2 newContentRequest() {
        long startTime = System.currentTimeMillis();
        // Builds from mContext, which is inherited from BaseNetRequest because it is not declared
        // in this class.
        RequestBuilder2 create = RequestBuilder2.create(mContext);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276722L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return create;
    }

    /*
     * 为请求设置解析器
     * */
    protected <T> void parse(ContentRequest<T> request, Converter<T, JSONObject> parser) {
        long startTime = System.currentTimeMillis();
        // The converter maps the JSON response object to T, so its type must match the request's
        // result type.
        request.setParser(parser);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276722L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
