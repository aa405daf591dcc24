/*
 * Base for ad loaders whose ad source needs an Activity rather than any Context. The constructor
 * resolves an Activity from the given context, falls back to the current top activity, and keeps
 * it for subclasses. Cache support depends on that lookup having succeeded. When called before
 * loading, checkActivityContext handles a missing Activity by passing the request to the next
 * loader and recording a failure. Show failures go to the listener, with details only if the
 * listener supports them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * 需要Activity类型context的广告加载器基类。
 */
public abstract class AbstractActivityAdLoader extends BaseAdLoader {

    public Activity activity;
    /**
     * Starts at -100; nothing in this class assigns it again.
     */
    public int errorCode = -100;
    public String errorMessage = "";

    public AbstractActivityAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                    AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
        // If the context yields no Activity, the top activity is used, so this may be a different
        // screen than the caller's context; it stays null only when both lookups fail.
        activity = ActivityUtils.getActivityByContext(context);
        if(null == activity){
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public boolean isSupportCache() {
        // Cache support follows only from whether an Activity was found at construction time.
        if(activity != null){
            return true;
        }
        return false;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    public void notifyShowFailed(int errorCode, String errorMsg) {
        if (adListener != null) {
            // Listeners implementing IAdListener2 receive the code and message wrapped in an
            // ErrorInfo; plain listeners get the bare callback without any details.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }


    public boolean checkActivityContext() {
        if (activity == null) {
            LogUtil.info(AD_LOG_TAG, "Bingomobi不支持使用非Activity类型的context！");
            // The next loader is tried first, then the failure statistic is recorded; the false
            // result tells the caller to stop its own load.
            loadNext();
            loadFailStat("Bingomobi不支持使用非Activity类型的context！");
            if (AdCoreContext.getInstance().isDebugMode()) {
                Toast.makeText(context, sceneAdId + " Bingomobi不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

}
