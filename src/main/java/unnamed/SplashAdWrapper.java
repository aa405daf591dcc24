/*
 * Specializes the feed ad loader for splash placements by reporting the SPLASH source type and,
 * when a container view is supplied, rendering through a SplashStyle bound to that container. It
 * keeps only the most recent SplashStyle, destroying the previous one whenever a new render is
 * wrapped and again when the loader itself is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Splash 广告适配器
 * 
 */
public class SplashAdWrapper extends TtFeedAdLoader{
    private SplashStyle splashStyle ;

    public SplashAdWrapper(Context context, AdSource trackData, PositionConfigBean.PositionConfigItem configID
            , IAdListener listener, AdWorkerParams params,String preload) {
        super(context, trackData, configID, listener, params,preload);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        // Missing params or a missing container both mean there is nowhere to place a splash view,
        // so the parent's render is used unchanged.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if(bannerContainer == null){
            return super.wrapperRender(nativeAdRender);
        }
        SplashStyle splashStyle = new SplashStyle(application, bannerContainer);
        // A repeated wrap would otherwise leak the earlier style, so it is destroyed before the
        // new one replaces it.
        if(this.splashStyle != null){
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle;
        return splashStyle;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }


    @Override
    public void destroy() {
        // Parent cleanup runs first; clearing the field afterwards makes a second destroy call a
        // no-op for the style.
        super.destroy();
        if(this.splashStyle != null){
            this.splashStyle.destroy();
            this.splashStyle = null;
        }
    }
}
