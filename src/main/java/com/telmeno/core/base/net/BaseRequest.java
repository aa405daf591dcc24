/*
 * Two construction paths fill the same final fields: a typed Builder, or a RequestSender that also
 * carries JSONObject listeners, an optional timeout and a body given as an object, text or an
 * array. send() adds device info to the request data, lets the subclass turn it into a Volley
 * request through createRequest, and queues it. Subclasses supply build() and createRequest.
 * getParams returns the sender's data when a sender exists, otherwise the Builder's.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个网络请求（如 ProtobufRequest）的公共部分：地址、方法、重试、回调由 Builder 设置；
 * 发出时给请求数据补上设备信息，交给子类做成 Volley 请求，放进队列。
 *
 * @param <R> 具体的请求类型
 * @param <T> 成功回调收到的结果类型
 */
public abstract class BaseRequest<R, T> {

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final String url;
    protected final JSONObject requestData;
    protected final int requestMethod;
    protected final RetryPolicy retryPolicy;
    protected final Response.Listener<T> successListener;
    protected final Response.ErrorListener errorListener;
    /** 请求的种类，子类设置 */
    protected int requestType;

    /**
     * Builder fields are copied at construction, so setting a Builder field afterwards does not
     * change this request; objects such as requestData are shared, not copied.
     */
    protected BaseRequest(Builder<T> builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        url = builder.url;
        requestData = builder.requestData;
        requestMethod = builder.requestMethod;
        retryPolicy = builder.retryPolicy;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
    }

    // ---------- 内容请求：地址、方法、请求体与回调由 RequestSender 设好，子类自己发出 ----------

    /** 服务器应答的状态码为此值时成功 */
    protected static final int successCode = 0;
    /** RequestSender 设的成功、失败回调 */
    protected Response.Listener<JSONObject> requestListener;
    protected Response.ErrorListener requestErrorListener;
    /**
     * Null on the Builder path; getParams uses it to choose where the data comes from.
     */
    private RequestSender sender;

    protected BaseRequest(RequestSender sender) {
        context = sender.context;
        // On this path the queue always comes from NetClient, while on the Builder path the caller
        // supplies it.
        requestQueue = NetClient.getInstance(sender.context);
        url = sender.url;
        // The body is resolved now, and getParams resolves it again from the sender later, so a
        // body set in between shows up there but not in requestData, which send() uses.
        requestData = sender.getParams();
        requestMethod = sender.method;
        // The timeout is in milliseconds with zero retries and a backoff of 1: 5000 gives one
        // 5-second attempt, while 0 or less leaves retryPolicy null.
        retryPolicy = sender.timeout > 0 ? new DefaultRetryPolicy(sender.timeout, 0, 1f) : null;
        // The typed listeners stay null here; results go through requestListener and
        // requestErrorListener instead.
        successListener = null;
        errorListener = null;
        requestListener = sender.successListener;
        requestErrorListener = sender.errorListener;
        this.sender = sender;
    }

    /**
     * Returns an empty sender that the caller fills before passing it to a subclass constructor.
     */
    public static RequestSender newRequestSender(Context context) {
        return new RequestSender(context);
    }

    /** 请求数据 */
    protected JSONObject getParams() {
        return sender != null ? sender.getParams() : requestData;
    }

    /** 随请求发送的设备信息（JSON 文本） */
    protected String getBodyString(boolean forSign) throws JSONException {
        // The result holds only the device info built from context; the request data is not
        // included.
        return DeviceInfoUtils.buildDeviceInfo(context).toString();
    }

    /** 一个内容请求的设置 */
    public static class RequestSender {
        final Context context;
        String url;
        int method = Request.Method.POST;
        /**
         * In milliseconds; 0 or less means no retry policy is created.
         */
        int timeout;
        private JSONObject body;
        private String bodyText;
        private JSONArray bodyArray;
        Response.Listener<JSONObject> successListener;
        Response.ErrorListener errorListener;

        RequestSender(Context context) {
            this.context = context;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setBody(String body) {
            this.bodyText = body;
        }

        public void setBody(JSONObject body) {
            this.body = body;
        }

        public void setBody(JSONArray body) {
            this.bodyArray = body;
        }

        public void setSuccessListener(Response.Listener<JSONObject> listener) {
            this.successListener = listener;
        }

        public void setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
        }

        /** 发出请求的一方（没有读取方，不保存） */
        public void setRequest(Object request) {
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        /** 请求数据：JSON 对象、可解析为 JSON 对象的文本，或放在 data 下的 JSON 数组 */
        JSONObject getParams() {
            // Priority is object, then text, then array: if both setBody(JSONObject) and
            // setBody(String) were called, the object wins.
            if (body != null) {
                return body;
            }
            try {
                if (bodyText != null) {
                    // Text that is not a JSON object ends in the catch and gives an empty object,
                    // and any array that was set is then skipped.
                    return new JSONObject(bodyText);
                }
                if (bodyArray != null) {
                    // An array such as [1,2] becomes {"data":[1,2]}.
                    return new JSONObject().put("data", bodyArray);
                }
            } catch (JSONException ignored) {
            }
            return new JSONObject();
        }
    }

    /**
     * 做成 Volley 请求
     *
     * @param finalContent 补上设备信息后的请求数据（文本）
     * @param body         补上设备信息后的请求数据
     */
    protected abstract Request<?> createRequest(String finalContent, JSONObject body);

    /** 发出请求 */
    public void send() {
        // Null request data starts from an empty object; device info is added before encoding, and
        // the same object goes to createRequest both as text and as JSON.
        JSONObject body = DeviceInfoUtils.addDeviceInfo(requestData != null ? requestData : new JSONObject(), context);
        // Each call builds and queues a new Volley request, so calling send twice sends twice.
        requestQueue.add(createRequest(body.toString(), body));
    }

    /**
     * Collects the settings for the Builder path; each setter returns this, so calls can be
     * chained.
     */
    public abstract static class Builder<T> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected JSONObject requestData;
        /**
         * POST unless withMethod or setMethod changes it.
         */
        protected int requestMethod = Request.Method.POST;
        protected RetryPolicy retryPolicy;
        protected Response.Listener<T> successListener;
        protected Response.ErrorListener errorListener;

        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder<T> withUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * @param method Volley 的请求方法（Request.Method）
         */
        public Builder<T> withMethod(int method) {
            this.requestMethod = method;
            return this;
        }

        public Builder<T> withSuccessListener(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<T> withErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        // 以下为同一组设置的另一套名字

        public Builder<T> withParam(String url) {
            // withParam and withSignature both set the URL, exactly as withUrl does.
            return withUrl(url);
        }

        public Builder<T> withSignature(String url) {
            return withUrl(url);
        }

        public Builder<T> setMethod(int method) {
            return withMethod(method);
        }

        public Builder<T> setSuccessListener(Response.Listener<T> listener) {
            return withSuccessListener(listener);
        }

        public Builder<T> setErrorListener(Response.ErrorListener listener) {
            return withErrorListener(listener);
        }

        /**
         * Subclasses return their concrete request, built from these fields.
         */
        public abstract BaseRequest<?, T> build();
    }
}
