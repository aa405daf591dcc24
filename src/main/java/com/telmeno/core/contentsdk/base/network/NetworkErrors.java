/*
 * Turns network failures into VolleyError values that callers can show or inspect, and picks
 * message text based on the net mode reported by the IModuleSceneAdService found through
 * ServiceLocator. wrapVolleyError takes a Volley error and replaces a null, no-connection or
 * generic network error with a new VolleyError that carries a localized message from the
 * application resources; any other error passes through unchanged. toVolleyError sorts an
 * arbitrary Exception by type into a StarbabaServerError with a fixed negative code and a message,
 * or returns null for cancellation. Every member is static and the class cannot be instantiated.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.R;
import com.telmeno.core.contentsdk.base.module.IBaseSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

import com.syvetor.vipgift.StringDecoder;

/**
 * 错误处理
 *
 */
final class NetworkErrors {
    /**
     * Throws instead of returning, so even a reflective call cannot create an instance; every
     * member is used statically.
     */
    private NetworkErrors() {
        throw new RuntimeException(NetworkErrors.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns one of two fixed StringDecoder strings, choosing by whether getNetMode() is 0; the
     * service result is dereferenced without a null check, so the service must be registered
     * before this runs or a NullPointerException follows.
     */
    static String getNetModeMessage() {
        long s = System.currentTimeMillis();
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - s;
            if (cost > 1698116276726L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return message;
        }
        String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - s;
        if (cost > 1698116276726L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s1;
    }

    /**
     * Same shape as getNetModeMessage, with the same getNetMode() == 0 test and the same need for
     * a registered service, but it returns its own pair of strings.
     */
    static String getNetStatusMessage() {
        long s = System.currentTimeMillis();
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - s;
            if (cost > 1698116276726L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return s1;
        }
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - s;
        if (cost > 1698116276726L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return message;
    }

    /**
     * 将服务器返回的错误信息转换为对用户友好的错误信息
     *
     * @param error 错误信息
     * @return 错误提示
     */
    static VolleyError wrapVolleyError(VolleyError error) {
        long s = System.currentTimeMillis();
        VolleyError tip = null;

        // The context is fetched before the type test, even when the error is returned unchanged;
        // the branches below call getString on it, so a missing module or context fails here.
        Context context = ModuleRegistry.getModule(IBaseSceneModule.class).getApplicationContent();
        // A null input becomes a generic error rather than null, so this method never returns
        // null.
        if (error == null) {
            tip = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            tip = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            tip = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        } else {
            // Any other subtype, for example Volley's TimeoutError or ServerError, is returned as
            // the same instance with its own message.
            tip = error;
        }

        long cost = System.currentTimeMillis() - s;
        if (cost > 1698116276726L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tip;
    }


    /**
     * 将 Exception 转换为 VolleyError
     *
     * @param e Exception
     * @return VolleyError
     */
    static VolleyError toVolleyError(Exception e) {
        long s = System.currentTimeMillis();
        VolleyError volleyError = null;
        String msg;

        // The cast needs StarbabaServerError to be a VolleyError; such errors are returned as they
        // are, keeping their code and message.
        if (e instanceof StarbabaServerError) {
            volleyError = (VolleyError) e;
        } else if (e instanceof JSONException) {
            // JSON解析错误
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Each mapped branch builds a fresh StarbabaServerError and sets a code for its case
            // plus a message string, so a JSONException from parsing, for example, comes back with
            // code -11110002.
            volleyError = new StarbabaServerError();
            ((StarbabaServerError) volleyError).setErrorCode(-11110002);
            ((StarbabaServerError) volleyError).setMessage(msg);
        } else if (e instanceof ConnectException) {
            // 连接失败
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            // ConnectException is a subclass of SocketException, so this branch must stay above
            // the SocketException group; if it moved below, a refused connection would get code
            // -11110005 instead of -11110003.
            volleyError = new StarbabaServerError();
            ((StarbabaServerError) volleyError).setErrorCode(-11110003);
            ((StarbabaServerError) volleyError).setMessage(msg);
        } else if (e instanceof SocketTimeoutException) {
            // 网络超时
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            volleyError = new StarbabaServerError();
            ((StarbabaServerError) volleyError).setErrorCode(-11110004);
            ((StarbabaServerError) volleyError).setMessage(msg);
        } else if (e instanceof CancellationException) {
            // Cancellation yields null rather than an error, so callers must treat a null return
            // as "nothing to report".
            volleyError = null;
        } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException
                || e instanceof SocketException) {
            // UnknownHostException, UnknownServiceException and SocketException (plus
            // SocketException subclasses other than ConnectException, such as
            // NoRouteToHostException) all share code -11110005.
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            volleyError = new StarbabaServerError();
            ((StarbabaServerError) volleyError).setErrorCode(-11110005);
            ((StarbabaServerError) volleyError).setMessage(msg);
        } else {
            // Fallback for any other exception, including a null argument, because instanceof is
            // false for null, so toVolleyError(null) returns a StarbabaServerError with code
            // -11110001.
            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            volleyError = new StarbabaServerError();
            ((StarbabaServerError) volleyError).setErrorCode(-11110001);
            ((StarbabaServerError) volleyError).setMessage(msg);
        }

        long cost = System.currentTimeMillis() - s;
        if (cost > 1698116276726L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return volleyError;
    }

}
