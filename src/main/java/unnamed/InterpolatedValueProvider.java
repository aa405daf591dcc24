/*
 * Value provider that blends a fixed start and end value. getValue uses only the frame's duration
 * as progress, runs it through the interpolator, and hands the result to the subclass's
 * interpolate. The interpolator defaults to linear.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

abstract class InterpolatedValueProvider<T> extends AnimatableValue<T> {
  private final T startValue;
  private final T endValue;
  private final Interpolator interpolator;

  InterpolatedValueProvider(T startValue, T endValue) {
    this(startValue, endValue, new LinearInterpolator());
  }

  InterpolatedValueProvider(T startValue, T endValue, Interpolator interpolator) {
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
  }

  @Override
  public T getValue(RangeValue<T> frameInfo) {
    // With the default linear interpolator the progress passes through unchanged, so 0.25 becomes
    // interpolate(start, end, 0.25).
    final float interpolatedProgress = interpolator.getInterpolation(frameInfo.getDuration());
    return interpolate(startValue, endValue, interpolatedProgress);
  }

  abstract T interpolate(T from, T to, float amount);
}
