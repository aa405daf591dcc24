/*
 * Fetches one scene's configuration over the network and offers three ways to show that scene: an
 * entrance object handed to a listener, a fragment, or a standalone activity. A successful
 * loadEntrance stores the fetched SceneConfig in a mutable field. createFragment and startActivity
 * both check that field, passing the whole config once one has loaded and only the scene id before
 * that. Calling loadEntrance first and waiting for its success callback therefore lets later
 * screens receive the full config instead of the id. getContext substitutes the application for a
 * null context on both the request path and the launch path.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

import unnamed.ContentInfoResult;
import unnamed.AppUtils2;

public final class XiaomanSceneEntry implements ContentInfoResult {

    /**
     * Place id from the constructor, used both as the key of the config request and as the
     * fallback argument when no config has loaded.
     */
    private final String sceneId;
    /**
     * Stays null until a config response arrives and is written from the response callback;
     * nothing clears it afterwards.
     */
    private SceneConfig sceneConfig;

    public XiaomanSceneEntry(String placeId) {
        this.sceneId = placeId;
    }

    @Override
    public void loadEntrance(Context context, XiaomanEntranceListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The response object is cast to SceneConfig in onResponse, so the request built by
        // getXiaomanConfig must deliver that type or a ClassCastException is thrown inside the
        // callback.
        new SceneNetworkController(getContext(context))
                .getXiaomanConfig(sceneId)
                .setListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        long currentTimeMillis = System.currentTimeMillis();
                        applyConfig((SceneConfig) o);
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1698116270151L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    // Caches the loaded config, then hands the entrance for its place to the listener
                    public void applyConfig(SceneConfig config) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // The config is cached even when the caller passed no listener, so later
                        // fragments and activities still get it.
                        sceneConfig = config;
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1698116270151L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        // With a null listener the config is still stored, but no entrance is
                        // built or delivered.
                        if (listener != null) {
                            // The entrance is looked up by the placeId carried in the returned
                            // config, not by sceneId, through the module registered for
                            // IXiaomanSceneModule.
                            XiaomanEntrance entrance = ModuleRegistry
                                    .getModule(IXiaomanSceneModule.class)
                                    .loadEntrance(config.placeId);
                            listener.onSuccess(entrance);
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis4 > 1698116270151L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }).setErrorListener((VolleyError error) -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            if (listener != null) {
                // On failure sceneConfig is left as it was, so a config from an earlier successful
                // load keeps being used.
                listener.onError(error);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis1;
            if (currentTimeMillis2 > 1698116270151L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }).executeRequest();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public XiaomanFragment createFragment() {
        long currentTimeMillis = System.currentTimeMillis();
        SceneXiaomanFragment sceneXiaomanFragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();

        // Exactly one argument is set: the id string when nothing has loaded, otherwise the
        // serialized config, each under its own decoded key, so the fragment sees either the id or
        // the whole config, never both.
        if (sceneConfig == null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } else {
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig);
        }
        sceneXiaomanFragment.setArguments(bundle);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return sceneXiaomanFragment;
    }

    @Override
    public void startActivity(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        context = getContext(context);
        Intent intent = new Intent(context, SceneXiaomanActivity.class);
        // The same either-or choice as the fragment arguments; putExtra with SceneConfig takes the
        // Serializable overload, which putSerializable above requires the type to support.
        if (sceneConfig == null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sceneId);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sceneConfig);
        }

        // Android refuses to start an activity from a non-Activity context, such as the
        // Application that getContext may return, unless FLAG_ACTIVITY_NEW_TASK is set; setFlags
        // is safe to use here because the intent has no other flags yet.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AppUtils2.startActivitySafely(context, intent);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270151L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the given context unchanged, or AdCoreContext.getApplication() when it is null.
     */
    private Context getContext(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            Application application = AdCoreContext.getApplication();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116270151L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return application;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1698116270151L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return context;
    }
}
