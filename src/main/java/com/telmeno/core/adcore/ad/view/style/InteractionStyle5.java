/*
 * Renders interaction ad style 5, which animates its background and call-to-action button and
 * reuses that button for both the button text and the click target. The constructor looks up views
 * in mAdContainer right after super returns and starts the animations, caching the button in
 * mAdBtn for getBtnTV, getClickView and setNativeDate. initCountdownRender installs a nested
 * countdown renderer that writes an HTML-formatted remaining time into countdown_tv and hides it
 * once the count drops below zero. This style has no title or banner image view, so those getters
 * return null. setNativeDate lets the superclass bind data, then may replace the button text with
 * the ad description.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.Html;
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
import unnamed.ViewUtils;

public class InteractionStyle5 extends BaseInteractionRender {
    public InteractionStyle5(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // mAdContainer is read immediately after super, so the superclass constructor must already
        // have assigned it and filled it with views, or these lookups find nothing.
        View lightBg = mAdContainer.findViewById(R.id.light_bg);
        if (lightBg != null) {
            // 增加旋转动画
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // One full turn per 3000 ms with a linear interpolator gives a steady 120 degrees per
            // second, pivoting on the view's centre.
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotateAnimation);
        }
        mAdBtn = (TextView) mAdContainer.findViewById(R.id.ad_btn);
        if (mAdBtn != null) {
            // 增加缩放动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation followed by start() attaches the animation and schedules it, rather
            // than calling startAnimation.
            mAdBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    /**
     * No initializer, so the value assigned in the constructor stays. It may be null if the layout
     * has no ad_btn view.
     */
    private TextView mAdBtn;

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        // Replaces the default countdown renderer with this style's HTML one, bound to the view
        // from getCountdownTV.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A countdown updater that formats the remaining value into styled HTML text.
     */
    public static class CountdownTimeRender extends CountdownTextUpdater {

        CountdownTimeRender(TextView textView) {
            super(textView);
        }

        @Override
        public void render(int remain) {
            long startTime = System.currentTimeMillis();
            // The text view comes from the CountdownTextUpdater superclass and is the one passed
            // to the constructor.
            TextView tv = getTextView();
            if (tv != null) {
                // The remaining count fills the decoded format string, and Html.fromHtml turns the
                // markup into styled text.
                tv.setText(
                        Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), remain))
                );
            }

            // Text is still set for a negative value before the view is hidden. For example,
            // remain 3 displays 3, while remain -1 writes -1 and then hides the view.
            if (remain < 0) {
                ViewUtils.hide(tv);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270449L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();

        // Style 5 uses countdown_tv, unlike the native_interction_countdown_text id used by style
        // 4.
        TextView viewById = (TextView) mAdContainer.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtnview = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtnview;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, since this style has no title view. Callers must handle a missing title.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView adtagIV = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adtagIV;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // Returns the cached button instead of a new lookup, so it is the same view the
        // constructor animated.
        TextView btnTV = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }


    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The description view, looked up under ad_des.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The animated button is also the click target, so getBtnTV and getClickView return the
        // same view.
        View btnTV = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }


    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null because this style shows no banner image, unlike style 4.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // The layout resource for this style, containing the light_bg, ad_btn, countdown_tv and
        // close_btn ids used above.
        int ssdk_interction_style_5 = R.layout.ssdk_interction_style_5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_interction_style_5;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The banner container is looked up under the same id as in style 4.
        ViewGroup adContainer = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adContainer;
    }



    @Override
    protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns the constant 1, matching InteractionStyle4.
        return 1;
    }

    @Override
    public void setNativeDate(AbstractAdController<?> controller) {
        long startTime = System.currentTimeMillis();
        // The superclass binds its data first, so any button text set below overwrites whatever it
        // put on mAdBtn.
        super.setNativeDate(controller);
        String str = controller.getDescription();
        // Only descriptions longer than two characters are copied to the button. A two-character
        // description such as "Go" leaves the button text as the superclass set it.
        if (mAdBtn != null && str != null && str.length() > 2) {
            str = controller.getDescription().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 去掉末尾的换行符
            if (str.lastIndexOf("\n") == str.length() - 1) {
                // Removes just one trailing newline. For example, "Open now\n" (length 9, last
                // newline at index 8) becomes "Open now", and any earlier newlines stay.
                str = str.substring(0, str.length() - 1);
            }
            mAdBtn.setText(str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
