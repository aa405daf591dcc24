/*
 * Adapts a native ad loader for splash placement, reporting SPLASH as its source type. When the
 * worker params supply a banner container, wrapperRender builds a SplashStyle over it in place of
 * the given render and keeps it as the single owned style, destroying any previous one; without
 * params or container it defers to the parent. destroy releases the parent first, then the held
 * style. Each method times itself and prints only past a fixed large constant.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdAdapter extends NativeAdLoader {
    private SplashStyle splashStyle;

    public SplashAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        ViewGroup bannerContainer;
        long j = System.currentTimeMillis();
        AdWorkerParams adWorkerParams = this.params;
        // Missing params are treated like a missing container, so both fall back to the parent's
        // wrapping.
        if (adWorkerParams == null) {
            bannerContainer = null;
        } else {
            bannerContainer = adWorkerParams.getBannerContainer();
        }
        if (bannerContainer == null) {
            INativeAdRender wrapperRender = super.wrapperRender(iNativeAdRender);
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1698116270785L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperRender;
        }
        SplashStyle splashStyle = new SplashStyle(this.application, bannerContainer);
        // The old style is destroyed only after the new one exists, and the field is then replaced
        // so at most one style is held.
        SplashStyle splashStyle2 = this.splashStyle;
        if (splashStyle2 != null) {
            splashStyle2.destroy();
        }
        this.splashStyle = splashStyle;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1698116270785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashStyle;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long j = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1698116270785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long j = System.currentTimeMillis();
        super.destroy();
        SplashStyle splashStyle = this.splashStyle;
        if (splashStyle != null) {
            // Clearing the field makes a second destroy call skip the style.
            splashStyle.destroy();
            this.splashStyle = null;
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1698116270785L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
