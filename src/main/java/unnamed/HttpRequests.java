/*
 * Sends signed JSON POST requests asynchronously and reports their results through Volley-style
 * listeners. postJson builds a device-info JSON header that carries a timestamp and a signature,
 * wraps and encodes the caller's JSON as the body, and queues the call on one OkHttp client that
 * getHttpClient creates on first use. The callback decodes the response body and reads an integer
 * code from it. A code of 0 passes a nested object to the success listener. Any other code, a
 * missing body, a parse failure or an IO failure goes to the error listener. Every outcome is
 * handed to TaskExecutor2 together with a verbose log of the request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequests {
    /**
     * Tag used for every verbose log line written by logResponse and logError.
     */
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Null until the first getHttpClient call, then holds the single client that every request
     * shares.
     */
    private static OkHttpClient httpClient;
    /**
     * Builds the client only when none exists yet, with a 30 second connect timeout,
     * NetworkEventListener's factory for per-call events, and retry on connection failure; later
     * calls return the same instance, so every request shares its connection pool and settings.
     */
    public static OkHttpClient getHttpClient() {
        long start = System.currentTimeMillis();
            if(httpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                httpClient = builder
                        .connectTimeout(30, TimeUnit.SECONDS)
                       .eventListenerFactory(NetworkEventListener.createFactory())
                        .retryOnConnectionFailure(true)
                        .build();
            }
        OkHttpClient client = httpClient;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270936L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return client;
    }

    /**
     * Writes the request method, URL, the caller's original JSON (empty text when null), the
     * signed header token and the whole decoded response; the request is read only inside the
     * LogUtil check, so nothing is built when logging is off.
     */
    private static void logResponse(Call call, String token, JSONObject jsonContent, JSONObject responseJosn) {
        long start = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonContent == null ? "" : jsonContent.toString()));
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJosn);
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270936L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same log layout as logResponse, but with the exception's message in place of the response
     * JSON.
     */
    private static void logError(Call call, String token, JSONObject jsonContent, Exception error) {
        long start = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonContent == null ? "" : jsonContent.toString()));
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            LogUtil.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1698116270936L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns as soon as the call is queued; success and error are reported later through
     * TaskExecutor2, and a null listener means that outcome is dropped without notice.
     */
    public static void postJson(Context context, String url, JSONObject jsonContent,
            final com.android.volley.Response.Listener<JSONObject> listener,
            final com.android.volley.Response.ErrorListener errorListener) {
        long requestStart = System.currentTimeMillis();
        JSONObject deviceInfo = DeviceInfoUtils.buildDeviceInfo(context);
        // If either put throws, the header keeps whatever fields were added before the failure,
        // and the request still goes out.
        try {
            // The timestamp goes in before the signature is computed, so the signature covers it;
            // the signature is added afterwards, so it is not part of its own input.
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String mac = EncodeUtils.generateSignature(deviceInfo);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mac);
        } catch (JSONException e) {

        }
        // Kept in a local so the same text is sent as the header and echoed in every log for this
        // call.
        String token = deviceInfo.toString();
        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters that device fields may contain, where
        // Headers.Builder.add would throw.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(headerBuilder.build());
        // With null content no body is set, and OkHttp's Request.Builder then sends a GET.
        if (jsonContent != null) {
            // The caller's object is nested under a single key of a new wrapper, and the wrapper's
            // text, not the raw content, is what EncodeUtils.encode turns into the body.
            JSONObject json = new JSONObject();
            try {
                 json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(json.toString()));
            requestBuilder.post(body);
        }
        Request request = requestBuilder.build();
        // enqueue returns at once; OkHttp invokes exactly one of onFailure or onResponse for this
        // call.
        getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                long start = System.currentTimeMillis();
                if (errorListener != null) {
                    TaskExecutor2.execute(() -> {
                        long taskStart = System.currentTimeMillis();
                        logError(call, token, jsonContent, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        long taskCost = System.currentTimeMillis() - taskStart;
                        if (taskCost > 1698116270936L) {
                            System.out.println(taskCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1698116270936L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                long start = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // A body that does not decode to valid JSON throws here and ends up in the
                        // catch below as a ParseError.
                        JSONObject json = new JSONObject(EncodeUtils.decode(body.string()));
                        // optInt yields 0 when the key is missing or not numeric, so such a
                        // response is treated as success.
                        int errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (errorCode == 0) {
                            if (listener != null) {
                                TaskExecutor2.execute(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logResponse(call, token, jsonContent, json);
                                    // optJSONObject returns null when the nested value is absent
                                    // or not an object, so the listener can receive null.
                                    listener.onResponse(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    long taskCost = System.currentTimeMillis() - taskStart;
                                    if (taskCost > 1698116270936L) {
                                        System.out.println(taskCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }

                        } else {
                            // optString gives an empty string when the message key is absent.
                            final String errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final StarbabaServerError err = new StarbabaServerError();
                            err.setErrorCode(errorCode);
                            err.setMessage(errorMsg);
                            if (errorListener != null) {
                                TaskExecutor2.execute(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    logResponse(call, token, jsonContent, json);
                                    errorListener.onErrorResponse(err);
                                    long taskCost = System.currentTimeMillis() - taskStart;
                                    if (taskCost > 1698116270936L) {
                                        System.out.println(taskCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }
                    } else {
                        // The exception is created but not thrown; it only supplies a cause and
                        // stack trace for the ParseError.
                        final NullPointerException exception = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError error = new ParseError(exception);
                        // Copying the cause's stack trace makes the error point at this branch
                        // rather than at the place where the ParseError was built.
                        error.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            TaskExecutor2.execute(() -> {
                                long taskStart = System.currentTimeMillis();
                                logError(call, token, jsonContent, exception);
                                errorListener.onErrorResponse(error);
                                long taskCost = System.currentTimeMillis() - taskStart;
                                if (taskCost > 1698116270936L) {
                                    System.out.println(taskCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (final Exception ex) {
                    // Catches failures from reading, decoding and parsing the body; listener calls
                    // run inside TaskExecutor2 tasks, so this catch does not wrap them.
                    if (LogUtil.isEnabled()) {
                        ex.printStackTrace();
                    }
                    // Wraps the exception so error listeners always receive a VolleyError, and
                    // logError still logs the original exception.
                    final VolleyError error = new ParseError(ex);
                    error.setStackTrace(ex.getStackTrace());
                    if (errorListener != null) {
                        TaskExecutor2.execute(() -> {
                            long taskStart = System.currentTimeMillis();
                            logError(call, token, jsonContent, ex);
                            errorListener.onErrorResponse(error);
                            long taskCost = System.currentTimeMillis() - taskStart;
                            if (taskCost > 1698116270936L) {
                                System.out.println(taskCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
                    }
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1698116270936L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long requestCost = System.currentTimeMillis() - requestStart;
        if (requestCost > 1698116270936L) {
            System.out.println(requestCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
