/*
 * Wraps an inflated layout that holds an ImageView and a Lottie view, and plays two looping
 * animations on them together. startAnimation creates the sweep animation and sets up the Lottie
 * view on its first call, then starts both. stopAnimation stops both and keeps them, so a later
 * startAnimation reuses them.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder

class LightAnimatorView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the lookup happens on first use, after init has set contentView.
     */
    private val lightImageView: ImageView? by lazy {
        contentView?.findViewById<ImageView>(R.id.light_iv)
    }
    private var slideAnimation: Animation? = null
    private var lottieView: LottieAnimationView? = null
    private var contentView: View? = null

    init {
        // When a root is given, inflate attaches the layout's children to this view and returns
        // the root, so contentView is this FrameLayout itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    }

    fun startAnimation() {
        if (slideAnimation == null) {
            // Moves the image diagonally from one of its own sizes up-left to one of its own sizes
            // down-right, so it sweeps across its slot every 3 seconds.
            slideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f
            ).apply {
                duration = 3000
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
            }
        }
        lightImageView?.startAnimation(slideAnimation)

        // The Lottie view is set up only once, so the userType check below is read just on the
        // first start.
        if (lottieView == null) {
            lottieView = contentView?.findViewById(R.id.lottie_animation_view)
            lottieView?.let {
                // userType 1 chooses one animation asset and every other value chooses the other;
                // both loop forever.
                if (UserStatusCache.userType == 1) {
                    it.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    it.repeatCount = LottieDrawable.INFINITE
                } else {
                    it.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    it.repeatCount = LottieDrawable.INFINITE
                }
                it.repeatMode = LottieDrawable.RESTART
            }
        }
        lottieView?.playAnimation()
    }

    fun stopAnimation() {
        lightImageView?.clearAnimation()
        lottieView?.cancelAnimation()
    }

}
