/*
 * Draws a rounded-rectangle outline inset by half the stroke width, with its stroke colored from a
 * bitmap, and animates dashes travelling along it in a loop. The first onLayout builds the path
 * from the view size, measures its length, splits that length into two dash/gap pairs and starts a
 * ValueAnimator. Each animator update swaps in a new DashPathEffect with a shifted phase and
 * invalidates, so onDraw redraws the same path with moved dashes. Detaching from the window
 * cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleRes) {
    /**
     * Shared by onDraw and the animator: the animator replaces its pathEffect on every frame, and
     * onDraw strokes the path with it.
     */
    private var strokePaint: Paint = Paint()
    private var radius = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_20)
    /**
     * Every path coordinate is inset by half this width, so the outer edge of the stroke touches
     * the view bounds and is not clipped.
     */
    val stroke_width = SizeUtils.dp2px(6f).toFloat()
    private var path: Path? = null
    private var animator: ValueAnimator? = null
    private var pathLength: Float = 0f
    /**
     * Stays null until the first layout, and the animator update listener does nothing until it is
     * set.
     */
    private var dashIntervals: FloatArray? = null
    val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    init {
        strokePaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = stroke_width
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            val bitmap =
                BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
            // The stroke takes its color from the bitmap pixel at the same view coordinate, and
            // CLAMP repeats the bitmap's edge pixels wherever the view is larger than the bitmap.
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator so its update listener no longer changes the paint or
        // invalidates this view.
        cancelDashAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is built only once, from the size at the first layout pass; later layouts reuse
        // it.
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }

        if (pathLength == 0f) {
            // These are the lengths of the straight edges only, because each corner gives up
            // radius at both ends and the stroke gives up half its width at both ends.
            val height: Float = (bottom - top - stroke_width - 2 * radius)
            val width: Float = (right - left - stroke_width - 2 * radius)
            // Four straight edges plus four quarter arcs, which together make one full circle.
            // Example: a 1080x300 view with stroke 18 and radius 60 gives height 162 and width
            // 942, so the length is 324 + 1884 + 377 ≈ 2585.
            pathLength = (2 * height + 2 * width + 2 * Math.PI * radius).toFloat()
            val quarterArc = 2 * Math.PI * radius / 4
            val halfHeight = height.toDouble() / 2
            val horizontalSegment1 = 3 * width / 4
            val horizontalSegment2 = width / 4
            val verticalSegment1 = 3 * height / 4
            // The four intervals always add up to pathLength. With the example above they are
            // about 922.25, 410.75, 489.25 and 762.75, which sum to 2585, so each dash/gap cycle
            // covers exactly one lap of the path.
            val verticalSegment2 = height / 4

            // One dash/gap pair per half of the rounded rectangle's perimeter
            dashIntervals = floatArrayOf(
                (verticalSegment1 + quarterArc + horizontalSegment1).toFloat(),
                (horizontalSegment2 + quarterArc + halfHeight).toFloat(),
                (halfHeight + quarterArc + width / 3).toFloat(),
                (2 * width / 3 + quarterArc + verticalSegment2).toFloat()
            )
            // Runs only on the layout where pathLength is first computed, after dashIntervals has
            // been set.
            startDashAnimation()

        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Draws nothing until onLayout has created the path.
        path?.let { path ->
            canvas?.let { canvas ->
                canvas.drawPath(path, strokePaint)
            }
        }
    }

    private fun buildPath(
        height: Int,
        width: Int,

        ) {
        path?.let { path ->
            LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf())+left+StringDecoder.decode(byteArrayOf(), byteArrayOf())+top+StringDecoder.decode(byteArrayOf(), byteArrayOf())+right
                   +StringDecoder.decode(byteArrayOf(), byteArrayOf())+ bottom)
            // The path starts at the bottom of the top-left corner and runs down the left edge,
            // then counterclockwise around the rectangle back to its start.
            path.moveTo(stroke_width / 2 , radius + stroke_width / 2)
            path.lineTo(stroke_width / 2, height - radius - stroke_width / 2)
            // A sweep of -90° from 180° traces the bottom-left corner counterclockwise, from the
            // left edge onto the bottom edge.
            path.arcTo(
                RectF(
                    stroke_width / 2,
                    height - stroke_width / 2 - 2 * radius,
                    stroke_width / 2 + 2 * radius,
                    height - stroke_width / 2
                ),
                180f,
                -90f
            )
            path.lineTo(width - radius - stroke_width / 2, height - stroke_width / 2)
            path.arcTo(
                RectF(
                    width - stroke_width / 2 - 2 * radius,
                    height - stroke_width / 2 - 2 * radius,
                    width - stroke_width / 2,
                    height - stroke_width / 2
                ),
                90f,
                -90f
            )
            path.lineTo(width - stroke_width / 2, radius + stroke_width / 2)
            path.arcTo(
                RectF(
                    width - stroke_width / 2 - 2 * radius,
                    stroke_width / 2,
                    width - stroke_width / 2,
                    stroke_width / 2 + 2 * radius
                ), 0f, -90f
            )
            path.lineTo(stroke_width / 2 + radius, stroke_width / 2)
            path.arcTo(
                RectF(
                    stroke_width / 2,
                    stroke_width / 2,
                    stroke_width / 2 + 2 * radius,
                    stroke_width / 2 + 2 * radius
                ), 270f, -90f
            )
        }
    }


    /**
     * The animator is created once and reused. Calling start() again on a running animator
     * restarts it from phase 0.
     */
    private fun startDashAnimation() {
        if (animator == null) {
            // The phase goes linearly from 0 to pathLength. Because the intervals also sum to
            // pathLength, phase pathLength draws the same pattern as phase 0, so the RESTART does
            // not jump visibly.
            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                // DashPathEffect has no setter for its phase, so a new effect is created on every
                // frame.
                addUpdateListener {
                    dashIntervals?.let { intervals ->
                        strokePaint.pathEffect =
                            DashPathEffect(intervals, it.animatedValue as Float)
                        invalidate()
                    }
                }
            }
        }
        animator?.start()
    }

    private fun cancelDashAnimation() {
        animator?.cancel()
    }
}
