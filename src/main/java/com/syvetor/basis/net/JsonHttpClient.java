/*
 * Sends a JSON request with OkHttp in the background and turns the reply into a success or error
 * callback. The request body can be encoded with GZEncodeUtils, and the reply is then decoded
 * unless it already looks like plain JSON. The parsed reply must contain a nested object with a
 * status and an error code. Only a status equal to SUCCESS_CODE with an error code of 0 reaches
 * the success listener. Every other outcome reaches the error listener as a CommonServerError. All
 * calls share one lazily built client, and in debug builds each outcome is logged with the
 * request's method, URL and JSON.
 */
package com.syvetor.basis.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built on first use and then reused by every request from this class.
     */
    private static OkHttpClient client;

    /**
     * Timeout and retry settings apply to every request, because the client is created only once.
     */
    private static OkHttpClient getClient(){
        if(client == null){
            client = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * Defaults to encoding, so both the request body and the reply go through GZEncodeUtils.
     */
    public static Call postJson(final String url, final JSONObject requestJson, final Listener<JSONObject> successListener, final ErrorListener errorListener){
        return postJsonWithEncoding(true,url,requestJson,successListener,errorListener);
    }
    /**
     * Posts the json (encoded when isEncodeData is set) and parses the reply,
     * which may also come back encoded.
     * @return call use to cancel the task
     */
    public static Call postJsonWithEncoding(final boolean isEncodeData, final String url, final JSONObject requestJson, final Listener<JSONObject> successListener, final ErrorListener errorListener){
        Request.Builder requestBuilder = new Request.Builder().url(url);

        // With no JSON there is no body, so the OkHttp builder keeps its default GET method.
        if(requestJson != null){
            MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));

            RequestBody requestBody = isEncodeData ? RequestBody.Companion.create(GZEncodeUtils.aEn3(requestJson.toString()),mediaType) : RequestBody.Companion.create(requestJson.toString(),mediaType);

            requestBuilder.post(requestBody);
        }

        Request request = requestBuilder.build();

        Call call = getClient().newCall(request);

        // The callbacks run on an OkHttp worker thread, so both listeners are called off the
        // Android main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as a timeout or a refused connection end here. The
                // error's response holds e.toString(), and its status and error code are never
                // set.
                logFailure(call,requestJson,e);
                if(errorListener != null){
                    CommonServerError error = new CommonServerError();
                    error.setResponse(e.toString());
                    errorListener.onErrorResponse(error);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (body != null) {
                    CommonServerError error = null;

                    JSONObject data = null;
                    int status = 0;
                    int errorCode = 0;
                    JSONObject header = null;
                    // Any failure below goes to the catch, including invalid JSON, a missing
                    // nested object or a body that cannot be read. Such failures become an error
                    // rather than crashing the callback.
                    try {
                        String string = body.string();
                        if(isEncodeData){
                            // a reply that already looks like plain json is not decoded
                            if(string.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            && string.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                                header = new JSONObject(string);
                            }else{
                                // If the decoded text is not valid JSON, the raw text is parsed as
                                // a last resort. A failure there falls through to the outer catch.
                                try {
                                    header = new JSONObject(GZEncodeUtils.aDe3(string));
                                } catch (JSONException e) {
                                    header = new JSONObject(string);
                                }
                            }

                        }else{
                            header = new JSONObject(string);
                        }

                        // getJSONObject throws when the nested object is missing. optInt yields 0
                        // for a missing status, and 0 never equals SUCCESS_CODE, so that reply
                        // takes the error path.
                        data = header.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        status = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
                    }catch (Exception e){
                        error = new CommonServerError();
                        // A header that parsed but lacks the nested object is kept as the message
                        // in full, which leaves the raw reply available to the listener.
                        if(header != null){
                            error.setMessage(header.toString());
                        }else {
                            error.setMessage(e.getMessage());
                        }
                    }

                    // Three outcomes follow. Status 1 with error code 0 goes to success. Status 1
                    // with error code 5, or any status other than 1, goes to the error listener
                    // via buildError. A parse failure goes to the error listener with the error
                    // built above.
                    if(error != null){
                        logFailure(call,requestJson,error);

                        if(errorListener != null){
                            errorListener.onErrorResponse(error);
                        }

                    }else if(status == SUCCESS_CODE && errorCode == 0){
                        logResponse(call,requestJson,header);

                        if(successListener != null){
                            successListener.onResponse(header);
                        }
                    }else{
                        logResponse(call,requestJson,header);

                        if(errorListener != null){
                            // buildError is only run when someone listens, so a missing error
                            // listener skips building the error entirely.
                            error = buildError(data,header.toString(),status);

                            errorListener.onErrorResponse(error);
                        }
                    }
                }else {
                    // A response without a body is reported like a parse failure, with a fixed
                    // message and no status.
                    CommonServerError error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    logFailure(call,requestJson,error);

                    if(errorListener != null){
                        errorListener.onErrorResponse(error);
                    }
                }
            }
        });

        return call;
    }

    /**
     * The value a reply's status must have, along with an error code of 0, for the success
     * listener to be called.
     */
    public static final int SUCCESS_CODE = 1;

    /**
     * Does nothing outside debug builds. A null request prints as an empty string, and the whole
     * parsed reply is logged.
     */
    private static void logResponse(Call call ,JSONObject requestJson,JSONObject object){
        if(DebugUtils.isDebug()){
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestJson == null ? "" : requestJson.toString()));

            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + object);
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Mirrors logResponse, but logs the exception's message in place of a reply.
     */
    private static void logFailure(Call call ,JSONObject requestJson,Exception e){
        if(DebugUtils.isDebug()){
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestJson == null ? "" : requestJson.toString()));

            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtils.log(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error code and message are read with opt defaults, 0 and an empty string, so a sparse
     * data object still yields an error. The constructor text is a fixed prefix plus data's JSON.
     * The message field then holds data's own message, and the response holds the whole reply
     * text.
     */
    private static CommonServerError buildError(JSONObject data, String response, int status){
        int error_code = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + data);

        error.setStatus(status);
        error.setErrorCode(error_code);
        error.setMessage(message);
        error.setResponse(response);

        return error;
    }
}
