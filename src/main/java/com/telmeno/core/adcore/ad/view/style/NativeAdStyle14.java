/*
 * Supplies BaseFeedRender with the views of layout ssdk_native_ad_style_14. Each getter looks up a
 * view in mAdContainer by id, so it finds something only after that container holds this layout.
 * Only the title, the click area, the banner container and the close button are bound; the button,
 * description, ad tag and banner image slots return null. It is the only style in this set that
 * exposes a close button, close_btn. Its click area is news_info rather than the banner or a
 * button.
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

public class NativeAdStyle14 extends BaseFeedRender{

    public NativeAdStyle14(Context context, ViewGroup nativeContainer) {
        super(context, nativeContainer);
    }

    //新闻标题字段
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // The title comes from news_title. The cast throws ClassCastException if that view is not
        // a TextView.
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return view;
    }

    //广告角标
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return null;
    }

    //广告按钮
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // There is no button view, so the click target is given directly by getClickView.
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // There is no description slot, even though news_info exists in this layout; it is used
        // only as the click area.
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return null;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // news_info is returned as a plain View without a cast, so any view type works here. It is
        // null if the id is missing.
        View view = mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return null;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // The banner render uses the single-argument constructor, the same as NativeAdStyle13.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // This layout must contain news_title, news_info, news_single_img and close_btn for every
        // non-null getter to find its view.
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return R.layout.ssdk_native_ad_style_14;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The view with this id must be a ViewGroup, or the cast throws ClassCastException.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return group;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // This is the only close button lookup in these styles. It is returned as a plain View and
        // is null if close_btn is absent.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;if(elapsed > 1698116270453L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return view;
    }
}
