/*
 * Shows a loaded bitmap in its target and, when the bitmap came from a source enabled for
 * animation, fades the wrapped view from transparent to opaque over a fixed duration.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FadeInBitmapDisplayer implements BitmapLoadListener {

    private final int durationMs;
    private final boolean animateFromNetwork;
    private final boolean animateFromDisc;
    private final boolean animateFromMemory;

    /**
     * Animates loads from network, disc cache and memory cache alike.
     */
    public FadeInBitmapDisplayer(int durationMs) {
        this(durationMs, true, true, true);
    }

    public FadeInBitmapDisplayer(int durationMillis, boolean animateFromNetwork, boolean animateFromDisk,
                                 boolean animateFromMemory) {
        this.durationMs = durationMillis;
        this.animateFromNetwork = animateFromNetwork;
        this.animateFromDisc = animateFromDisk;
        this.animateFromMemory = animateFromMemory;
    }


    @Override
    public void onLoadingComplete(Bitmap loadedBitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(loadedBitmap);
        // The bitmap is set before the check, so it is shown even when no fade runs; a source of
        // any other kind never animates.
        if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK) || (animateFromDisc && loadedFrom == LoadedFrom.DISC_CACHE)
                || (animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            fadeIn(imageAware.getWrappedView(), durationMs);
        }
    }

    public static void fadeIn(View iv, int durationMillis) {
        // A null view skips the animation silently; the decelerate interpolator makes the fade
        // quick at first and slower near full opacity.
        if (iv != null) {
            AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            iv.startAnimation(fadeImage);
        }
    }
}
