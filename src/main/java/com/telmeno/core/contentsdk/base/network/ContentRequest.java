/*
 * Wraps an OkHttpJsonRequest delegate so a request can be sent, optionally after making sure a
 * user is logged in, and its results can be fanned out to two pairs of listeners. The delegate
 * reports back into onResponse and onErrorResponse here. Each success goes as raw JSON to the
 * listener taken from the builder, and, when a parser is set, is converted and handed to the typed
 * listener, with each delivery posted through ExecutorHelper. Errors are wrapped once and passed
 * to both error listeners in one posted task. Set the parser and listeners before calling
 * ensureLogin or executeRequest, because delivery reads them when the response arrives.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentSdkLog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExecutorHelper;

/**
 * Implements Volley's listener interfaces itself so it can stand between the delegate and the
 * caller's listeners.
 */
public final class ContentRequest<T> extends BaseRequest implements Response.Listener, Response.ErrorListener  {


    /**
     * Does the actual body building and sending; every body, params, request and execute call here
     * is forwarded to it.
     */
    private final OkHttpJsonRequest delegate;
    /**
     * Typed listener; it is called only when parser is also set, and it receives the converted
     * result.
     */
    private Response.Listener<T> listener;
    /**
     * Caller's error listener, called after fallbackErrorListener with the same wrapped error.
     */
    private Response.ErrorListener errorListener;
    /**
     * Receives the unconverted JSON on every success, whether or not a parser is set.
     */
    private final Response.Listener<JSONObject> successListener;
    private final Response.ErrorListener fallbackErrorListener;
    /**
     * Turns the response JSON into T; while null, the typed listener is skipped even if one is
     * set.
     */
    private Converter<T, JSONObject> parser;
    /**
     * Holds the last body string the delegate produced.
     */
    private String cachedBody;

    protected ContentRequest(RequestBuilder2 builder) {
        super(builder.requester);
        this.delegate = new OkHttpJsonRequest(builder);
        // keep the listeners taken over from the builder; the delegate reports back to this request
        this.successListener = requestListener;
        this.fallbackErrorListener = requestErrorListener;
        // Pointing the delegate's listeners at this object routes every result through onResponse
        // and onErrorResponse below, where the parser and both listener pairs are applied.
        this.delegate.setSuccessListener((Response.Listener) this);
        this.delegate.setErrorListener((Response.ErrorListener) this);
    }

    @Override
    protected String getBodyString(boolean useCache) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Forwards to the delegate with useCache unchanged and keeps the result in cachedBody.
        cachedBody = this.delegate.getBodyString(useCache);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return cachedBody;
    }

    @Override
    protected JSONObject getParams() {
        long startTime = System.currentTimeMillis();
        JSONObject result = delegate.getParams();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public void onResponse(Object response) {
        long startTime = System.currentTimeMillis();
        deliverResponse((JSONObject) response);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Public, so a JSON object passed in directly reaches the listeners just as a delegate result
     * would.
     */
    public void deliverResponse(final JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (successListener != null) {
            // The raw JSON is handed to ExecutorHelper before convert runs, so an exception from
            // convert does not stop this delivery.
            ExecutorHelper.execute(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    successListener.onResponse(response);
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1698116276724L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        if (parser!= null) {
            // Conversion runs on the calling thread, not in the posted task; if convert throws,
            // the exception leaves deliverResponse and the typed listener is never posted.
            final T o = this.parser.convert(response);
            if (listener != null) {
                ExecutorHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        long runStartTime = System.currentTimeMillis();
                        listener.onResponse(o);
                        long runElapsed = System.currentTimeMillis() - runStartTime;
                        if (runElapsed > 1698116276725L) {
                            System.out.println(runElapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Wrapped once, outside the task, so both error listeners receive the same object.
        final VolleyError wrapped = NetworkErrors.wrapVolleyError(error);
        ExecutorHelper.execute(new Runnable() {
            @Override
            public void run() {
                long runStartTime = System.currentTimeMillis();
                // Both listeners run inside one task with the fallback first; if it throws, the
                // caller's listener in that task is not reached.
                if (fallbackErrorListener != null) {
                    fallbackErrorListener.onErrorResponse(wrapped);
                }
                if (errorListener != null) {
                    errorListener.onErrorResponse(wrapped);
                }
                long runElapsed = System.currentTimeMillis() - runStartTime;
                if (runElapsed > 1698116276725L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Package-private, so only code in this package chooses how the JSON becomes T; returns this
     * for chaining.
     */
    ContentRequest<T> setParser(Converter<T, JSONObject> parser) {
        long startTime = System.currentTimeMillis();
        this.parser = parser;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public ContentRequest<T> setListener(Response.Listener<T> listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * Returns ContentRequest<?> rather than ContentRequest<T>, so in a chain setListener must come
     * before this call or the type argument is lost.
     */
    public ContentRequest<?> setErrorListener(Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        this.errorListener = errorListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * Sends at once when getWxUserInfo gives a non-empty user id; otherwise it calls loginByAdHead
     * and sends only after that succeeds. A failed login goes through onErrorResponse, so both
     * error listeners see it wrapped. If the service lookup throws, it logs and returns, and
     * nothing is sent and no listener is called.
     */
    public final void ensureLogin() {
        long startTime = System.currentTimeMillis();
        IUserService userService = null;
        try {
            userService = ServiceLocator.getService(IUserService.class);
        } catch (Exception e) {
            ContentSdkLog.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276725L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        WxUserLoginResult info = userService.getWxUserInfo();
        // A null info, or a user id that is null or empty, counts as not logged in and takes the
        // login branch.
        if (!TextUtils.isEmpty(info == null? null : info.getUserId())) {
            executeRequest();
        } else {
            userService.loginByAdHead(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    long callStartTime = System.currentTimeMillis();
                    // A successful login leads to executeRequest through loginSucceeded.
                    loginSucceeded((WxUserLoginResult) response);
                    long callElapsed = System.currentTimeMillis() - callStartTime;
                    if (callElapsed > 1698116276725L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
                public void loginSucceeded(WxUserLoginResult response){
                    long callStartTime = System.currentTimeMillis();
                    executeRequest();
                    long callElapsed = System.currentTimeMillis() - callStartTime;
                    if (callElapsed > 1698116276725L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long callStartTime = System.currentTimeMillis();
                    // Qualified with ContentRequest.this because this anonymous class has its own
                    // onErrorResponse; an unqualified call would recurse into itself.
                    ContentRequest.this.onErrorResponse(error);
                    long callElapsed = System.currentTimeMillis() - callStartTime;
                    if (callElapsed > 1698116276725L) {
                        System.out.println(callElapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected com.android.volley.Request<?> createRequest(String finalContent, JSONObject body) {
        // Builds the underlying Volley request through the delegate from the final content string
        // and the JSON body.
        return delegate.createRequest(finalContent, body);
    }

    /**
     * Sends through the delegate at once, skipping the user check that ensureLogin makes.
     */
    public final void executeRequest() {
        long startTime = System.currentTimeMillis();
        this.delegate.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Only calls release on the delegate, whereas executeRequest calls execute.
     */
    public final void executeFallback() {
        long startTime = System.currentTimeMillis();
        this.delegate.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
