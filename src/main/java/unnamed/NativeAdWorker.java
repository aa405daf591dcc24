/*
 * Native ad worker that reuses the recycler feed ad setup and changes only the show step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeAdWorker extends RecyclerFeedAd {

    public NativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String tag) {
        super(context, adSource, positionConfigItem, adListener, workerParams, tag);
    }

    @Override
    public void doShow(Activity activity) {
        ((RecyclerAdWrapper) nativeAdData).setActivity(activity);
        // The activity is stored on the wrapper before rendering starts; the cast throws
        // ClassCastException if nativeAdData holds another type.
        renderNativeInteraction(activity);
    }
}
