/*
 * Draws one or two rounded-rectangle strokes whose sweep-gradient colours turn around the view's
 * centre. The colour setters and size changes only null the cached shaders; onDraw rebuilds them
 * lazily from the current size, colours and band count. A ValueAnimator runs only while the view
 * is attached and shown, and it feeds a 0 to 360 degree angle. onDraw applies that angle to the
 * gradient, not to the canvas, so the frame stays still while the colours move around it.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 广告外框的跑马灯：外圈（和可选的内圈）圆角描边上的渐变光带绕着边框转。
 * 光带数即渐变色在一圈里重复的次数。
 */
public class AdMarqueeView extends View {
    /**
     * One full turn takes two seconds.
     */
    private static final long ROUND_DURATION = 2000;

    private final Paint outsidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint insidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private final float density;
    /**
     * Default of two bands per turn.
     */
    private int marqueeCount = 2;
    private int[] outsideColors = new int[]{0xFFFF9CB1, 0xFFFFFFFF};
    private int[] insideColors;
    /**
     * A null shader means it must be rebuilt in onDraw; resetShaders sets both shaders to null
     * together.
     */
    private SweepGradient outsideShader;
    private SweepGradient insideShader;
    /**
     * Current gradient angle in degrees, written by the animator.
     */
    private float rotation;
    private ValueAnimator animator;

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        outsidePaint.setStyle(Paint.Style.STROKE);
        outsidePaint.setStrokeWidth(3 * density);
        insidePaint.setStyle(Paint.Style.STROKE);
        insidePaint.setStrokeWidth(2 * density);
    }

    /** 光带数 */
    public void setMarqueeCount(int count) {
        // Values below 1 become 1, so the ring array in makeShader always has room for at least
        // one copy of the colours.
        marqueeCount = Math.max(1, count);
        resetShaders();
    }

    /** 同 setMarqueeCount */
    public void setMode(int mode) {
        setMarqueeCount(mode);
    }

    /** 只有外圈的渐变色 */
    public void setColors(int[] colors) {
        setGradientColors(colors, null);
    }

    public void setColors(int[] outside, int[] inside) {
        setGradientColors(outside, inside);
    }

    /** 外圈、内圈的渐变色，内圈为 null 时不画内圈 */
    public void setGradientColors(int[] outside, int[] inside) {
        if (outside != null && outside.length > 0) {
            // A null or empty outside array keeps the previous outer colours.
            outsideColors = outside;
        }
        // A null or empty inside array turns the inner ring off.
        insideColors = inside != null && inside.length > 0 ? inside : null;
        resetShaders();
    }

    private void resetShaders() {
        outsideShader = null;
        insideShader = null;
        invalidate();
    }

    /** 颜色在一圈里重复光带数次，首尾相接 */
    private SweepGradient makeShader(int[] colors) {
        // A single colour is doubled, because SweepGradient needs at least two colours.
        if (colors.length == 1) {
            colors = new int[]{colors[0], colors[0]};
        }
        // The colours repeat marqueeCount times, and one extra slot closes the ring. For example,
        // colours {A, B} with count 2 give A B A B A. The last entry equals the first, so there is
        // no seam at 0/360 degrees, and null positions spread the entries evenly.
        int[] ring = new int[colors.length * marqueeCount + 1];
        for (int i = 0; i < ring.length - 1; i++) {
            ring[i] = colors[i % colors.length];
        }
        ring[ring.length - 1] = ring[0];
        // The centre comes from the current size, which is why onSizeChanged discards the cached
        // shaders.
        return new SweepGradient(getWidth() / 2f, getHeight() / 2f, ring, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetShaders();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops frame callbacks to a view that is off-screen.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimator();
    }

    /** 只在窗口里看得见时转 */
    private void updateAnimator() {
        // isShown requires this view and all its ancestors to be visible, so a hidden parent also
        // stops the animation.
        boolean run = isAttachedToWindow() && isShown();
        if (run && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(ROUND_DURATION);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            // Each frame stores the angle and asks for a redraw; the linear interpolator gives a
            // steady speed.
            animator.addUpdateListener(animation -> {
                rotation = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else if (!run && animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before layout, because the shader centre depends on the size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (outsideShader == null) {
            outsideShader = makeShader(outsideColors);
            insideShader = insideColors != null ? makeShader(insideColors) : null;
        }
        // Both rings share one matrix, so their gradients turn together about the view's centre.
        matrix.setRotate(rotation, getWidth() / 2f, getHeight() / 2f);
        float radius = 8 * density;
        // The rect is inset by half the stroke width so the stroke is not clipped at the view's
        // edges.
        float half = outsidePaint.getStrokeWidth() / 2;
        outsideShader.setLocalMatrix(matrix);
        outsidePaint.setShader(outsideShader);
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, outsidePaint);
        if (insideShader != null) {
            // Inset is the outer stroke, plus a 2 dp gap, plus half the inner stroke. At density 3
            // that is 9 + 6 + 3 = 18 px.
            float inset = outsidePaint.getStrokeWidth() + 2 * density + insidePaint.getStrokeWidth() / 2;
            insideShader.setLocalMatrix(matrix);
            insidePaint.setShader(insideShader);
            rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawRoundRect(rect, radius, radius, insidePaint);
        }
    }
}
