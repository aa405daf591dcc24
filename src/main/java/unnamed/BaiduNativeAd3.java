/*
 * Wraps a Baidu NativeResponse in the program's AbstractAdController so the ad core can bind
 * views, receive exposure and click events and read ad content. Binding runs through onBindView,
 * which either hands one view to bindViews or binds nothing, and onBindViews, which picks a
 * container and registers the views with the Baidu SDK. SDK callbacks are forwarded to the base
 * controller's notifyAdShowed and notifyAdClicked. The getters map NativeResponse fields onto the
 * controller's accessors, and the image list is cached in the inherited keywords field after the
 * first call. Most methods also time themselves and print the elapsed time only past a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends AbstractAdController<NativeResponse>{
    /**
     * Hands the SDK response and listener to the base controller; the methods below then read the
     * response through the inherited adData field.
     */
    public BaiduNativeAd3(NativeResponse baiduAd, IAdListener listener) {
        super(baiduAd, listener);
    }

    @Override
    protected void onBindView(ViewGroup clickView, View view) {
        long startTime = System.currentTimeMillis();
        List<View> views = new ArrayList<>();

        boolean findClickViewMethod = false;
        try {
            // Reflection probe: the lookup succeeds only if AbstractAdController itself declares a
            // method with the decoded name taking (ViewGroup, List), because getDeclaredMethod
            // ignores inherited methods.
            AbstractAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            findClickViewMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the probe finds the method, nothing is bound here at all; only the fallback wraps
        // the single view in a list and routes it through bindViews, which leads to onBindViews.
        if(!findClickViewMethod) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            views.add(view);
            bindViews(clickView, views); // 经 bindViews 只绑一次，样式随后的 bindViews 不再重复绑定
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // Same timing pattern as every method here: the elapsed milliseconds are printed only when
        // they exceed the fixed constant, so normal calls print nothing.
        if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onBindViews(ViewGroup clickView, List<View> views) {
        long startTime = System.currentTimeMillis();
       // A null response, null list or empty list skips registration entirely, so no exposure or
       // click callbacks will ever fire for this bind.
       if(adData != null && views != null && views.size() > 0) {
           // Container fallback: the first view itself if it is a ViewGroup, otherwise its parent;
           // a detached non-group first view leaves clickView null when it is registered.
           if(clickView == null) {
               View firstView = views.get(0);
               if(firstView instanceof ViewGroup) {
                   clickView = (ViewGroup) firstView;
               } else {
                   if(firstView.getParent() != null) {
                       clickView = (ViewGroup) firstView.getParent();
                   }
               }
           }
           // The anonymous listener below can only capture an effectively final variable, and
           // clickView may have been reassigned above, so a final copy is taken.
           ViewGroup finalClickView = clickView;
           // The same views list is passed for both view-list parameters, so every bound view
           // takes part in both roles the SDK accepts.
           adData.registerViewForInteraction(clickView, views, views, new NativeResponse.AdInteractionListener() {
               /**
                * 广告曝光成功回调
                */
               @Override
               public void onADExposed() {
                   long elapsed;
                   long startTime = System.currentTimeMillis();
                   LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                   // The impression is recorded on the chosen container before the controller is
                   // told the ad was shown.
                   adData.recordImpression(finalClickView);
                   BaiduNativeAd3.this.notifyAdShowed();
                   elapsed = System.currentTimeMillis() - startTime;
                   if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               /**
                * 广告点击回调
                */
               @Override
               public void onAdClick() {
                   long elapsed;
                   long startTime = System.currentTimeMillis();
                   LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                   // Only the click is forwarded; no impression is recorded on this path.
                   BaiduNativeAd3.this.notifyAdClicked();
                   elapsed = System.currentTimeMillis() - startTime;
                   if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               @Override
               public void onAdUnionClick() {
                   long elapsed;
                   long startTime = System.currentTimeMillis();
                   elapsed = System.currentTimeMillis() - startTime;
                   if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               @Override
               public void onADExposureFailed(int i) {
                   long elapsed;
                   long startTime = System.currentTimeMillis();
                   elapsed = System.currentTimeMillis() - startTime;
                   if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               @Override
               public void onADStatusChanged() {
                   long elapsed;
                   long startTime = System.currentTimeMillis();
                   elapsed = System.currentTimeMillis() - startTime;
                   if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
           });
       }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }



    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return R.mipmap.sceneadsdk_module_baidu_ad_logo; }
    }

    @Override
    public String getAppName2() {
        long startTime = System.currentTimeMillis();
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return adData.getBaiduLogoUrl(); }
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return adData.getTitle(); }
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return adData.getDesc(); }
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return adData.getIconUrl(); }
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if(keywords == null) {
            keywords = new ArrayList<>();
            if(!TextUtils.isEmpty(adData.getImageUrl())) {
                keywords.add(adData.getImageUrl());
            } else if(adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                keywords.addAll(adData.getMultiPicUrls());
            }
        }
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return keywords; }
    }



    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        // The button text follows isValid: a true result picks the download label, anything else
        // the detail label.
        int id = isValid() ? R.string.baidu_ad_btn_ad_download: R.string.baidu_ad_btn_ad_detail;
        // Needs AdCoreContext to hold a context already; the string is read from its resources on
        // each call.
        String description =  AdCoreContext.getContext().getResources().getString(id);
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return description; }
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return adData.getAdActionType() == 2; }
    }

    @Override
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return adData.getBrandName(); }
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return StringDecoder.decode(new byte[]{}, new byte[]{}); }
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        { long elapsed = System.currentTimeMillis() - startTime; if (elapsed > 1698116270225L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); return null; }
    }
}
