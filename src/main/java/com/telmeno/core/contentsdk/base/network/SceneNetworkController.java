/*
 * Builds scene configuration requests through two near-identical getters and turns their JSON
 * responses into SceneConfig objects. Each getter fills a JSON body with the caller's scene id and
 * a fixed decoded value, resolves a URL through getUrl, and builds a method-1 request with
 * newContentRequest. It then attaches an anonymous converter with parse; that converter copies
 * five string fields out of the response and sets the caller's sceneId on the result. The destroy
 * and onStateChanged overrides only delegate to the base class, which removes the lifecycle
 * observer.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 属于网络控制器
 */
public final class SceneNetworkController extends BaseContentNetworkController {

    /**
     * Delegates to the parent destroy, which unregisters the lifecycle observer and then runs the
     * BaseNetRequest cleanup.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Forwards every event to the parent, so ON_DESTROY still reaches destroy, and that call
     * dispatches to this class's override.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        super.onStateChanged(source, event);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Pass a ComponentActivity context if the controller should be destroyed along with that
     * activity.
     */
    public SceneNetworkController(Context context) {
        super(context);
    }

    /**
     * Supplies the host from NetworkErrors.getNetStatusMessage(); whatever string that returns
     * becomes this controller's host.
     */
    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String host = NetworkErrors.getNetStatusMessage();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return host;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return funName;
    }

    /**
     * Only builds the request and attaches its parser; nothing in this method sends it.
     */
    public ContentRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put is logged and not rethrown, so the request is still built with
        // whatever keys were added before the failure.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (JSONException e) {
            ContentSdkLog.errorException(e);
        }

        // The resolved url is also captured by the converter below for its debug log.
        String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ContentRequest<SceneConfig> request = newContentRequest().setBody(jsonObject).setUrl(url).setMethod(1).build();
        // The anonymous converter captures url and sceneId from this call, so each request's
        // parser is bound to the id it was built for.
        parse(request, new Converter<SceneConfig, JSONObject>() {

            @Override
            public SceneConfig convert(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                SceneConfig parseConfig = parseConfig(jsonObject);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116276727L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return parseConfig;
            }
            // Always returns a new SceneConfig; it never returns null, even for a null response.
            private SceneConfig parseConfig(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                // On a null response the result is returned empty, and sceneId is not assigned on
                // this path.
                if (jsonObject == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116276727L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return sceneConfig;
                }

                // Logs the url and the raw response only when SDK logging is enabled.
                if (ContentSdkLog.getEnabled()) {
                    ContentSdkLog.debug(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + jsonObject.toString());
                }

                // optString returns an empty string for a missing key, so absent fields become
                // empty strings rather than null.
                sceneConfig.adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sceneConfig.placeId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sceneConfig.platformName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Comes from the caller's argument, not the response, so on the non-null path it
                // always matches the requested id.
                sceneConfig.sceneId = sceneId;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116276727L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return request;
    }

    /**
     * Same construction as getXiaomanConfig: a body with the scene id and a fixed value, a decoded
     * path, a method-1 request and an anonymous SceneConfig converter.
     */
    public ContentRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // As in the other getter, a failed put is logged and the request proceeds with a partial
        // body.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (JSONException e) {
            ContentSdkLog.errorException(e);
        }

        String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ContentRequest<SceneConfig> request = newContentRequest().setBody(jsonObject).setUrl(url).setMethod(1).build();
        // This converter likewise captures url and sceneId from the enclosing call.
        parse(request, new Converter<SceneConfig, JSONObject>() {

            @Override
            public SceneConfig convert(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                SceneConfig parseConfig = parseConfig(jsonObject);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116276727L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return parseConfig;
            }
            private SceneConfig parseConfig(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                SceneConfig sceneConfig = new SceneConfig();
                // A null response yields an empty SceneConfig whose sceneId is left unassigned.
                if (jsonObject == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116276727L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return sceneConfig;
                }

                if (ContentSdkLog.getEnabled()) {
                    ContentSdkLog.debug(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + url
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + jsonObject.toString());
                }
                // Unlike the debug line above, this Log.e runs whatever ContentSdkLog.getEnabled()
                // returns, writing the full response at error level.
                Log.e(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
                // Missing keys give empty strings through optString, the same as in
                // getXiaomanConfig.
                sceneConfig.adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.adInsertId = jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sceneConfig.placeId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sceneConfig.id = jsonObject.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sceneConfig.platformName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Taken from the enclosing call, so the result carries the id that was requested.
                sceneConfig.sceneId = sceneId;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116276727L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276727L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // The caller receives an unsent request whose parser produces the SceneConfig described
        // above.
        return request;
    }
}
