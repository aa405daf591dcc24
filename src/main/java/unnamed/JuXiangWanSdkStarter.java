/*
 * Launches the JuXiangWan content SDK for one scene id. startActivity first gives the display
 * label and tracker to the scene module, then openTask requests the scene's config over the
 * network. On success the config is stored in a field and passed, together with the activity, to
 * the module's startSdk. On failure the error message is reported to the tracker. The module is
 * looked up once from ModuleRegistry at construction and reused for every call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.integral.tracking.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.tracking.MaterialTracker;

public final class JuXiangWanSdkStarter implements IntegralLauncher {

    private final String sceneId;
    private SceneConfig config;
    private IJuXiangWanSceneModule sceneModule;

    public JuXiangWanSdkStarter(String sceneId) {
        this.sceneId = sceneId;
        sceneModule = ModuleRegistry.getModule(IJuXiangWanSceneModule.class);
    }

    @Override
    public void openTask(Activity activity, final MaterialTracker tracker) {
        // The request uses the application context, while the activity itself is held for startSdk
        // until the response arrives.
        new SceneNetworkController(activity.getApplicationContext())
                .getJuXiangWanConfig(sceneId)
                .setListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleConfig((SceneConfig) response);
                    }

                    public void handleConfig(SceneConfig config) {
                        JuXiangWanSdkStarter.this.config = config;
                        sceneModule.startSdk(activity, JuXiangWanSdkStarter.this.config);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // With a null tracker, request failures are not reported anywhere.
                        if (tracker != null) {
                            tracker.reportEventWithData(error.getMessage());
                        }
                    }
                })
                .executeRequest();
    }

    @Override
    public void startActivity(Activity activity, JuXiangWanLabel label, MaterialTracker tracker) {
        // The label and listener are set before the config request, so they are already in place
        // when startSdk runs.
        sceneModule.setShowModule(label);
        sceneModule.setListener(tracker);
        openTask(activity, tracker);
    }

    private Context getContext(Context context) {
        if (context == null) return AdCoreContext.getApplication();
        return context;
    }
}
