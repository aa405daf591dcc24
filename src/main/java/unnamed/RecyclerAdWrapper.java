/*
 * Adapts a RecyclerAdData object to the AbstractAdController interface so callers can read its
 * title, images and other fields and bind it to their own views. Clicks reported by the SDK are
 * forwarded through notifyAdClicked. Ads of pattern type 2 also get a media view bound into the
 * container. setActivity must be called before onBindViews, because the stored activity is passed
 * straight to bindAdToView.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * bingomobi广告
 */

public class RecyclerAdWrapper extends AbstractAdController<RecyclerAdData> {

    /**
     * Set only through setActivity, and null until then.
     */
    private Activity activity;

    public RecyclerAdWrapper(RecyclerAdData recyclerAdData, IAdListener adListener) {
        super(recyclerAdData, adListener);
    }

    @Override
    public String getLogoUrl() {
        return adData.getFrom();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built on the first call from the first image URL, then returned unchanged on
        // later calls.
        if (keywords == null) {
            keywords = new ArrayList<>();
            String imgUrl = adData.getImgUrls()[0];
            keywords.add(imgUrl);
        }
        return keywords;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public int getAdType() {
        // Returns a drawable resource id for the tag image, not a numeric type code.
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public String getDescription() {
        return adData.getInteractionType() == 1 ? "" : "";
    }

    @Override
    public String getCallToAction() {
        return adData.getIconUrl();
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return adData.getContent();
    }

    @Override
    public String getImageUrl() {
        return "bingomobi";
    }

    @Override
    public void startLoad() {
        if (null != adData) {
            try {
                adData.destroy();
            } catch (Exception e) {
            }
        }
    }
    public void setActivity(Activity fromActivity) {
        this.activity = fromActivity;
    }
    @Override
    public void onBindViews(ViewGroup mViewContainer, List<View> clickViews) {
        // Nothing is bound when the ad data is missing or there are no click views.
        if (adData != null && clickViews != null && clickViews.size() > 0) {

            //容器
            if (mViewContainer == null) {
                // Without a container, the first click view is used if it is a ViewGroup,
                // otherwise its parent; a view with no parent leaves the container null, and null
                // then reaches both bind calls.
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    mViewContainer = (ViewGroup) view;
                } else if (view.getParent() == null) {
                    mViewContainer = null;
                } else {
                    mViewContainer = (ViewGroup) view.getParent();
                }
            }
            // The SDK receives its own copy of the list, so later changes to the caller's list do
            // not reach it.
            final List<View> clickableViewList = new ArrayList<>(clickViews);
            // Views are attached to the container's parent, one level above it, while the media
            // view below goes into the container itself.
            adData.bindAdToView(activity, mViewContainer == null ? null : (ViewGroup) mViewContainer.getParent(), clickableViewList, new RecylcerAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }
            });

            // pattern type 2 is a video ad
            if (adData.getAdPatternType() == 2) {
                // Every video callback is empty, so playback events are not reported onward.
                adData.bindMediaView(mViewContainer, new RecyclerAdMediaListener() {
                    @Override
                    public void onVideoLoaded() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }
                });
            }
        }
    }
    @Override
    public boolean isValid() {
        // Only interaction type 1 counts as valid.
        return adData.getInteractionType() == 1;
    }
}
