/*
 * Requests the device OAID from MdidSdkHelper and reports the outcome to an OaidListener, either
 * as an error code or as the OAID string. requestOaid first arms a ten-second timeout on the main
 * looper and then starts the SDK. The result comes from the SDK callback built in initMdidSdk, or
 * at once when the init call returns one of a fixed set of codes. The handler, the timeout
 * runnable and the listener are shared by all these paths. Whichever path reports cancels the
 * pending timeout, and the timeout path also drops the listener so that a late result is not
 * delivered.
 */
package com.telmeno.core.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import com.syvetor.vipgift.StringDecoder;

import unnamed.LogUtil;

public class OaidLoader {

    /**
     * onTimeout passes this value as the error code for a request that timed out.
     */
    public static final int RETRY_DELAY_MILLIS = 500;
    public static final int STATUS_OK = 200;
    /**
     * How long requestOaid waits for the SDK callback before onTimeout reports an error.
     */
    private static final long TIMEOUT_MILLIS = 10000L;

    /**
     * handler and timeoutRunnable are set to null once a result is reported; the null checks
     * before removeCallbacks rely on this to tell whether a timeout is still pending.
     */
    private Handler handler;
    private Runnable timeoutRunnable;
    /**
     * Set in the constructor and set to null only by onTimeout, after which no path reports
     * anything.
     */
    private OaidListener listener;

    public OaidLoader(OaidListener oaidListener){
        listener = oaidListener;
    }

    /**
     * Arms the timeout before starting the SDK, so a callback arriving at any later point finds a
     * pending timeout to cancel.
     */
    public void requestOaid(Context context) {
        long start = System.currentTimeMillis();
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = () -> onTimeout();
        handler.postDelayed(timeoutRunnable, TIMEOUT_MILLIS);
        // This is the value used when initMdidSdk throws; it is one of the immediate-error codes
        // below, so an exception is reported through onError instead of waiting for the timeout.
        int errorCode = 1008615;
        try {
            errorCode = initMdidSdk(context);
        } catch (Exception e) {}
        switch (errorCode) {
            // Init failed right away: report the error without waiting for the callback
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                // With no listener nothing is reported and the timeout stays armed; onTimeout then
                // returns without reporting.
                if (listener != null) {
                    if (handler != null) {
                        // Cancelling here keeps onTimeout from sending a second error after this
                        // one.
                        handler.removeCallbacks(timeoutRunnable);
                        timeoutRunnable = null;
                        handler = null;
                    }
                    LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    listener.onError(errorCode);
                }
                break;
            // Any other code leaves the timeout armed and waits for the SDK callback to report.
            default:
                break;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270949L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Runs on the main looper TIMEOUT_MILLIS after requestOaid, unless a reported result removed
     * it first.
     */
    private void onTimeout() {
        long start = System.currentTimeMillis();
        if(listener==null){
            long cost = System.currentTimeMillis() - start;
            if (cost > 1698116270949L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        listener.onError(RETRY_DELAY_MILLIS);
        LogUtil.error(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With the listener gone, a later SDK callback reports nothing, so a success that arrives
        // after the timeout is dropped.
        listener = null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270949L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the synchronous code from InitSdk, which requestOaid checks; the OAID itself is
     * delivered through the OnSupport callback.
     */
    private int initMdidSdk(Context context) {
        long start = System.currentTimeMillis();
        int errorCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                long start = System.currentTimeMillis();
                // A null supplier, an unsupported device and an empty OAID are all reported with
                // the same error code, after the timeout is cancelled.
                if (_supplier == null || !_supplier.isSupported() || TextUtils.isEmpty(_supplier.getOAID())) {
                    if (handler != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        timeoutRunnable = null;
                        handler = null;
                    }
                    if (listener != null) {
                        listener.onError(1008612);
                    }
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1698116270949L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                String oaid = _supplier.getOAID();
                if(listener!=null){
                    // The timeout is cancelled and success reported only while a listener remains;
                    // if onTimeout has already run, the listener is null and this result is
                    // discarded.
                    if (handler != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        timeoutRunnable = null;
                        handler = null;
                    }
                    if(listener!=null) {
                        listener.onSuccess(oaid);
                    }
                    LogUtil.error(null, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + oaid);
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1698116270949L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270949L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return errorCode;
    }

    public interface OaidListener {
        void onError(int errCode);

        void onSuccess(String oaid);
    }
}
