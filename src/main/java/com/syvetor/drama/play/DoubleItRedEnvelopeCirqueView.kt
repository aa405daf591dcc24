/*
 * Draws a countdown ring: a filled disc with a round-capped arc that grows clockwise from the top
 * while a linear ValueAnimator runs from 0 to 360. runSweep builds and starts that animator and
 * routes its repeat and end events to caller lambdas, which cancelSweep silences through the
 * cancelled flag. The other public methods act on the same animator, so they do nothing before
 * runSweep. onLayout fills the geometry that onDraw reads.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 获取 circlePaint：实心圆，用来绘制进度圆内部背景
    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    // 圆环宽度
    private val strokeWidth = DimenUtil.getDimen(R.dimen.gz_dp_3)

    // 渐变颜色
    private val gradientColors = intArrayOf(

    )

    // 获取 arcPaint：渐变色的进度圆环画笔
    private val arcPaint: Paint by lazy {
        // Built on first use in onDraw, which comes after onLayout, so any sweep gradient is
        // centered on the laid-out centerX and centerY, and later size changes do not move it.
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE

            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // SweepGradient 至少要两种颜色，不够时只用纯色
            if (gradientColors.size >= 2) {
                val sweepGradient = SweepGradient(
                    centerX,
                    centerY,
                    gradientColors,
                    null
                )
                val matrix = Matrix()
                // Turns the gradient's start from 3 o'clock to 12 o'clock, matching the -90 start
                // angle used in onDraw.
                matrix.setRotate(-90f, centerX, centerY)
                sweepGradient.setLocalMatrix(matrix)
                shader = sweepGradient
            }
        }
    }

    private var animator: ValueAnimator? = null
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var sweepAngle = 0f
    private var arcRect: RectF? = null
    /**
     * Needed because ValueAnimator.cancel also calls onAnimationEnd, and the flag keeps a
     * cancelled sweep from reporting as finished or repeated.
     */
    private var cancelled = false

    /**
     * seconds is the length of one full sweep and count the number of extra cycles: seconds 5 with
     * count 2 gives three 5 s sweeps, onRepeat twice and onEnd at 15 s.
     */
    fun runSweep(seconds: Int, count: Int, onRepeat: () -> Unit, onEnd: () -> Unit) {
        cancelled = false
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                // The fraction restarts at 0 on each repeat, so the ring empties and refills every
                // cycle.
                sweepAngle = animatedFraction * 360
                invalidate()
            }
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (cancelled) {
                        return
                    }
                    onEnd()
                }
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (cancelled) {
                        return
                    }
                    onRepeat()
                }
            })
            // count 小于 0 时不设置重复次数，时长固定为 300ms
            if (count < 0) {
                duration = 300
            } else{
                duration = seconds * 1000L
                repeatCount = count
            }
        }
        animator?.start()
    }

    fun addRepeat() {
        // Adds one more cycle to a running sweep; with no animator nothing happens.
        animator?.repeatCount = animator?.repeatCount?.plus(1) ?: 0
    }

    fun decrementRepeat() {
        // Clamped at 0 because -1 is ValueAnimator.INFINITE: from repeatCount 0, v is -1 and
        // becomes 0, so the current cycle stays the last one and onEnd still fires.
        val v = (animator?.repeatCount?.minus(1) ?: 0);
        animator?.repeatCount = if (v < 0) 0 else v
    }

    fun pauseSweep() {
        animator?.pause()
    }

    fun resumeSweep() {
        animator?.resume()
    }

    fun startSweep() {
        animator?.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        radius = width / 2f
        // 设置圆环绘制区域
        val halfStroke = strokeWidth / 2
        // Insetting by half the stroke keeps the stroke inside the view: width 100 px with a 6 px
        // stroke gives a rect from 3 to 97.
        arcRect = RectF(halfStroke, halfStroke, width - strokeWidth / 2, height - strokeWidth / 2)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // 绘制实心圆背景
            drawCircle(centerX, centerY, radius, circlePaint)

            // 绘制圆弧（进度）
            arcRect?.let {
                // A start angle of -90 is 12 o'clock and a positive sweep runs clockwise;
                // useCenter false draws a ring segment, not a wedge.
                drawArc(it, -90f, sweepAngle, false, arcPaint)
            }
        }
    }

    fun cancelSweep() {
        cancelled = true
        // The flag is set first because cancel fires onAnimationEnd synchronously.
        animator?.cancel()
    }
}
