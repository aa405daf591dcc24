/*
 * Forwards update lifecycle events to the callback taken from an UpdateConfig. Any Throwable from
 * a forwarded call is caught and routed to onFailure. onProgress also uses the config to attach
 * its prompt and hand it the update info, then either shows the prompt's dialog for the current
 * activity or starts the update directly. Without init, that config access throws and is reported
 * through onFailure; a null callback is tolerated in every method.
 */
package unnamed;

import android.app.Activity;

public final class UpdateCallbackDelegate implements AdLoadListener3 {

    private AdLoadListener3 delegate;
    private UpdateConfig updateConfig;

    public void init(UpdateConfig config){
        this.updateConfig = config;
        // The callback may be null; each forwarding method checks it before calling.
        delegate = config.getCallback();
    }
    @Override
    public void onFinish() {
        try {
            if (delegate != null) delegate.onFinish();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onProgress(UpdateInfo info) {
        try {
            if (delegate != null) delegate.onProgress(info);
            UpdatePrompt prompt = updateConfig.getUpdatePrompt();
            prompt.attach(updateConfig);
            prompt.setResult(info);
            Activity activity = org.lzh.framework.updatepluginlib.util.li1llI1ll.li1llI1ll().l();
            // The dialog path needs both a passing check on the current activity and the
            // strategy's needUpdate; if either fails, the update starts without a dialog.
            if (org.lzh.framework.updatepluginlib.util.l1I1.li1llI1ll(activity) && updateConfig.getUpdateStrategy().needUpdate(info))
                org.lzh.framework.updatepluginlib.util.illIIl.li1llI1ll(prompt.createDialog(activity));
            else
                prompt.startUpdate();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onStart() {
        try {
            if (delegate != null) delegate.onStart();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onFailure(Throwable errorInfo) {
        try {
            // Errors here are only printed, not rerouted, so a throwing failure callback cannot
            // recurse back into onFailure.
            if (delegate != null) delegate.onFailure(errorInfo);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void onCancel() {
        try {
            if (delegate != null) delegate.onCancel();
        } catch (Throwable t) {
            onFailure(t);
        }
    }

    @Override
    public void onSuccess(UpdateInfo obj) {
        try {
            if (delegate != null) delegate.onSuccess(obj);
        } catch (Throwable t) {
            onFailure(t);
        }
    }

}
