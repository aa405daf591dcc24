/*
 * Answers whether a new internal message exists and caches the server's answer for the rest of the
 * current day. hasNewMessage either replays the cached answer or starts a request through
 * InternalMessageNetController, whose callbacks update the cache and notify the listener.
 * launchInternalMessage clears the cache before handing off to
 * SupportFunctions.launchInternalMessage, so the next check goes to the server.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.SupportFunctions;

import org.json.JSONObject;

public class InternalMessagePresenter implements InternalMessage {

    /**
     * These three fields are set together after a successful response and cleared together on
     * launch; a cached answer counts only when all three are set and lastCheckTime falls on the
     * current day.
     */
    private boolean hasCachedResult = false;
    private Boolean cachedResult = null;
    private long lastCheckTime = 0;

    @Override
    public void hasNewMessage(final CallBackListener<Boolean> listener) {
        long startTime = System.currentTimeMillis();
        // A cached result from today is reused only when there is a listener to receive it
        if (hasCachedResult && cachedResult != null && lastCheckTime > 0 && isSameDay(lastCheckTime)
                && listener != null) {
            listener.onSuccess(cachedResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270092L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With a null listener a request is still sent, which refreshes the cache without
        // notifying anyone.
        new InternalMessageNetController(AdCoreContext.getContext())
                .requestInternalMessage(response -> {
                    handleResponse(listener, response);
                }, error -> {
                    handleError(listener, error);
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing key, or a value optBoolean cannot read as a boolean, yields false. Only a
     * successful response writes the cache, and lastCheckTime records when the response arrived,
     * not when the call was made.
     */
    private void handleResponse(CallBackListener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        boolean hasMessage = false;
        if (response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            hasMessage = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        hasCachedResult = true;
        lastCheckTime = System.currentTimeMillis();
        cachedResult = hasMessage;
        if (listener != null) {
            listener.onSuccess(hasMessage);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Errors report false to the listener but leave the cache untouched, so the next call asks the
     * server again.
     */
    private static void handleError(CallBackListener listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onSuccess(false);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        long startTime = System.currentTimeMillis();
        hasCachedResult = false;
        lastCheckTime = 0;
        cachedResult = null;
        SupportFunctions.launchInternalMessage(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both times are rounded down to a multiple of 86,400,000 ms, i.e. UTC day boundaries, not
     * local ones. E.g. 90,000,000 and 170,000,000 both round to 86,400,000 and match, while
     * 172,800,001 rounds to 172,800,000 and does not.
     */
    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        long currentDayStart = System.currentTimeMillis() / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000);
        long timestampDayStart = timestamp / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000);
        boolean sameDay = currentDayStart == timestampDayStart;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sameDay;
    }
}
