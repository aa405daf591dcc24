/*
 * Draws a translucent dark layer over its children and cuts a rounded-rectangle hole around a
 * target view. The hole animates from full screen down to the target's screen bounds. setTarget
 * records the target rectangle, and show posts the animation onto the target view's queue. Each
 * animation frame moves the crossCircle bounds and invalidates, and dispatchDraw paints the mask
 * after the children. Touches use raw screen coordinates against the same rectangle: a press
 * inside is reported at once as a non-mask click, while a press outside is claimed and reported as
 * a mask click on release.
 */
package com.syvetor.drama.guide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;

import unnamed.DramaMainTabEvent;

public class GuideView extends FrameLayout {

    /**
     * isMaskClick is true when the gesture began outside the target rectangle, and false when it
     * began inside it.
     */
    interface ClickListener {
        void onClick(boolean isMaskClick);
    }

    private final int screenHeight;
    private final int screenWidth;
    private final Paint paint;


    // 新手引导蒙版相关的属性
    private DramaMainTabEvent target;

    private float targetLeft;
    private float targetTop;
    private float targetRight;
    private float targetBottom;



    private ClickListener clickListener;
    private ValueAnimator animator;
    private boolean pressedOutside = false;

    /**
     * Null when there is no target or the target had zero width or height at setTarget time;
     * drawMask draws nothing while it is null.
     */
    private int[] targetLocation;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Screen size is read once here, both as the fallback mask size and as the starting hole, so a
     * first draw before the animation clears the whole mask.
     */
    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        screenHeight = ScreenUtils.getAppScreenHeight();
        screenWidth = ScreenUtils.getAppScreenWidth();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Alpha 0xD9 (217 of 255) makes the mask about 85% opaque black.
        paint.setColor(Color.parseColor("#D9000000"));
        crossCircleLeft = 0;
        crossCircleTop = 0;
        crossCircleRight = screenWidth;
        crossCircleBottom = screenHeight;
    }


    /**
     * Example: a view at screen (100, 400) sized 200x80 gives the rectangle 100, 400, 300, 480. If
     * the view is not laid out yet, the four bounds keep their previous values, which start at 0,
     * so every press counts as outside.
     */
    public void setTarget(DramaMainTabEvent target) {
        this.target = target;
        targetLocation = target == null ? null : getScreenLocation(target.view);
        if (targetLocation != null) {
            targetLeft = targetLocation[0];
            targetTop = targetLocation[1];
            targetRight = targetLocation[0] + target.view.getWidth();
            targetBottom = targetLocation[1] + target.view.getHeight();
        }
    }

    public void show() {
        if (target != null) {
            // Posting to the target view's queue defers the start until messages already queued on
            // the UI thread have run.
            this.target.view.post(() -> {
                startAnimation();
            });
        }
    }

    private void startAnimation() {
        // The animator is built once and reused, so a later show restarts the shrink from 0.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(350);
            animator.addUpdateListener(this::onAnimationUpdate);
        }
        animator.start();
    }

    /**
     * Each edge moves linearly from the screen edge to the target edge. With screenWidth 1080,
     * targetLeft 100 and targetRight 300, percent 0.5 gives left 50 and right 300 + 0.5 * 780 =
     * 690.
     */
    private void onAnimationUpdate(ValueAnimator animation) {
        float percent = (float) animation.getAnimatedValue();
        crossCircleLeft = targetLeft * percent;
        crossCircleTop = targetTop * percent;
        crossCircleRight = targetRight + (1 - percent) * (screenWidth - targetRight);
        crossCircleBottom = targetBottom + (1 - percent) * (screenHeight - targetBottom);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, matching getLocationOnScreen. The strict
                // comparisons count edge pixels as outside.
                float x = event.getRawX();
                float y = event.getRawY();
                if (targetLeft < x && x < targetRight && targetTop < y && y < targetBottom) {
                    pressedOutside = false;
                    if (clickListener != null) {
                        clickListener.onClick(false);
                    }
                    // If default handling returns false here, the rest of this gesture, including
                    // ACTION_UP, is not delivered to this view.
                    return super.onTouchEvent(event);
                } else {
                    pressedOutside = true;
                    // Returning true claims the gesture, so the matching ACTION_UP reaches this
                    // method.
                    return true;
                }
            case MotionEvent.ACTION_UP:
                // pressedOutside is only set on ACTION_DOWN, so after an inside press the release
                // reports nothing.
                if (pressedOutside) {
                    if (clickListener != null) {
                        clickListener.onClick(true);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the mask lies over them.
        super.dispatchDraw(canvas);
        drawMask(canvas);
    }


    /**
     * Current hole bounds. They start at full screen in the constructor and are rewritten on each
     * animation frame.
     */
    private float crossCircleLeft;
    private float crossCircleTop;
    private float crossCircleRight;
    private float crossCircleBottom;

    private void drawMask(Canvas canvas) {
        if (targetLocation == null) {
            return;
        }
        RectF maskRectF;
        // Falls back to the screen size when the canvas reports a zero dimension.
        if (canvas.getWidth() == 0 || canvas.getHeight() == 0) {
            maskRectF = new RectF(0, 0, screenWidth, screenHeight);
        } else {
            maskRectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        }

        // The colour is reset on every draw because the hole step below leaves the paint
        // transparent.
        paint.setColor(Color.parseColor("#D9000000"));

        // The offscreen layer confines the clearing to the mask. Without it, DST_IN would also
        // erase the children's pixels beneath the hole.
        canvas.saveLayer(maskRectF, paint);

        canvas.drawRect(maskRectF, paint);

        // 将画笔颜色设置为透明
        paint.setColor(Color.TRANSPARENT);
        // DST_IN scales the destination by the source alpha, which is zero, so the mask inside the
        // rounded rectangle becomes fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (targetLocation != null) {
            //画中心的透明圆角矩形
            int cornerRadius = target.radius;
            // target is non-null here, because targetLocation is only set from a non-null target.
            RectF holeRect = new RectF(crossCircleLeft, crossCircleTop, crossCircleRight, crossCircleBottom);
            canvas.drawRoundRect(holeRect, cornerRadius, cornerRadius, paint);
        }
        // The xfermode is cleared so the next frame's full mask rectangle draws normally.
        paint.setXfermode(null);
        canvas.restore();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns null for a view with zero width or height, meaning one not yet measured.
     */
    private int[] getScreenLocation(View targetView) {
        int[] location = null;
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            location = new int[2];
            targetView.getLocationOnScreen(location);
        }
        return location;
    }
}
