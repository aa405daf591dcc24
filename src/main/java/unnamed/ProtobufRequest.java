/*
 * Sends a protobuf request through Volley and turns the reply into a typed message for the caller.
 * A caller gets a builder from create or newBuilder, which holds the response prototype and the
 * NetClient queue; withMessage sets the body, enableCache picks raw mode, and buildRequest needs a
 * URL. In createRequest, the BaseRequest hook this class overrides, a ProtobufVolleyRequest is
 * made: it sends the message bytes as the body and a token header, and keeps the raw reply bytes
 * through parsing. At delivery it reads the bytes either as a NetProtobuf.Response envelope or
 * straight into the prototype's type, then passes success or failure back through
 * onMessageResponse or onMessageError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.basis.utils.LogUtils;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.NetClient;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 以 Protobuf 作为请求体和返回体的网络请求
 */
public class ProtobufRequest<T extends Message> extends BaseRequest<ProtobufRequest<T>, T> {

    /**
     * Used only for its type: newBuilderForType on it gives the builder that decodes each
     * response.
     */
    private final T prototype;
    /**
     * May be null, in which case the request is sent with no body.
     */
    private final Message requestMessage;
    /**
     * Passed to the Volley request as its isRawResponse flag; it does not touch any other caching
     * setting shown here.
     */
    private boolean cacheEnabled;
    /**
     * A Request of byte[], so parseNetworkResponse on the network thread only keeps the bytes, and
     * protobuf decoding and the code check run later in deliverResponse, where Volley delivers
     * results.
     */
    public static class ProtobufVolleyRequest<T extends Message> extends Request<byte[]> {
        public static final int DEFAULT_VERSION = 0;
        /**
         * Held only while reading listener in deliverProtoMessage.
         */
        private final Object lock = new Object();
        private final MessageLite requestBody;
        private final Response.Listener<T> listener;
        private final T responsePrototype;
        /**
         * The token that getHeaders sends as the only header when it is non-empty.
         */
        private final String headerValue;
        private final boolean rawBytes;

        @Override
        protected void deliverResponse(byte[] response) {
            long startMillis = System.currentTimeMillis();
            // All decoding, the code check and the dispatch to the success or error listener
            // happen in this call.
            deliverParsedBytes(response);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270937L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * The second argument goes to Volley's Request constructor as the URL; createRequest
         * passes this.url here, passes finalContent as token, and passes cacheEnabled as
         * isRawResponse.
         */
        public ProtobufVolleyRequest(int method, String versionName, String token, MessageLite requestBody, T responsePrototype, boolean isRawResponse, Response.Listener<T> successListener, Response.ErrorListener errorListener) {
            super(method, versionName, errorListener);
            this.headerValue = token;
            this.requestBody = requestBody;
            this.listener = successListener;
            this.responsePrototype = responsePrototype;
            this.rawBytes = isRawResponse;
        }

        @Override
        public String getBodyContentType() {
            long startMillis = System.currentTimeMillis();
            // The content type is a fixed decoded string and does not depend on the request.
            String string = StringDecoder.decode(new byte[] {}, new byte[] {});
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270937L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return string;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startMillis = System.currentTimeMillis();
            // TextUtils.isEmpty is true for both null and "", so either sends the inherited
            // headers; a non-empty token gives a fresh map holding only that one entry, without
            // merging the inherited headers.
            if (!TextUtils.isEmpty(this.headerValue)) {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), this.headerValue);
                long elapsed = System.currentTimeMillis() - startMillis;
                if (1698116270937L < elapsed) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return hashMap;
            }
            // No token: fall back to Volley's default headers.
            Map<String, String> str = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270937L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return str;
        }

        @Override
        public byte[] getBody() {
            long startMillis = System.currentTimeMillis();
            // With no message the body is null, so Volley writes no request body at all.
            if (this.requestBody != null) {
                byte[] byteArray = this.requestBody.toByteArray();
                long elapsed = System.currentTimeMillis() - startMillis;
                if (1698116270937L < elapsed) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return byteArray;
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270937L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startMillis = System.currentTimeMillis();
            Response<byte[]> result;
            try {
                // The bytes pass through untouched, along with a cache entry built from the HTTP
                // response headers; only header parsing can fail here.
                result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception exception) {
                // Any failure at this stage reaches the error listener as a ParseError, and
                // deliverResponse is not called.
                Response<byte[]> errorResult = Response.error(new ParseError(exception));
                long elapsed = System.currentTimeMillis() - startMillis;
                if (1698116270937L < elapsed) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return errorResult;
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270937L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }

        protected void deliverParsedBytes(byte[] response) {
            long startMillis = System.currentTimeMillis();
            try {
                // Raw mode: the whole body is one serialized T, so it is copied into a ByteString
                // and merged with no envelope and no code check.
                if (this.rawBytes) {
                    deliverProtoMessage(ByteString.copyFrom(response));
                } else {
                    // Envelope mode: the body is a NetProtobuf.Response that carries code, msg and
                    // the serialized payload in data.
                    NetProtobuf.Response parseFrom = NetProtobuf.Response.parseFrom(response);
                    if (LogUtils.isDebug()) {
                        // Debug builds log the whole envelope as JSON.
                        LogUtils.logD(StringDecoder.decode(new byte[] {}, new byte[] {}),
                                StringDecoder.decode(new byte[] {}, new byte[] {})
                                + JsonFormat.printToString(parseFrom));
                    }
                    // Only code 0 counts as success. For example, code 0 with data holding a
                    // serialized T reaches the listener as T; any other code, say 1001, becomes a
                    // StarbabaServerError carrying 1001 and msg, and the payload is not parsed.
                    if (parseFrom.getCode() == 0) {
                        deliverProtoMessage(parseFrom.getData());
                    } else {
                        StarbabaServerError nimbusServerError = new StarbabaServerError();
                        nimbusServerError.setErrorCode(parseFrom.getCode());
                        nimbusServerError.setMessage(parseFrom.getMsg());
                        // Volley's deliverError sends this to the error listener, which is
                        // onMessageError in createRequest.
                        deliverError(nimbusServerError);
                    }
                }
            } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                if (LogUtils.isDebug()) {
                    invalidProtocolBufferException.printStackTrace();
                }
                VolleyError parseError = new ParseError(invalidProtocolBufferException);
                // The original stack trace is copied so logs point at the protobuf parser rather
                // than at this wrapper.
                parseError.setStackTrace(invalidProtocolBufferException.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270937L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @SuppressWarnings("unchecked")
        private void deliverProtoMessage(ByteString response) throws InvalidProtocolBufferException {
            long startMillis = System.currentTimeMillis();
            // With no listener the payload is never parsed, so malformed data in that case raises
            // no error.
            if (this.listener != null) {
                Response.Listener<T> successListener;
                synchronized (this.lock) {
                    successListener = this.listener;
                }
                // An empty builder of the prototype's type merges the bytes; build() may throw
                // UninitializedMessageException if required fields are missing, and that unchecked
                // exception is not caught by the InvalidProtocolBufferException handler in
                // deliverParsedBytes. The cast is unchecked but holds, since the builder comes
                // from a T.
                successListener.onResponse((T) this.responsePrototype.newBuilderForType().mergeFrom(response).build());
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270937L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }



    /**
     * Collects the protobuf-specific settings on top of the base builder; the ProtobufRequest
     * constructor copies all three fields.
     */
    public static class ProtobufRequestBuilder<T extends Message> extends BaseRequest.Builder<T> {
        private T prototype;
        private Message requestMessage;
        /**
         * False by default, so responses are read as an envelope unless enableCache is called.
         */
        private boolean cacheEnabled = false;
        /**
         * Private: builders come only from create or newBuilder, which always set a prototype.
         */
        private ProtobufRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Accepts any Message type, not only T; a later call replaces the earlier message, and
         * null means no body.
         */
        public <M extends Message> ProtobufRequestBuilder<T> withMessage(M m) {
            long startMillis = System.currentTimeMillis();
            this.requestMessage = m;
            ProtobufRequestBuilder<T> protobufRequestBuilder = this;
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270936L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return protobufRequestBuilder;
        }

        /**
         * 返回的字节直接按原型解析后交给请求者,
         * 不经过带 code 的外层结构, 也不检查 code
         * @return
         */
        public ProtobufRequestBuilder<T> enableCache() {
            long startMillis = System.currentTimeMillis();
            // Once set, it cannot be turned off on this builder.
            this.cacheEnabled = true;
            ProtobufRequestBuilder<T> protobufRequestBuilder = this;
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270936L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return protobufRequestBuilder;
        }

        /**
         * Called only by create; the prototype is needed later to decode responses.
         */
        private ProtobufRequestBuilder<T> setPrototype(T n) {
            long startMillis = System.currentTimeMillis();
            this.prototype = n;
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270936L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public ProtobufRequest<T> buildRequest() {
            long startMillis = System.currentTimeMillis();
            // Gives requestData an empty JSONObject, so createRequest's debug log shows
            // requestData rather than the protobuf message unless something clears it afterwards.
            if (this.requestData == null) {
                this.requestData = new JSONObject();
            }
            // The URL is required; without it an IllegalArgumentException is thrown, after
            // requestData has already been filled in.
            if (this.url != null) {
                ProtobufRequest<T> requestInstance = new ProtobufRequest<>(this);
                long elapsed = System.currentTimeMillis() - startMillis;
                if (1698116270936L < elapsed) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return requestInstance;
            }
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270936L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            throw illegalArgumentException;
        }

        @Override
        public BaseRequest<?, T> build() {
            long startMillis = System.currentTimeMillis();
            ProtobufRequest<T> buildRequest = buildRequest();
            long elapsed = System.currentTimeMillis() - startMillis;
            if (1698116270936L < elapsed) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return buildRequest;
        }
    }

    public static <T extends Message> ProtobufRequestBuilder<T> create(Context context, T t) {
        long startMillis = System.currentTimeMillis();
        // The queue is NetClient's instance for this context.
        ProtobufRequestBuilder<T> withPrototype = new ProtobufRequestBuilder<T>(context, NetClient.getInstance(context)).setPrototype(t);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (1698116270937L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return withPrototype;
    }

    /** 同 create */
    public static <T extends Message> ProtobufRequestBuilder<T> newBuilder(Context context, T t) {
        // Another name for create, with the same prototype setup.
        return create(context, t);
    }
    /**
     * Copies the builder's message, prototype and raw-mode flag, and sets the inherited
     * requestType to 0.
     */
    protected ProtobufRequest(ProtobufRequestBuilder<T> builder) {
        super(builder);
        this.requestMessage = builder.requestMessage;
        this.prototype = builder.prototype;
        this.cacheEnabled = builder.cacheEnabled;
        this.requestType = 0;
    }

    @Override
    protected Request<?> createRequest(final String finalContent, JSONObject body) {
        long startMillis = System.currentTimeMillis();
        final ProtobufRequest<T> request = this;
        // Both listeners go through this instance's handlers so logging happens before the
        // caller's listeners run.
        Response.Listener<T> responseListener = response -> request.onMessageResponse(finalContent, response);
        Response.ErrorListener responseErrorListener = volleyError -> request.onMessageError(finalContent, volleyError);
        ProtobufVolleyRequest<T> protobufVolleyRequest = new ProtobufVolleyRequest<>(this.requestMethod, this.url, finalContent, this.requestMessage, this.prototype, this.cacheEnabled, responseListener, responseErrorListener);
        // A retry policy set on the request wins. Otherwise the default is a 30000 ms timeout, one
        // retry and a backoff multiplier of 1.0: the retry's timeout grows by 30000 × 1.0, to
        // 60000 ms.
        if (this.retryPolicy != null) {
            protobufVolleyRequest.setRetryPolicy(this.retryPolicy);
        } else {
            protobufVolleyRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        // Debug builds only: logs method, URL, request data or the message as JSON, and the token.
        if (LogUtils.isDebug()) {
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + this.requestMethod);
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + this.url);
            if (this.requestData != null) {
                LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + this.requestData.toString());
            } else {
                LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            }
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + finalContent);
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (1698116270937L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return protobufVolleyRequest;
    }
    /**
     * Takes decoded messages from both raw and envelope modes, logs them in debug builds, then
     * passes them to the caller's success listener.
     */
    private void onMessageResponse(String finalContent, Message response) {
        long startMillis = System.currentTimeMillis();
        ProtobufRequest<T> protobufRequest = this;
        if (LogUtils.isDebug()) {
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + protobufRequest.requestMethod);
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + protobufRequest.url);
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + (protobufRequest.requestMessage != null ? JsonFormat.printToString(protobufRequest.requestMessage) : ""));
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + finalContent);
            // The response body is logged only when it is non-null and its class's simple name
            // differs from a decoded constant.
            if (!(response == null || response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[] {}, new byte[] {})))) {
                LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) +
                        (response != null ? JsonFormat.printToString(response) : ""));
            }
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // A raw-typed cast lets the Message go to the inherited successListener without a generic
        // check; a null listener means the response is dropped after logging.
        if (protobufRequest.successListener != null) {
            ((Response.Listener) protobufRequest.successListener).onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (1698116270937L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Receives every failure: network or HTTP errors from Volley, ParseError from header or
     * protobuf parsing, and StarbabaServerError for a non-zero envelope code.
     */
    private void onMessageError(String finalContent, VolleyError volleyError) {
        long startMillis = System.currentTimeMillis();
        if (LogUtils.isDebug()) {
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    this.requestMethod);
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    this.url);
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + (this.requestMessage != null ? JsonFormat.printToString(this.requestMessage) : ""));
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + finalContent);
            // A null error logs an empty message text instead of failing.
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    new StringBuilder().append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(volleyError != null ? volleyError.getMessage() : "").toString());
            LogUtils.logI(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // With no error listener the failure is only logged in debug builds and is otherwise
        // dropped.
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(volleyError);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (1698116270937L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
