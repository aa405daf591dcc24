/*
 * Follows the same scheme as NativeAdStyle5 but with the ssdk_native_ad_style_6 layout and its own
 * view ids. An AdvancedBannerRender draws into the fl_ad_img frame, and the button view is the
 * click target. This class does not override getShakeContainer, so whatever the base class defines
 * applies.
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

public class NativeAdStyle6 extends BaseFeedRender{
    public NativeAdStyle6(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer finds fl_ad_img through mAdContainer, so the render receives null
        // unless the layout is already inflated into mAdContainer when this hook runs.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ids looked up by the getters below must exist in this layout, or those getters
        // return null.
        int layout = R.layout.ssdk_native_ad_style_6;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }
    @Override
    public ImageView getIconIV(){
        long currentTimeMillis = System.currentTimeMillis();
        // The icon view is cast to ImageView, so the icon_img view in the layout must be an
        // ImageView.
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.icon_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV(){
        long currentTimeMillis = System.currentTimeMillis();
        // The title comes from ad_title and the description from des_tv; these ids are specific to
        // this layout.
        TextView view = (TextView) mAdContainer.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    @Override
    public ImageView getAdTagIV(){
        long currentTimeMillis = System.currentTimeMillis();
        // The tag view is cast to ImageView, so ad_tag must be an ImageView in the layout.
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    @Override
    public TextView getBtnTV(){
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    @Override
    public TextView getDesTV(){
        long currentTimeMillis = System.currentTimeMillis();
        // This is null when des_tv is absent from the layout; callers receive that null as is.
        TextView view = (TextView) mAdContainer.findViewById(R.id.des_tv);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    @Override
    public View getClickView(){
        long currentTimeMillis = System.currentTimeMillis();
        // Delegating to getBtnTV keeps the click target and the button text slot the same view, so
        // a change to the button id needs editing in only one place.
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }
    @Override
    public ImageView getBannerIV(){
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this style has no banner image view; banner content goes through
        // the fl_ad_img container instead.
        return null;
    }
    @Override
    public ViewGroup getBannerContainer(){
        long currentTimeMillis = System.currentTimeMillis();
        // fl_ad_img must be a ViewGroup in the layout, or this cast throws ClassCastException.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public View getCloseBtn(){
        long currentTimeMillis = System.currentTimeMillis();
        // This is null when the layout has no close_btn view.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
