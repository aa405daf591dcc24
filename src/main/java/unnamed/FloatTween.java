/*
 * Linearly interpolates Float values between a start and an end value, with an optional
 * Interpolator handed to the parent.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.airbnb.lottie.utils.MiscUtils;

public class FloatTween extends InterpolatedValueProvider<Float> {
  public FloatTween(Float f, Float f2) {
    super(f, f2);
  }

  public FloatTween(Float f, Float f2, Interpolator interpolator) {
    super(f, f2, interpolator);
  }

  @Override
  Float interpolate(Float f, Float f2, float f3) {
    // For example, a fraction of 0.5 between 2 and 4 gives 3.
    return MiscUtils.lerp(f.floatValue(), f2.floatValue(), f3);
  }
}
