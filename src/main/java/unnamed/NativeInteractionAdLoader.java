/*
 * Specializes the native ad loader for interaction placements. Showing an ad renders it as a
 * native interaction in the given activity, and the loader reports its source type as INTERACTION.
 * The constructor passes every argument unchanged to the parent loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class NativeInteractionAdLoader extends KsNativeAdLoader {
    public NativeInteractionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String appExtra) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, appExtra);
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // renderNativeInteraction comes from the parent class and draws the ad into the activity
        // passed to doShow.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270012L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}
    }

    /**
     * Constant for every instance, so ads from this loader are always tagged as the interaction
     * source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270012L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return AdSourceType.INTERACTION;
    }
}
