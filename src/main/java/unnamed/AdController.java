/*
 * Declares how an ad is shown with a callback, whether one is ready, and its timeout.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.componentprovider.storage.AdCallback;

public interface AdController {

    void showAd(Activity activity, String pid, String scene, AdCallback callback);

    boolean isReady();

    long getTimeout();
}
