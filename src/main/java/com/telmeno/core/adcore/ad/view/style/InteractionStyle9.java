/*
 * Builds one interstitial ad style on top of BaseInteractionRender. The constructor finds a bottom
 * button and a light view in mAdContainer and starts two endless animations: a slow spin on the
 * light and a fast pulse on the button. The getters give the base class the views to fill. The
 * pulsing button is both the button text view and the click target, and the getters return null
 * for title and banner image. setNativeDate lets the base class bind the ad first, then puts the
 * ad description on the button. The countdown text comes from the nested CountdownTimeRender,
 * created in initCountdownRender.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractAdController;
import unnamed.CountdownTextUpdater;

public class InteractionStyle9 extends BaseInteractionRender {

    /**
     * Set once in the constructor and returned by both getBtnTV and getClickView, so the button
     * text and the click area are the same view; setNativeDate also writes to it.
     */
    private final TextView mAdBtn;

    /**
     * mAdContainer is read right after super returns, so it must already hold views with ids
     * bottom_btn and fo_light. Otherwise findViewById returns null and the animation calls below
     * throw.
     */
    public InteractionStyle9(Context context ,  ViewGroup group){
        super(context,group);
        mAdBtn = mAdContainer.findViewById(R.id.bottom_btn);

        View mFoLight = mAdContainer.findViewById(R.id.fo_light);
        // One full turn around the view's own center (0.5, 0.5 relative to self). With a 6000 ms
        // duration and a linear interpolator it spins at a steady 60 degrees per second, forever.
        RotateAnimation anim = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(6000);
        anim.setRepeatCount(Animation.INFINITE);
        LinearInterpolator interpolator = new LinearInterpolator();
        anim.setInterpolator(interpolator);
        mFoLight.startAnimation(anim);

        // Scales both axes from 90% to 105% around the center. REVERSE with INFINITE repeat makes
        // it grow for 200 ms and shrink for 200 ms, a 400 ms pulse that never stops.
        ScaleAnimation foBtn = new ScaleAnimation(0.9f,1.05f,0.9f,1.05f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        foBtn.setRepeatMode(Animation.REVERSE);
        foBtn.setRepeatCount(Animation.INFINITE);
        foBtn.setInterpolator(new AccelerateDecelerateInterpolator());
        foBtn.setDuration(200);
        // setAnimation only attaches the animation to the view; the start() call that follows
        // marks it to begin on the next drawn frame.
        mAdBtn.setAnimation(foBtn);
        foBtn.start();
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView mCountDownTV = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mCountDownTV;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView mIconIV = mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mIconIV;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View mCloseBtn =  mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mCloseBtn;
    }

    /**
     * Always null: this style shows no title view.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView mAdTagIV =  mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdTagIV;
    }

    /**
     * Same view as getClickView, so button text and taps both go to the one TextView kept in
     * mAdBtn.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btnTV = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView mDecTV =  mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mDecTV;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View mClickView = mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mClickView;
    }

    /**
     * Always null: no banner image view in this style, though getBannerContainer still returns
     * advanced_view_container.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup view =  mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Requires a non-null nativeAd, because getDescription is called on it without a check. The
     * base binding runs first, so a usable description replaces whatever text the base put on the
     * button. A null description, or one of two characters or fewer, leaves the button as the base
     * set it.
     */
    @Override
    public void setNativeDate(AbstractAdController<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(nativeAd);
        String des = nativeAd.getDescription();
        if (mAdBtn != null) {
            if (des != null && des.length() > 2) {
                // The description is read a second time here and passed through replaceAll; the
                // null and length test above applied to the first read.
                des = nativeAd.getDescription().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // drop a single trailing line break
                if (des.lastIndexOf("\n") == (des.length() - 1)) {
                    // Example: "Open now\n" becomes "Open now", while "Go\n\n" becomes "Go\n",
                    // because only the last character is checked.
                    des = des.substring(0, des.length() - 1);
                }
                mAdBtn.setText(des);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * Binds the renderer to whatever getCountdownTV finds. If that view is missing, render later
     * does nothing, since it checks for null.
     */
    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270451L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the remaining countdown into the TextView given at construction, fetched again
     * through getTextView on each render call.
     */
    public static class CountdownTimeRender extends CountdownTextUpdater {
        CountdownTimeRender(TextView tv){
            super(tv);
        }
        @Override
        public void render(int countdown){
            long startTime = System.currentTimeMillis();
            TextView tv = getTextView();
            if(tv != null){
                // A positive count fills a format string as its only argument, so 3 is written
                // into the format. Zero or a negative count shows a fixed text instead.
                if(countdown > 0) {
                    tv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown));
                }else{
                    tv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270451L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
