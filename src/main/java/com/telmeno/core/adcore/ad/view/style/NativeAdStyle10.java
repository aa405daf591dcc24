/*
 * Binds a native feed-ad layout that carries an optional AdMarqueeView beside the usual ad views.
 * The constructor finds the marquee once, applies the given mode and, for modes 2 and 3, a color
 * set, then hides it. After that, only setDisplayMarquee toggles its visibility, after first
 * passing the flag to the base class. The other getters resolve views by id on each call.
 * getIconIV, getAdTitleTV and getBannerIV return null because this layout exposes none of them.
 * Banner images go through an AdvancedBannerRender built on the fl_ad_img container.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewUtils;

/**
 * Unlike style 1, this class keeps state: the marquee reference set in the constructor and reused
 * by setDisplayMarquee.
 */
public class NativeAdStyle10 extends BaseFeedRender {

    /**
     * Found once in the constructor and kept as a plain View; it is cast to AdMarqueeView at each
     * use and may be null when the layout lacks adMarqueeView.
     */
    private final View mAdMarqueeView;

    /**
     * mode is passed to the marquee unchanged and also selects the colors. For example, mode 3
     * sets three outer and three inner colors, while mode 1 only calls setMode and leaves the
     * view's own colors in place.
     */
    public NativeAdStyle10(Context context, ViewGroup adContainer, int mode) {
        super(context, adContainer);
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // Guards every marquee call here, so a layout without the marquee still builds; the colors
        // and the initial hide are then skipped.
        if (mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setMode(mode);
            // Mode 2 passes one color twice as a two-entry array. Mode 3 builds two separate
            // three-entry arrays and uses the two-argument setColors. Each value is a packed ARGB
            // int with a full 0xFF alpha byte.
            if (mode == 2) {
                ((AdMarqueeView) mAdMarqueeView).setColors(new int[]{0xFFFF9CB1, 0xFFFF9CB1});
            } else if (mode == 3) {
                int[] outside = new int[3];
                outside[0] = 0xFF3ACFFF;
                outside[1] = 0xFFF74DFF;
                outside[2] = 0xFF49FF41;

                int[] inside = new int[3];
                inside[0] = 0xFFFF5959;
                inside[1] = 0xFFF3FF32;
                inside[2] = 0xFF4BFFFC;

                ((AdMarqueeView) mAdMarqueeView).setColors(outside, inside);
            }
            // Starts hidden whatever the mode, so the marquee appears only after
            // setDisplayMarquee(true).
            ViewUtils.hide(mAdMarqueeView);
        }
    }
    @Override
    public void setDisplayMarquee(boolean display) {
        long startTime = System.currentTimeMillis();
        // The base class sees the flag before visibility changes, so its own marquee handling runs
        // first.
        super.setDisplayMarquee(display);
        if (display) {
            // Passes the field as it stands; unlike the constructor, this path has no null check
            // of its own.
            ViewUtils.show(mAdMarqueeView);
        } else {
            ViewUtils.hide(mAdMarqueeView);
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Layout for this style; it must contain iv_tag, tv_ad_btn, tv_ad_title, fl_ad_img,
        // close_btn and fl_shake_group for the getters to return views.
        int layoutid = R.layout.ssdk_native_ad_style_10;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return layoutid;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        // This layout has no icon view, so callers receive null.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        // The title getter returns null here; the tv_ad_title view is returned by getDesTV
        // instead.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView adTagIv = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return adTagIv;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView clickBtn = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return clickBtn;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The description is read from the tv_ad_title id, so text set through getDesTV lands in
        // that view.
        TextView tvSubtitle = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return tvSubtitle;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Resolves the same tv_ad_btn id as getBtnTV, looked up directly, so the button alone
        // takes clicks; changing the id means editing both methods.
        View adLayout = mAdContainer.findViewById(R.id.tv_ad_btn);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return adLayout;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // fl_ad_img is the group that initBannerRender wraps in AdvancedBannerRender.
        ViewGroup imgContainer = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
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
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup shakeContainer = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1698116270452L) { System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}) );}
        return shakeContainer;
    }
}
