/*
 * Builds the content SDK's two configuration requests on top of the base network controller and
 * converts their replies into typed results. The first posts a channel and maps the JSON reply
 * onto a ContentConfig. The second fetches an encrypted list of platform keys and turns it into a
 * map. Each request is made with newContentRequest and paired through parse with a Converter that
 * turns the raw JSONObject reply into its result. Both converters and the error listener read one
 * shared session id, which is attached to tracked events and to the returned config. The static
 * update entry runs the key request on a background executor and passes any non-null result to the
 * PlatformKeyStore singleton.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.PlatformKeyStore;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.telmeno.core.contentsdk.base.model.ContentSdkConstants;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfoCollector;
import unnamed.EventTracker2;
import unnamed.ExecutorHelper;
import unnamed.AesUtil;

/**
 * State is per instance, so update builds a fresh controller for each run instead of sharing one.
 */
public final class ContentNetworkController extends BaseContentNetworkController {
    /**
     * Session id attached to error and failure events and copied onto each parsed ContentConfig.
     * The converters read it when the reply arrives, not when the request is built, so a
     * setSessionId call made in between changes what the reply carries.
     */
    private String mSessionId;
    /**
     * Last config URL built by getContentConfig, read by its converter only for debug logging. If
     * one instance starts two config requests, both log the most recent URL.
     */
    private String mUrl;

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Teardown is left entirely to the base class; this override adds nothing around it.
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Lifecycle events go unchanged to the base class, which holds the observer logic.
        super.onStateChanged(owner, event);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call reads the host afresh from NetworkErrors.getNetModeMessage, so the host
        // follows whatever that call returns at the moment it is asked.
        String host = NetworkErrors.getNetModeMessage();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    public void setSessionId(String sessionId) {
        long currentTimeMillis = System.currentTimeMillis();
        // Affects only events and configs produced after this point, because the converters read
        // the field at conversion time.
        mSessionId = sessionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ContentNetworkController(Context context) {
        super(context);
        // Every controller starts with its own generated id until setSessionId replaces it.
        mSessionId = DeviceInfoCollector.generateId();
    }

    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the application context instead of the stored one, so callers that keep it do
        // not hold on to a shorter-lived context such as an Activity.
        Context applicationContext = mContext.getApplicationContext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applicationContext;
    }

    /**
     * Only builds the config request and attaches its converter. As in update, the caller must add
     * a success listener and call executeRequest.
     */
    public ContentRequest<ContentConfig> getContentConfig(String channel) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            // A null channel leaves the key out, because JSONObject.put with a null value removes
            // the mapping. A JSONException here is only logged, and the request still goes out
            // with whatever params holds.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        } catch (JSONException e) {
            ContentSdkLog.errorException(e);
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Kept in the field so the converter below can include the URL in its debug log.
        mUrl = url;
        // No method is set here, unlike the key request, so this request uses the builder's
        // default method with params as its body.
        ContentRequest<ContentConfig> request = newContentRequest()
                .setUrl(mUrl)
                .setBody(params)
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure only reports a tracking event tagged with the
                        // session id. No retry is made, and no result reaches the success
                        // listener.
                        long currentTimeMillis = System.currentTimeMillis();
                        EventTracker2.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                                .report();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1698116276722L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();

        // The converter gets the raw reply as Object and casts it to JSONObject, so it assumes the
        // base class delivers JSON object replies.
        parse(request, new Converter() {
            @Override
            public ContentConfig convert(Object o) {
                long currentTimeMillis = System.currentTimeMillis();
                ContentConfig config = parseConfig((JSONObject) o);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116276722L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }

            public ContentConfig parseConfig(JSONObject response) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null reply is reported and yields a null config, so the success listener must
                // handle null.
                if (response == null) {
                    EventTracker2.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .report();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698116276722L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // The reply goes through its string form because it is an org.json object, while
                // fastjson maps fields by name onto ContentConfig from JSON text.
                String contentConfigJson = response.toString();
                ContentConfig config = JSON.parseObject(contentConfigJson, ContentConfig.class);
                // If fastjson produces no object, this is reported the same way as a null reply
                // and the listener again gets null.
                if (config == null) {
                    EventTracker2.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .put(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId)
                            .report();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698116276722L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                // The check skips building the concatenated log string when logging is off.
                if (ContentSdkLog.getEnabled()) {
                    ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + contentConfigJson);
                }
                // The id is set before the success event, so the content reported with that event
                // already carries it.
                config.setSessionId(mSessionId);
                EventTracker2.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).report();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116276722L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    public ContentRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        // Declared final so the inner converter can put the URL in its debug log.
        final String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A POST with one form parameter and no error listener, unlike the config request, so
        // failures here are not tracked.
        ContentRequest<Map<String, ContentPlatformKey>> request = newContentRequest()
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentSdkConstants.maxValueText)
                .build();
        parse(request, new Converter() {
            @Override
            public Map<String, ContentPlatformKey> convert(Object o) {
                long currentTimeMillis = System.currentTimeMillis();
                Map<String, ContentPlatformKey> config = parseKeys((JSONObject) o);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116276723L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }

            public Map<String, ContentPlatformKey> parseKeys(JSONObject response) {
                long currentTimeMillis = System.currentTimeMillis();
                if (response == null) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698116276723L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // The key list arrives as a single string field. optString gives an empty string
                // when the field is missing, and both that case and a null reply return null,
                // which update then ignores.
                String result = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(result)) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698116276723L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                // The field is AES-decrypted by AesUtil with a decoded key string, and the plain
                // text is expected to be a JSON array of key entries.
                String contentConfigJson = AesUtil.decrypt(result,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (ContentSdkLog.getEnabled()) {
                    // The decrypted payload holds platform keys, so it is not logged
                    ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // LinkedHashMap keeps the server's order. An entry whose platform and type match
                // an earlier one replaces its value but keeps the earlier position.
                Map<String, ContentPlatformKey> keys = new LinkedHashMap();
                JSONArray arr = null;
                try {
                    arr = new JSONArray(contentConfigJson);
                } catch (JSONException e) {
                    ContentSdkLog.errorException(e);
                }
                // If the decrypted text is not a JSON array, the result is an empty map, not null.
                // Unlike a null result, an empty map is still passed to PlatformKeyStore.update.
                if (arr == null) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698116276723L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return keys;
                }
                // One try covers the whole loop, so a malformed extra object in one entry stops
                // the loop. Entries already parsed are kept and returned.
                try {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject keyJson = arr.optJSONObject(i);
                        ContentPlatformKey key = new ContentPlatformKey();
                        // optString yields an empty string for a missing field. An entry with no
                        // platform or type is therefore stored under a key built from the
                        // remaining text.
                        key.platform = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.platformType = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appId = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appKey = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The extra field is itself JSON text and is parsed as a separate object
                        // only when it is non-empty.
                        String extra = keyJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(extra)) {
                            JSONObject extraJson = new JSONObject(extra);
                            key.appPartner = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appWebKey = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appSecureKey = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // If the first secure-key field in extra is empty, a second field is
                            // tried, and it may also be empty.
                            if (TextUtils.isEmpty(key.appSecureKey)) {
                                key.appSecureKey = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one platform name, the appId taken from the top level is
                            // replaced by a value from extra.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.platform)) {
                                key.appId = extraJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Keyed by platform followed by platform type
                        keys.put(key.platform + key.platformType, key);
                    }
                } catch (JSONException e) {
                    ContentSdkLog.errorException(e);
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116276723L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return keys;
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Returns as soon as the work is submitted. Both the key fetch and the store update happen
     * later, off the caller's thread.
     */
    public static void update(final Context context){
        long currentTimeMillis = System.currentTimeMillis();
        ExecutorHelper.submit(new Runnable() {
            @Override
            public void run() {
                long runStartMillis = System.currentTimeMillis();
                // The context is captured by the task, and a new controller, with a new session
                // id, is created each time update runs.
                ContentNetworkController controller = new ContentNetworkController(context);
                // getContentKeyConfig returns the built request, and the listener is attached here
                // before execution.
                ContentRequest request = controller.getContentKeyConfig()
                        .setListener(new Response.Listener<Map<String, ContentPlatformKey>>() {
                            @Override
                            public void onResponse(Map<String, ContentPlatformKey> response) {
                                long currentTimeMillis = System.currentTimeMillis();
                                updateKeys(response);
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (elapsed > 1698116276722L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            public void updateKeys(Map<String, ContentPlatformKey> response){
                                long currentTimeMillis = System.currentTimeMillis();
                                // A null result, from an empty reply or a missing field, leaves
                                // PlatformKeyStore untouched so it keeps the keys it already
                                // holds.
                                if(response == null){
                                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                    if (elapsed > 1698116276722L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                                // Non-null maps, including an empty one from an unparseable
                                // payload, are handed to the shared store.
                                PlatformKeyStore.getInstance().update(response);
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (elapsed > 1698116276722L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                // Execution starts the network call. onResponse runs only after the converter has
                // produced the key map.
                request.executeRequest();
                long runElapsed = System.currentTimeMillis() - runStartMillis;
                if (runElapsed > 1698116276722L) {
                    System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
