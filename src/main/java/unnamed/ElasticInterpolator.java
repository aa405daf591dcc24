/*
 * Eases animation progress along a damped sine that overshoots and settles toward 1, with the
 * swing length set by the constructor.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private float period;

    public ElasticInterpolator(float value) {
        this.period = value;
    }

    // Exponentially damped sine wave that settles at 1
    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine is sin(-π/2) = -1 for any period, so the curve starts at exactly 0.
        return (float)(1.0 + Math.pow((double)2.0F, (double)(-10.0F * input)) * Math.sin((input - this.period / 4.0F) * (2 * Math.PI) / this.period));
    }
}
