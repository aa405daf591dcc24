/*
 * Builds slide-and-fade AnimationSets: the in set rises from one own height below into place while
 * fading in, and the out set reverses both, each running 300 ms and holding its final frame.
 */
package unnamed

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

/** 底部弹窗的进出动画：自下而上滑入、自上而下滑出，带淡入淡出 */
object DialogAnimations {

    private const val DURATION = 300L

    @JvmStatic
    fun createInAnimation(context: Context): AnimationSet = build(1f, 0f, 0f, 1f)

    @JvmStatic
    fun createOutAnimation(context: Context): AnimationSet = build(0f, 1f, 1f, 0f)

    private fun build(fromY: Float, toY: Float, fromAlpha: Float, toAlpha: Float): AnimationSet {
        val set = AnimationSet(true)
        // RELATIVE_TO_SELF makes 1f mean the view's full height, so the same set fits any view
        // size.
        set.addAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
            )
        )
        set.addAnimation(AlphaAnimation(fromAlpha, toAlpha))
        set.duration = DURATION
        set.fillAfter = true
        return set
    }
}
