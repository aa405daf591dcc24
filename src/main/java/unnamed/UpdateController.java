/*
 * Declares control over an update flow. It covers starting the update for an activity, dismissing
 * it, downloading a URL, reporting whether it is running, and checking with a request bean whose
 * outcome arrives as an action string.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.componentprovider.config.bean.UpdateRequestBean;

public interface UpdateController {

    void startUpdate(Activity activity);
    void dismiss();

    void download(String downloadUrl);

    boolean isUpdating();

    void checkUpdate(UpdateRequestBean bean, UpdateResultCallback updateResultCallback);

    interface UpdateResultCallback {
        void onResult(String action);
    }
}
