/*
 * Turns a network exception into a short user-facing message and shows it as a toast from any
 * thread. Volley error types map to string resources, except one server error type, which supplies
 * its own message. Blank text falls back to a generic network message. Each overload returns
 * whether the exception was a VolleyError, so callers can tell Volley failures apart.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.ToastUtil;
import com.telmeno.core.base.net.StarbabaServerError;

import unnamed.MainThreadDispatcher;

public class NetworkErrorToaster {
    /**
     * @return if Errors source from Volley
     */
    public static boolean showError(final Context context, Object object) {
        // Anything that is not an Exception, null included, is treated as no exception. The
        // generic message is shown and false is returned.
        Exception e = null;
        if (object != null && object instanceof Exception) {
            e = (Exception) object;
        }

        return showError(context, e, null);
    }

    /**
     * @return if Errors source from Volley
     */
    public static boolean showError(final Context context, Exception e) {
        return showError(context, e, null);
    }

    /**
     * @return if Errors source from Volley
     */
    public static boolean showError(final Context context, Exception e, String error) {
        // Without a context no string resource can be loaded, so nothing is shown.
        if (context == null) {
            return false;
        }

        boolean isVolleyError = false;

        // For any VolleyError the caller's own text is replaced. The first matching type decides
        // the message, and network, auth and other Volley errors share the generic text.
        if (e != null && e instanceof VolleyError) {
            isVolleyError = true;
            if (e instanceof StarbabaServerError) {
                // This message may be null or blank, in which case the check below swaps in the
                // generic text.
                error = ((StarbabaServerError) e).getMessage();
            } else if (e instanceof TimeoutError) {
                error = context.getString(R.string.network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                error = context.getString(R.string.network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                error = context.getString(R.string.network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                error = context.getString(R.string.net_work_error);
            } else if (e instanceof AuthFailureError) {
                error = context.getString(R.string.net_work_error);
            }else {
                error = context.getString(R.string.net_work_error);
            }
        }

        // Whitespace-only text counts as empty. For example, "  " becomes the generic network
        // message.
        if (error == null || TextUtils.isEmpty(error.trim())) {
            error = context.getString(R.string.net_work_error);
        }

        // A toast has to be shown on the main thread, so a call from a background thread, such as
        // an OkHttp callback, posts it there with the text captured as a final value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtil.makeText(context, error, Toast.LENGTH_SHORT).show();
        } else {
            final String text = error;
            MainThreadDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtil.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return isVolleyError;
    }
}
