/*
 * Base for update dialogs: a subclass builds the dialog, and the final methods act on the stored
 * config and result. attach must run before dismiss or cancelUpdate can reach the dialog
 * controller. startUpdate passes the result and config to TaskRunner2's execute3.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class UpdatePrompt {
    protected UpdateConfig config;
    protected UpdateInfo result;
    private AdLoadListener3 dialogController;

    public final void attach(UpdateConfig config) {
        this.config = config;
        this.dialogController = config.getDialogController();
    }

    public void setResult(UpdateInfo result) {
        this.result = result;
    }

    public final void startUpdate() {
        TaskRunner2.getInstance().execute3(result, config);
    }

    protected final void dismiss() {
        if (dialogController != null) {
            dialogController.onCancel();
        }
    }

    protected final void cancelUpdate() {
        if (dialogController != null) {
            dialogController.onSuccess(result);
        }
        // This runs even when there is no controller, and it needs setResult to have been called
        // first, since it reads the result's version code.
        org.lzh.framework.updatepluginlib.util.lIii1i.li1llI1ll(result.getVersionCode());
    }

    public abstract Dialog createDialog(Activity activity);
}
