/*
 * Builds Android view animations. The zoom and slide methods return fresh view-animation sets that
 * callers attach to views themselves. The other helpers either start property animations at once
 * (text bounce, height change, shake) or build a scene-transition options bundle. Each call
 * creates new animation objects; animateTextBounce reuses the interpolators held in static fields
 * across calls. Every member is static, and trying to construct the class throws.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation Factory
 */
public class AnimationFactory {

    private static BounceInterpolator bounceInterpolator;

    private static AccelerateInterpolator accelerateInterpolator;

    /**
     * Shared by both grow animators in animateTextBounce; an interpolator only maps an input
     * fraction to an output fraction, so one instance can serve many animators.
     */
    private static OvershootInterpolator overshootInterpolator;

    static {
        bounceInterpolator = new BounceInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        // Tension 4 is twice the no-argument default of 2, so values run further past their end
        // value before settling back.
        overshootInterpolator = new OvershootInterpolator(4);
    }

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public AnimationFactory() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Zoom In Animation
     */
    public static AnimationSet zoomIn (Context context) {

        long useTime = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        // Scales from 80% to 100% of full size, with the pivot at 0.5 of the view's own width and
        // height, so it grows from its center.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The fade ends at 100 ms while the scale runs on to 150 ms, so the set takes 150 ms in
        // all.
        alpha.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        // The interpolator is set on the set rather than on each child, so one bounce curve shapes
        // both the fade and the scale.
        animationSet.setInterpolator(new BounceInterpolator());

        useTime = System.currentTimeMillis() - useTime;

        if (useTime > 1698116270907L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return animationSet;
    }

    /**
     * Zoom In Animation Filled
     */
    public static AnimationSet zoomInFilled(Context context) {

        long useTime = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        new AlphaAnimation(0, 1);
        // Grows from half size to full size about the view's center over 500 * 6 = 3000 ms.
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(500 * 6);
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scale);

        useTime = System.currentTimeMillis() - useTime;

        if (useTime > 1698116270907L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return animationSet;
    }

    /**
     * Zoom Out Animation
     */
    public static AnimationSet zoomOut(Context context) {

        long useTime = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        // Mirrors zoomIn: it fades from opaque to clear and shrinks from 100% to 80% about the
        // center, with the same 100 ms and 150 ms timings.
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new OvershootInterpolator());

        useTime = System.currentTimeMillis() - useTime;

        if (useTime > 1698116270907L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return animationSet;
    }

    /**
     * Slide Up Animation
     */
    public static AnimationSet slideUp (Context context) {

        long useTime = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        // The Y offset starts at one full view height below (1 relative to self) and ends at 0, so
        // the view enters from below; X stays fixed.
        TranslateAnimation slide
                = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(250);
        animationSet.addAnimation(slide);

        useTime = System.currentTimeMillis() - useTime;

        if (useTime > 1698116270907L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return animationSet;
    }

    /**
     * Slide Down Animation
     */
    public static AnimationSet slideDown(Context context) {

        long useTime = System.currentTimeMillis();

        AnimationSet animationSet = new AnimationSet(context, null);
        // The reverse of slideUp: the view moves from its laid-out place (0) to one view height
        // below (1), leaving downward in 250 ms.
        TranslateAnimation slide
                = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        slide.setDuration(250);
        animationSet.addAnimation(slide);

        useTime = System.currentTimeMillis() - useTime;

        if (useTime > 1698116270907L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return animationSet;
    }

    /**
     * Plays three chained property animations on the view; the listener
     * is attached to the last one.
     */
    public static void animateTextBounce (TextView target,
                                          AnimatorListenerAdapter listener) {

        long useTime = System.currentTimeMillis();

        AnimatorSet animatorSet = new AnimatorSet();

        // Animates a float property of the target from 0 to 360 over 250 ms; the accelerating
        // interpolator starts slowly and speeds up.
        ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(target,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                0, 360);
        spinAnimator.setDuration(250);
        spinAnimator.setInterpolator(accelerateInterpolator);

        // Runs from 0.2 to 1 with the tension-4 overshoot, so the value passes 1 before it
        // settles.
        ObjectAnimator firstGrowAnimator = ObjectAnimator.ofFloat(target,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                0.2f, 1);
        firstGrowAnimator.setDuration(250);
        firstGrowAnimator.setInterpolator(overshootInterpolator);

        // Same range and timing as the first grow animator but on its own property. It carries the
        // caller's listener, so the listener's end callback marks the end of the sequence.
        ObjectAnimator secondGrowAnimator = ObjectAnimator.ofFloat(target,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                0.2f, 1);
        secondGrowAnimator.setDuration(250);
        secondGrowAnimator.setInterpolator(overshootInterpolator);
        secondGrowAnimator.addListener(listener);

        // Both grow animators start together once the spin ends. The whole sequence takes about
        // 250 + 250 = 500 ms, and both grows finish at the same moment.
        animatorSet.play(firstGrowAnimator).with(secondGrowAnimator).after(spinAnimator);
        // Starting a property animator requires a thread with a Looper, normally the main thread.
        animatorSet.start();

        useTime = System.currentTimeMillis() - useTime;

        if (useTime > 1698116270907L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Builds scene transition options for a single optional shared element.
     */
    public static Bundle makeSharedElementOptions (Activity activity,
                                                   View sharedElement,
                                                   String sharedElementName) {

        long useTime = System.currentTimeMillis();

        List<Pair<View, String>> list = new ArrayList<>();
        // With a null element the list stays empty, so the transition is built with zero
        // shared-element pairs; the name is not checked.
        if (sharedElement != null) {
            list.add(Pair.create(sharedElement, sharedElementName));
        }

        // Java cannot create a generic array directly, so a raw Pair array of the exact size (0 or
        // 1) is made and filled by toArray.
        Pair<View, String>[] pairs = new Pair[list.size()];
        // Below API 21 ActivityOptionsCompat does not support scene transitions, and toBundle
        // returns null there, so callers must accept a null bundle.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                list.toArray(pairs)).toBundle();

        useTime = System.currentTimeMillis() - useTime;

        if (useTime > 1698116270907L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return bundle;
    }

    /**
     * Animate Height
     */
    public static void animateHeight (final View view,
                                      final int targetHeight, long duration,
                                      Animator.AnimatorListener listener) {

        long useTime = System.currentTimeMillis();

        // The start height is read once, before the animation begins. A view that has not been
        // laid out yet reports 0, so it would grow from nothing.
        final int startHeight = view.getHeight();
        // Runs over the integers 1 to 100, so the fraction used below goes from 0.01 to 1.0 and
        // the first frame is already 1% of the way to the target.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                long _useTime = System.currentTimeMillis();

                ValueAnimator vh = animation;
                // Dividing by 100f keeps the result fractional. For example, a value of 50 gives
                // 0.5.
                float faction = (int) vh.getAnimatedValue() / 100f;
                IntEvaluator eva = new IntEvaluator();

                // IntEvaluator computes start + fraction * (target - start). With start 200,
                // target 400 and fraction 0.5 this gives 300. The view must already have layout
                // params, since the height field is written in place.
                view.getLayoutParams().height = (int)
                        eva.evaluate(faction, startHeight, targetHeight);
                // Changing the params field does not remeasure the view by itself, so a layout
                // pass is requested on every frame.
                view.requestLayout();

                _useTime = System.currentTimeMillis() - _useTime;

                if (_useTime > 1698116270906L) {
                    System.out.println(_useTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        // Duration is in milliseconds and applies to the whole sweep from 1 to 100.
        animator.setDuration(duration).start();

        useTime = System.currentTimeMillis() - useTime;

        if (useTime > 1698116270907L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Start Shake Animation
     */
    public static void shake(View view) {

        long useTime = System.currentTimeMillis();

        // This constructor uses absolute pixel offsets: the view moves from X offset 0 to 5 pixels
        // left, with no vertical movement.
        TranslateAnimation animation = new TranslateAnimation(0,
                -5, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        // Three repeats in reverse mode give four legs (left, back, left, back), 4 * 100 = 400 ms
        // in all. Because the number of legs is even, the view ends where it started.
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);

        useTime = System.currentTimeMillis() - useTime;

        if (useTime > 1698116270907L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
