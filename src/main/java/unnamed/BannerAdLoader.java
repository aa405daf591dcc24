/*
 * Banner ad loader that does not load a banner. Once initialization finishes, loadAfterInit
 * records a load failure with code -100 and then calls the inherited loadNext. doShow only makes
 * the params banner container visible. isSupportCache always returns false, and destroy defers to
 * AdLoader. Each method times its own body and prints the elapsed milliseconds only when they
 * exceed a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {
    private AdView bannerView;

    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public BannerAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem pidConfig, IAdListener adListener, AdWorkerParams loadParam, String objectId) {
        super(context, source, pidConfig, adListener, loadParam, objectId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // The failure is recorded before loadNext is called, so the failure stat for this source
        // is logged before any further loading is attempted.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270241L) System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Hides the container and then attaches bannerView. Each -1 is
     * ViewGroup.LayoutParams.MATCH_PARENT, so the view fills the container in both directions.
     * doShow later reveals the container.
     */
    private void addBannerToContainer() {
        long startTime = System.currentTimeMillis();

        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(bannerView, -1, -1);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270241L) System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Only the container's visibility changes. Whatever views it already holds become visible,
        // and nothing is attached here.
        params.getBannerContainer().setVisibility(View.VISIBLE);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270241L) System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270241L) System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returning false tells AdLoader that instances of this loader must not be kept for reuse.
        return false;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        super.destroy();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270241L) System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
