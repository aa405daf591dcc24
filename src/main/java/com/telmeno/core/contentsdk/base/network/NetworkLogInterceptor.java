/*
 * An OkHttp interceptor that cleans one request header and logs traffic while ContentSdkLog is
 * enabled. intercept reads a header whose value is JSON, using a default JSON string when the
 * header is absent or empty. If that JSON holds a certain key, it removes the key and rebuilds the
 * request with the reduced JSON as the new header value; otherwise the request goes on unchanged.
 * The request is logged before chain.proceed, and the request with its response is logged after
 * it. The response body is buffered and read from a copy, so the Response returned to the caller
 * still holds its full body.
 */
package com.telmeno.core.contentsdk.base.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;

/**
 * 网络请求日志拦截器
 *
 */
final class NetworkLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        long s = System.currentTimeMillis();
        Request req = chain.request();
        Headers headers = req.headers();
        // The header value may be null or empty, and the block below swaps in a default before
        // parsing, so the JSON parse never sees null.
        String extraInfo = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Request newReq = null;
        try {
            if (extraInfo == null || extraInfo.isEmpty()) {
                extraInfo =  StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Malformed JSON throws JSONException, which is only logged; newReq then stays null
            // and the original request is forwarded.
            JSONObject json = new JSONObject(extraInfo);
            // The request is rebuilt only when the key is present, so in the common case the same
            // Request object goes down the chain.
            if (json.has( StringDecoder.decode(new byte[]{}, new byte[]{}))){
                json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Headers.Builder.set replaces every existing value of that header name with
                    // the single reduced JSON string.
                    Headers newHeaders = headers.newBuilder().set(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString()).build();
                    newReq = req.newBuilder().headers(newHeaders).build();
            }
        } catch (JSONException e) {
            ContentSdkLog.debugExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        if (newReq == null){
            newReq = req;
        }
        // Both log calls receive req, not newReq, so the log shows the request as it arrived,
        // before any header rewrite.
        logRequest(req);
        //通过  Response 获取服务器返回的实体内容
        Response response = chain.proceed(newReq);
        // Runs after proceed so the response exists; it reads the body for logging without
        // draining the bytes the caller will read.
        logRequestResponse(req , response);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1698116276724L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return response;
    }

    private void logRequestResponse(Request request, Response response){
        long s = System.currentTimeMillis();
        // With logging off, it returns before either body is read, so no buffering or copying
        // happens.
        if (!ContentSdkLog.getEnabled()) {
            long cost = System.currentTimeMillis() - s;
            if (cost > 1698116276724L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ;
        }

        HttpUrl url = request.url();
        String doamin = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();

        String body = readRequestBody(request.body());
        String resBody = readResponseBody(response.body());
        ContentSdkLog.debugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+method+
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url+
                StringDecoder.decode(new byte[]{}, new byte[]{}) + doamin+
                StringDecoder.decode(new byte[]{}, new byte[]{}) + body+
                StringDecoder.decode(new byte[]{}, new byte[]{}) + resBody+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - s;
        if (cost > 1698116276724L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logRequest(Request request){
        long s = System.currentTimeMillis();
        if (!ContentSdkLog.getEnabled()) {
            long cost = System.currentTimeMillis() - s;
            if (cost > 1698116276724L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ;
        }
        HttpUrl url = request.url();
        String doamin = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String method = request.method();
        String body = readRequestBody(request.body());
        ContentSdkLog.debugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+method+
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url+
                StringDecoder.decode(new byte[]{}, new byte[]{}) + doamin+
                StringDecoder.decode(new byte[]{}, new byte[]{}) + body+
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - s;
        if (cost > 1698116276724L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns an empty string for a null body. An IOException from writeTo is logged and whatever
     * reached the buffer is still decoded. mediaType.charset(UTF_8) already falls back to UTF-8
     * when no charset is declared, so charset stays null only without a content type, and UTF-8 is
     * used then too.
     */
    private String readRequestBody(RequestBody body) {
        long s = System.currentTimeMillis();
        if(body == null) {
            long cost = System.currentTimeMillis() - s;
            if (cost > 1698116276724L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
        } catch (IOException e) {
            ContentSdkLog.debugExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        Charset charset = null;
        MediaType mediaType = body.contentType();
        if(mediaType != null) {
            charset = mediaType.charset(StandardCharsets.UTF_8);
        }
        // Reading drains only this local buffer, not the request body itself.
        String strTmp = buffer.readString(charset != null ? charset : StandardCharsets.UTF_8);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1698116276724L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return strTmp;
    }


    private String readResponseBody(ResponseBody responseBody) {
        long s = System.currentTimeMillis();
        if(responseBody == null) {
            long cost = System.currentTimeMillis() - s;
            if (cost > 1698116276724L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        BufferedSource source = responseBody.source();
        // contentLength is -1 when the length is unknown, for example with chunked responses; that
        // value skips the zero check below, so such bodies are still logged.
        long bodyLen = responseBody.contentLength();
        try {
            // Asking for Long.MAX_VALUE bytes pulls the whole body into the source's buffer; an
            // IOException is ignored, so a partly read body is logged as far as it got.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
        }
        Buffer buffer = source.getBuffer();

        Charset charset = null;
        MediaType mediaType = responseBody.contentType();
        if(mediaType != null) {
            charset = mediaType.charset(StandardCharsets.UTF_8);
        }
        // A declared length of zero returns an empty string without reading the buffer.
        if (bodyLen == 0L) {
            long cost = System.currentTimeMillis() - s;
            if (cost > 1698116276724L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // Reading from a clone leaves the source's buffer intact; reading the buffer directly
        // would consume it, and the caller of intercept would then see an empty body.
        String strTmp = buffer.clone().readString(charset != null ? charset : StandardCharsets.UTF_8);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1698116276724L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return strTmp;
    }

}
