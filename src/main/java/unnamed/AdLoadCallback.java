/*
 * Reports whether an ad load succeeded or failed, with its context.
 */
package unnamed;

import android.content.Context;

public interface AdLoadCallback {

    void onAdLoaded(Context context, Presenter ad);
    void onAdFailed(Context context, Presenter ad);
}
