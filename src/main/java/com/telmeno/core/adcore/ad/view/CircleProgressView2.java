/*
 * Draws a track circle and a white arc that starts at 12 o'clock and grows clockwise with a 0 to 1
 * progress value. The view never changes the progress itself; callers set it through setProgress.
 * An animator handed over with setAnimator is only paused and resumed here, following window
 * visibility and attach/detach.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（开屏关闭按钮外圈）：从 12 点顺时针画到当前进度。
 * 绑定的动画在视图不可见或移出窗口时暂停，回来后继续。
 */
public class CircleProgressView2 extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /** 0 到 1 */
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes start 2 dp wide.
        float width = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // The track is translucent white, so the full ring stays faint under the arc.
        trackPaint.setColor(0x33FFFFFF);
        trackPaint.setStrokeWidth(width);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(width);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(float width) {
        trackPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgress(float progress) {
        // Input is clamped, so 1.3 draws a full ring and -0.2 draws nothing.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** 驱动进度的动画，随视图的可见与否暂停、继续 */
    public void setAnimator(ValueAnimator animator) {
        // Only a reference is kept; starting the animator and linking its updates to setProgress
        // are left to the caller.
        this.animator = animator;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            resumeAnimator();
        } else {
            pauseAnimator();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseAnimator();
        super.onDetachedFromWindow();
    }

    private void pauseAnimator() {
        // Only a running animator is paused, and resumeAnimator only resumes a paused one, so
        // neither ever starts an animator that was never started.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    private void resumeAnimator() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc's bounds are inset by padding plus half the stroke, so the stroke is not
        // clipped.
        float half = progressPaint.getStrokeWidth() / 2;
        arcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(arcRect, trackPaint);
        // -90 degrees is 12 o'clock, and the sweep is 360 × progress. For example, 0.25 draws a 90
        // degree arc ending at 3 o'clock.
        canvas.drawArc(arcRect, -90, 360 * progress, false, progressPaint);
    }
}
