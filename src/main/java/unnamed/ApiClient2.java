/*
 * Singleton client that builds signed JSON requests and adds them to the inherited request queue,
 * with results and errors delivered asynchronously to the Volley listeners each caller passes in.
 * Every public request method follows the same path: build the URL with NetRequestHelper.buildUrl
 * for the current environment, create params from the inherited baseParams, put the call-specific
 * fields, sign the payload for the same environment, enable caching, enqueue the request and
 * return a NetResponse wrapping it. Five methods build the URL from a decoded path plus
 * getSignKey(). The other three use an environment prefix, a decoded path and getBaseUrl().
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.BaseNetRequest;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.net.NetResponse;
import com.syvetor.basis.net.SignedJsonRequest;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.EnvHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 extends BaseNetRequest {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static ApiClient2 instance;

    protected ApiClient2() {
        // The application comes from AppHelper rather than from a caller-supplied context, so
        // getInstance needs no arguments.
        super(com.syvetor.basis.utils.AppHelper.getApplication());
    }

    /**
     * The method is synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        // The three prefix-based request methods pass this string as the third buildUrl argument.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected String getSignKey() {
        // The five two-part request methods pass this string as the second buildUrl argument.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Sends the seven RequestParams fields, each under its own decoded key.
     */
    public NetResponse requestWithParams(RequestParams requestParams,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestHelper.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getSignKey(), EnvHelper.currentEnv());
        JSONObject params = NetRequestHelper.newParams(baseParams);
        // With org.json, putting a null value removes the key, so any null field is left out of
        // the payload rather than sent as null.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.type);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.action);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.source);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.id);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.position);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.status);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.extra);
        // Signing comes after every put, so all fields added above are part of the params that
        // signPayload receives.
        SignedJsonRequest request = new SignedJsonRequest(
                url, NetRequestHelper.signPayload(params, EnvHelper.currentEnv()), listener, errorListener);
        // With caching enabled, Volley may answer an identical request from its cache.
        request.setShouldCache(true);
        // Enqueuing only schedules the request, so this method returns before either listener
        // runs.
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    /**
     * Sends only the base parameters, with no request-specific fields.
     */
    public NetResponse requestBase(Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestHelper.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getSignKey(), EnvHelper.currentEnv());
        JSONObject params = NetRequestHelper.newParams(baseParams);
        SignedJsonRequest request = new SignedJsonRequest(
                url, NetRequestHelper.signPayload(params, EnvHelper.currentEnv()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    /**
     * Adds the open id and user id from the auth bean. A null bean throws NullPointerException
     * before anything is queued.
     */
    public NetResponse requestAlipayAuth(AlipayAuthBean alipayAuth,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestHelper.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getSignKey(), EnvHelper.currentEnv());
        JSONObject params = NetRequestHelper.newParams(baseParams);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuth.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuth.aliUserId);
        SignedJsonRequest request = new SignedJsonRequest(
                url, NetRequestHelper.signPayload(params, EnvHelper.currentEnv()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    /**
     * Like requestBase, this sends the base parameters only; the two differ just in the decoded
     * URL path.
     */
    public NetResponse requestPlain(Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestHelper.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getSignKey(), EnvHelper.currentEnv());
        JSONObject params = NetRequestHelper.newParams(baseParams);
        SignedJsonRequest request = new SignedJsonRequest(
                url, NetRequestHelper.signPayload(params, EnvHelper.currentEnv()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    /**
     * Only the id field of RequestParams is sent, and all other fields are ignored.
     */
    public NetResponse requestWithIdParam(RequestParams requestParams,
                                          Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestHelper.buildUrl(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getSignKey(), EnvHelper.currentEnv());
        JSONObject params = NetRequestHelper.newParams(baseParams);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.id);
        SignedJsonRequest request = new SignedJsonRequest(
                url, NetRequestHelper.signPayload(params, EnvHelper.currentEnv()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    /**
     * Builds the URL from the environment prefix, a decoded path and getBaseUrl(), and also adds
     * account and settings values to the payload.
     */
    public NetResponse requestAuthenticated(Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) throws Exception {
        // The prefix is computed once and captured by the response lambda, so the value added to
        // the response matches the one used in the URL.
        String prefix = NetRequestHelper.prefixOf(EnvHelper.currentEnv());
        String url = NetRequestHelper.buildUrl(
                prefix,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(),
                EnvHelper.currentEnv());
        JSONObject params = NetRequestHelper.newParams(baseParams);
        int flag = AppSettings.getInstance().getIntSetting();
        // Only a positive setting is sent. Zero or a negative value leaves the key out, and 5
        // would be sent as 5.
        if (flag > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        }
        String userId = ComponentProvider.getInstance().getAccountProvider().getUserId();
        // TextUtils.isEmpty is true for both null and an empty string, so in either case no user
        // id field is added.
        if (!TextUtils.isEmpty(userId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        }
        // Unlike the two conditional fields above, this boolean is always put.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AppSettings.getInstance().isFlagSet());
        // The success listener is wrapped so that deliverResponse adds the prefix before the
        // caller sees the response. The error listener is passed through unchanged.
        SignedJsonRequest request = new SignedJsonRequest(url,
                NetRequestHelper.signPayload(params, EnvHelper.currentEnv()),
                response -> deliverResponse(prefix, listener, response),
                errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    // Adds the URL prefix to the response before handing it to the listener.
    private static void deliverResponse(String prefix, Response.Listener listener, JSONObject response) {
        // A JSONException from this put is swallowed, so the listener still receives the response,
        // only without the prefix field.
        try {
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prefix);
        } catch (JSONException ignored) {
        }
        // The listener is a raw type here, so the JSONObject is passed to it without a
        // compile-time type check.
        listener.onResponse(response);
    }

    /**
     * The URL is built the same way as in requestAuthenticated, but only the base parameters are
     * sent and the caller's listener gets the raw response with no prefix added.
     */
    public NetResponse requestEncrypted(Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestHelper.buildUrl(
                NetRequestHelper.prefixOf(EnvHelper.currentEnv()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(),
                EnvHelper.currentEnv());
        JSONObject params = NetRequestHelper.newParams(baseParams);
        SignedJsonRequest request = new SignedJsonRequest(
                url, NetRequestHelper.signPayload(params, EnvHelper.currentEnv()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }

    /**
     * Adds the int argument under one decoded key. For example, a type of 3 sends the base fields
     * plus that key set to 3.
     */
    public NetResponse requestWithType(int type,
                                       Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) throws Exception {
        String url = NetRequestHelper.buildUrl(
                NetRequestHelper.prefixOf(EnvHelper.currentEnv()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(),
                EnvHelper.currentEnv());
        JSONObject params = NetRequestHelper.newParams(baseParams);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        SignedJsonRequest request = new SignedJsonRequest(
                url, NetRequestHelper.signPayload(params, EnvHelper.currentEnv()), listener, errorListener);
        request.setShouldCache(true);
        requestQueue.add(request);
        return NetResponse.of(request);
    }
}
