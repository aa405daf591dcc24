/*
 * Binds one native feed-ad layout to the child views that BaseFeedRender fills in. Each getter
 * looks the view up by id inside mAdContainer on every call, and nothing is cached, so the result
 * follows the current contents of the container. getAdContainerLayout names the layout resource.
 * initBannerRender wraps the view returned by getBannerContainer in an AdvancedBannerRender, while
 * getBannerIV returns null, so this style has no plain banner ImageView. getClickView reuses
 * getBtnTV, so the button is also the click target.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle1 extends BaseFeedRender {
    /**
     * Hands both arguments straight to BaseFeedRender; this style keeps no fields of its own and
     * reads every view through the inherited mAdContainer.
     */
    public NativeAdStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // findViewById yields null when the layout has no view with this id; the cast passes the
        // null through, so callers must accept a missing title.
        TextView adTitleTv = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return adTitleTv;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // The tag image is looked up under ad_tag here, while styles 10 and 11 use iv_tag, so each
        // style's getter must match its own layout.
        ImageView adTagIv = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return adTagIv;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView clickBtn = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return clickBtn;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The description view comes from the ad_subtitle id; the other two styles read their
        // description from a differently named id.
        TextView tvSubtitle = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return tvSubtitle;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Delegates to getBtnTV rather than repeating the lookup, so any change to the button id
        // moves the click target with it.
        TextView clickView = getBtnTV();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        // Always null for this style: the image area is handed to AdvancedBannerRender through
        // getBannerContainer in initBannerRender, not to an ImageView.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Resource id of the layout that this style's getters expect. Every id looked up in this
        // class has to exist in it, or the matching getter returns null.
        int layoutId = R.layout.ssdk_native_ad_style_1;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return layoutId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Holds the advanced_view_container group; initBannerRender passes exactly this result to
        // AdvancedBannerRender, null included.
        ViewGroup imgContainer = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return imgContainer;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return closeBtn;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iconIV = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return iconIV;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Calls getBannerContainer at this moment, so the container must already be in
        // mAdContainer when the base class runs this hook.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
    }

    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // The shake group is found under fl_shake_group, the same id all three styles use.
        ViewGroup shakeContainer = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return shakeContainer;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long startTime = System.currentTimeMillis();
        // Overrides a protected hook, so only BaseFeedRender and its subclasses read the discount
        // view; it returns null when the layout lacks discount_tag.
        TextView discountIV = (TextView) mAdContainer.findViewById(R.id.discount_tag);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return discountIV;
    }
}
