package unnamed;

import android.view.animation.Interpolator;

/**
 * Exponential ease-out curve, scaled so that an input of 0 maps to 0 and an input of 1 maps to 1.
 */
public class ExpEaseInterpolator implements Interpolator {
    private static final float SCALE = 8.0f;
    private static final float normalization = 1.0f / expCurve(1.f);
    private static final float offset = 1.0f - normalization * expCurve(1.f);

    private static float expCurve(float x) {
        x *= SCALE;
        if (x < 1.0f)
            return x - (1.0f - (float) Math.exp(-x));
        return 0.36787945f + (1.0f - (float) Math.exp(1f - x)) * 0.63212055f;
    }

    @Override
    public float getInterpolation(float input) {
        final float interpolation = normalization * expCurve(input);
        if (interpolation > 0) {
            return interpolation + offset;
        }
        return interpolation;
    }
}
