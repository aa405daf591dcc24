/*
 * Supplies the views of another interstitial ad layout to BaseInteractionRender. Most getters look
 * up a child of mAdContainer by id, while the countdown text and banner image getters return null
 * because this layout has neither. initBannerRender runs the base banner setup, then gives a
 * spacer view the height of the device status bar. The constructor does nothing beyond the base
 * class, so each getter performs its lookup every time it is called.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.StatusBarUtil;

public class InteractionStyle13 extends BaseInteractionRender {


    public InteractionStyle13(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getCountdownTV() {
        long startTsp = System.currentTimeMillis();
        // This layout has no countdown text view, so callers receive null and must allow for it.
        TextView tv = null;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv;
    }

    @Override
    public View getCloseBtn() {
        long startTsp = System.currentTimeMillis();
        // The close button id differs from InteractionStyle12's close_btn; each style maps the ids
        // of its own layout.
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTsp = System.currentTimeMillis();
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.advanced_view_container);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getIconIV() {
        long startTsp = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.iv_ad_icon);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTsp = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTsp = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTsp = System.currentTimeMillis();
        // Action text and click target are separate views here, unlike InteractionStyle12, where
        // the bottom button serves as both.
        TextView view = mAdContainer.findViewById(R.id.tv_action_text);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTsp = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTsp = System.currentTimeMillis();
        // The click area is a dedicated view rather than the action text returned by getBtnTV.
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTsp = System.currentTimeMillis();
        // No banner image view exists here, so banner content goes only through
        // getBannerContainer.
        ImageView imageView = null;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getAdContainerLayout() {
        long startTsp = System.currentTimeMillis();
        // Every id lookup in this class expects the views of this layout resource.
        int ssdk_interction_style_13 = R.layout.ssdk_interction_style_13;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_interction_style_13;
    }

    @Override
    protected void initBannerRender() {
        long startTsp = System.currentTimeMillis();
        // super runs first, so the base banner setup completes before the status bar spacer is
        // sized.
        super.initBannerRender();
        // tv_status_bar must exist in the layout and already have layout params; otherwise this
        // line or the next throws a NullPointerException.
        View status_bar = mAdContainer.findViewById(R.id.tv_status_bar);
        ViewGroup.LayoutParams layoutParams = status_bar.getLayoutParams();
        // The height is written into the existing params object in place; for example, a status
        // bar height of 72 makes the spacer 72 tall.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext().getResources());

        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long startTsp = System.currentTimeMillis();
        // Same image style code as InteractionStyle12, handed to the base.
        int ubfImageLoader = 1;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270448L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ubfImageLoader;
    }
}
