/*
 * Adapts a Baidu NativeResponse to the AbstractAdController API. Getters read fields from the
 * response held in the inherited adData, and the image list is cached in the inherited keywords
 * field. Binding registers the click views with the SDK, whose click and exposure callbacks are
 * forwarded to the base class notify methods. getAdView lazily builds one XNativeView from the
 * constructor's context and reuses it. Every method brackets its body with a timing check that
 * prints the elapsed time only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd4 extends AbstractAdController<NativeResponse> {
    /**
     * Used only when getAdView creates the XNativeView.
     */
    private Context context;
    /**
     * Null until the first getAdView call, then the same rendered instance is returned on every
     * later call.
     */
    private XNativeView nativeView;

    public BaiduNativeAd4(Context context, NativeResponse adData, IAdListener adListener) {
        super(adData, adListener);
        this.context = context;
    }

    @Override
    protected void onBindView(ViewGroup nativeAdContainer, View clickView) {
        long start = System.currentTimeMillis();
        // Falls back to the list variant when the base class does not declare the looked-up method
        boolean implemented = true;
        // getDeclaredMethod searches only methods declared on AbstractAdController itself, not
        // inherited ones, matching the decoded name with parameters (ViewGroup, List).
        try {
            AbstractAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            // Lookup failure makes the code below wrap clickView into a one-element list and bind
            // through that path.
            implemented = false;
            e.printStackTrace();
        }
        if (!implemented) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            bindViews(nativeAdContainer, clickViewList); // Bound once through bindViews; the style's later bindViews does not bind again
        }
        long elapsed = System.currentTimeMillis() - start;
        // Same pattern as at the end of every method: the elapsed milliseconds plus a decoded
        // suffix are printed only when they exceed this constant.
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup nativeAdContainer, List<View> clickViewList) {
        long start = System.currentTimeMillis();
        // A null adData, or a null or empty list, skips registration, so no click or exposure
        // callbacks can fire for this ad.
        if (adData != null && clickViewList != null && clickViewList.size() > 0) {
            // Container choice: a given container wins; otherwise the first click view is used if
            // it is a ViewGroup, else its parent. For example, a TextView inside a LinearLayout
            // yields the LinearLayout, and a parentless TextView yields null.
            final View nativeAdView = nativeAdContainer == null ? (clickViewList.get(0) instanceof ViewGroup ? (ViewGroup) clickViewList.get(0) : clickViewList.get(0).getParent() == null ? null : (ViewGroup) clickViewList.get(0).getParent()) : nativeAdContainer;
            // The same list is passed as both click-view arguments, so every view in it triggers
            // onAdClick.
            adData.registerViewForInteraction((ViewGroup) nativeAdView, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the SDK click to the base controller's listener notification.
                    notifyAdClicked();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1698116270226L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long start = System.currentTimeMillis();
                    LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the same view chosen above before the shown
                    // notification is sent.
                    adData.recordImpression(nativeAdView);
                    notifyAdShowed();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1698116270226L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1698116270226L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1698116270226L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1698116270226L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public int getAdType() {
        long start = System.currentTimeMillis();
        // Returns a mipmap resource id from the module's R class, not a value read from the
        // response.
        int tmp = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public String getAppName2() {
        long start = System.currentTimeMillis();
        // Returns the response's Baidu logo URL.
        String tmp = adData.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String tmp = adData.getTitle();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        // Returns the response's description text.
        String tmp = adData.getDesc();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public String getCallToAction() {
        long start = System.currentTimeMillis();
        // Returns the response's icon URL.
        String tmp = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // Built once and then cached. A non-empty single image URL is preferred over the
        // multi-picture list. For example, an empty image URL with two multi-picture URLs gives a
        // list of two. With neither, an empty list is cached and never rebuilt.
        if (keywords == null) {
            keywords = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                keywords.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                keywords.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> tmp = keywords;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        // Label depends on isValid: action type 2 picks the download string, otherwise the detail
        // string. Resources come from AdCoreContext's global context, not the constructor's
        // context.
        String tmp = isValid() ? AdCoreContext.getContext().getResources().getString(R.string.baidu_ad_btn_ad_download) : AdCoreContext.getContext().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public boolean isValid() {
        long start = System.currentTimeMillis();
        // True only when the response's action type equals 2.
        boolean tmp = adData.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public String getLogoUrl() {
        long start = System.currentTimeMillis();
        // Returns the response's brand name.
        String tmp = adData.getBrandName();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public String getImageUrl() {
        long start = System.currentTimeMillis();
        // Returns a decoded constant string rather than a field of the response.
        String tmp = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Creation and rendering happen only on the first call. The progress bar is set to 1dp
        // gray on a black background.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            // The response is attached before render so the view renders this ad's content.
            nativeView.setNativeItem(adData);
            nativeView.render();
        }
        XNativeView tmp = nativeView;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }
}
