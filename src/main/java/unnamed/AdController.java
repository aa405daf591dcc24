package unnamed;

import android.app.Activity;

public interface AdController {

    void showAd(Activity activity, String pid, String scene, AdCallback callback);

    boolean isReady();

    long getTimeout();
}
