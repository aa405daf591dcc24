/*
 * Supplies the views of one interstitial ad layout to BaseInteractionRender. Most getters find a
 * child of mAdContainer by id or return null where this layout has no such view, and
 * getAdContainerLayout names the layout those ids belong to. The constructor caches the bottom
 * button, the countdown title row and the scene title image, then starts a pulsing scale animation
 * on the button. setNativeDate writes the ad's description onto that same button.
 * initCountdownRender attaches a render that writes the remaining seconds into the countdown text
 * and, once time runs out, swaps the countdown row for the scene title image.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdController;
import unnamed.CountdownTextUpdater;

public class InteractionStyle12 extends BaseInteractionRender {


    /**
     * Cached bottom button: it is the view getClickView returns, the text target of setNativeDate,
     * and the view that carries the pulse animation.
     */
    private TextView mBottomBtn;
    /**
     * Row holding the countdown title; CountdownTimeRender hides it once the count reaches zero.
     */
    private LinearLayout llCountdownTitle;
    /**
     * Image that CountdownTimeRender makes visible in place of the countdown row when the count
     * ends.
     */
    private ImageView sceneTitleIv;

    public InteractionStyle12(Context context, ViewGroup container) {
        super(context, container);
        // These lookups run after super, so mAdContainer must already hold the layout's views; a
        // missing bottom_btn leaves mBottomBtn null, and the setAnimation call below then throws.
        this.mBottomBtn = (TextView)mAdContainer.findViewById(R.id.bottom_btn);
        this.llCountdownTitle = (LinearLayout) mAdContainer.findViewById(R.id.ll_countdown_title);
        this.sceneTitleIv = (ImageView)mAdContainer.findViewById(R.id.scene_title_iv);
        // Scales from 90% to full size about the view's centre (pivot 0.5, 0.5 of its own width
        // and height), so the button grows in place rather than from its top-left corner.
        ScaleAnimation a = new ScaleAnimation(0.9f, 1, 0.9f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats makes every 200 ms pass run back the other way, so one
        // shrink-grow cycle takes 400 ms and never ends on its own.
        a.setRepeatMode(Animation.REVERSE);
        a.setRepeatCount(Animation.INFINITE);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.setDuration(200);
        // setAnimation only attaches the animation to the view; start() then marks it to begin on
        // the next drawn frame.
        mBottomBtn.setAnimation(a);
        a.start();
    }

    @Override
    public TextView getCountdownTV() {
        long startTsp = System.currentTimeMillis();
        // initCountdownRender passes the view returned here to CountdownTimeRender, so the seconds
        // are written into native_interction_countdown_text.
        TextView view = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startTsp = System.currentTimeMillis();
        // This layout has no icon view, so null is returned and callers must allow for it.
        ImageView imageView = null;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public View getCloseBtn() {
        long startTsp = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTsp = System.currentTimeMillis();
        // There is no title view in this layout; the caller receives null.
        TextView view = null;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTsp = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTsp = System.currentTimeMillis();
        // This is the same bottom_btn view that mBottomBtn holds, looked up again rather than read
        // from the field. Text set through getBtnTV and through setNativeDate therefore lands on
        // one view, and the last write is what shows.
        TextView view = mAdContainer.findViewById(R.id.bottom_btn);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTsp = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTsp = System.currentTimeMillis();
        // The pulsing bottom button is reported as the click area.
        TextView mBottomBtn1 = mBottomBtn;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mBottomBtn1;
    }

    @Override
    public ImageView getBannerIV() {
        long startTsp = System.currentTimeMillis();
        // No banner image view exists here, so banner content can only go through
        // getBannerContainer.
        ImageView imageView = null;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getAdContainerLayout() {
        long startTsp = System.currentTimeMillis();
        // Every id lookup in this class expects the views of this layout resource.
        int ssdk_interction_style_12 = R.layout.ssdk_interction_style_12;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_interction_style_12;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTsp = System.currentTimeMillis();
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.advanced_view_container);
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    protected void initCountdownRender() {
        long startTsp = System.currentTimeMillis();
        // The render below is an inner class, so besides the text view from getCountdownTV it also
        // reaches this instance's llCountdownTitle and sceneTitleIv.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractAdController<?> nativeAd) {
        long startTsp = System.currentTimeMillis();
        // super runs first and the description is written afterwards. If the base also writes to
        // bottom_btn, this later write is the one that shows.
        super.setNativeDate(nativeAd);
        // A null ad is still passed to super, but the button text is left unchanged.
        if (nativeAd != null) {
            mBottomBtn.setText(nativeAd.getDescription());
        }
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long startTsp = System.currentTimeMillis();
        // Image style code handed to the base; InteractionStyle13 returns the same value.
        int ubfImageLoader = 1;
        long endTsp = System.currentTimeMillis();
        long l = endTsp-startTsp;
        if(l>1698116270447L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ubfImageLoader;
    }

    /**
     * Non-static so that render can change the visibility of the outer instance's views.
     */
    private class CountdownTimeRender extends CountdownTextUpdater {

        CountdownTimeRender(TextView tv) {
            super(tv);
        }

        @Override
        public void render(int currentTime) {
            long startTsp = System.currentTimeMillis();
            TextView tv = getTextView();
            if (tv != null) {
                if (currentTime > 0) {
                    tv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),currentTime));
                } else {
                    // For example, render(1) then render(0) leaves "1"-formatted text in the view
                    // but hides its row, so the image takes its place. Further non-positive calls
                    // repeat the same swap with no further change.
                    llCountdownTitle.setVisibility(View.GONE);
                    sceneTitleIv.setVisibility(View.VISIBLE);
                }
            }
            long endTsp = System.currentTimeMillis();
            long l = endTsp-startTsp;
            if(l>1698116270447L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
