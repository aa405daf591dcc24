/*
 * Renders one layout for an interaction ad: it spins a background light and pulses the ad button,
 * and it hands the base renderer the views it asks for. The constructor starts both animations on
 * views from mAdContainer, so the base constructor must have set mAdContainer by the time super
 * returns. Each getter looks its view up by id in mAdContainer, or returns null where this layout
 * has no such element. The nested CountdownTimeRender turns each countdown tick into HTML text on
 * the countdown view and hides that view once the count goes negative.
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

import unnamed.CountdownTextUpdater;
import unnamed.ViewUtils;

public class InteractionStyle7 extends BaseInteractionRender {
    /**
     * Set once in the constructor and kept so getClickView returns the same view that carries the
     * pulse animation; null when the layout has no ad_btn.
     */
    private TextView mAdBtn;

    public InteractionStyle7(Context context, ViewGroup container) {
        super(context, container);
        // The light background is optional: when the layout lacks light_bg no rotation is started
        // and construction goes on.
        View lightBgView = mAdContainer.findViewById(R.id.light_bg);
        if (lightBgView != null) {
            // Both pivots are 0.5 relative to the view itself, so it spins about its own centre
            // rather than its top-left corner.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // With the linear interpolator and infinite repeat this gives a steady full turn every
            // 3000 ms, or 120 degrees per second, with no slow-down where one turn meets the next.
            rotateAnimation.setDuration(3_000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBgView.startAnimation(rotateAnimation);
        }

        mAdBtn = (TextView) mAdContainer.findViewById(R.id.ad_btn);
        if (mAdBtn != null) {
            // Both axes scale from 70% to 105% about the centre, so the button briefly grows past
            // its laid-out size.
            ScaleAnimation btnScale = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // REVERSE with INFINITE repeat makes the button grow for 200 ms and then shrink for
            // 200 ms, a 400 ms pulse that never stops.
            btnScale.setRepeatMode(Animation.REVERSE);
            btnScale.setRepeatCount(Animation.INFINITE);
            btnScale.setInterpolator(new AccelerateDecelerateInterpolator());
            btnScale.setDuration(200);
            // setAnimation only attaches the animation to the view; the start call on the next
            // line sets it running.
            mAdBtn.setAnimation(btnScale);
            btnScale.start();
        }
    }

    @Override
    protected void initCountdownRender() {
        long startTime = System.currentTimeMillis();
        // Wraps the countdown view in the nested renderer, so each tick goes through
        // CountdownTimeRender.render; if countdown_tv is missing, the renderer gets null and skips
        // setting text.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        // Looked up afresh on every call, not cached, and null when the inflated layout has no
        // countdown_tv.
        TextView view = (TextView) mAdContainer.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no title view, so null is returned every time.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No separate button text view is exposed; the pulsing ad_btn is reached through
        // getClickView instead.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Reads the field cached in the constructor instead of searching the layout again, so the
        // click target is exactly the animated button.
        TextView mAdBtn = this.mAdBtn;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdBtn;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view here; banner content goes in the group returned by
        // getBannerContainer.
        return null;
    }

    @Override protected int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A constant 1 for every instance, whatever the layout contains.
        return 1;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // The layout resource for this style; the ids looked up by the other getters are expected
        // to come from it.
        int layout = R.layout.ssdk_interction_style_7;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270450L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Static, so it holds no reference to the outer style and needs only the text view passed to
     * its constructor.
     */
    public static class  CountdownTimeRender extends CountdownTextUpdater {
        CountdownTimeRender(TextView countDownTextView) {
            super(countDownTextView);
        }

        @Override
        public void render(int secondRemaining) {
            long startTime = System.currentTimeMillis();
            TextView countDownTextView = getTextView();
            if (countDownTextView != null) {
                // The remaining seconds are the single format argument, and the result is parsed
                // as HTML, so any markup in the pattern styles the shown text.
                countDownTextView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Integer.valueOf(secondRemaining))));
            }
            // A negative count hides the view after its text is set: render(-1) updates the text
            // and then hides it, while render(0) leaves it visible.
            if (secondRemaining < 0) {
                ViewUtils.hide(countDownTextView);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270450L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
