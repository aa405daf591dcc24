/*
 * A path value whose x and y come from two separate float values. It is static only when both
 * values are static. Its animation is built from the two child animations.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class SplitDimensionPathValue implements AnimatablePathValue<PointF, PointF> {
  private final AnimatableFloatValue xValue;
  private final AnimatableFloatValue yValue;

  public SplitDimensionPathValue(AnimatableFloatValue xValue, AnimatableFloatValue yValue) {
    this.xValue = xValue;
    this.yValue = yValue;
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    // There is no combined keyframe list to return, so callers must use createAnimatableValue
    // instead.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public boolean isStatic() {
    return xValue.isStatic() && yValue.isStatic();
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimatableValue() {
    return new SplitDimensionPathAnimation(xValue.createAnimatableValue(), yValue.createAnimatableValue());
  }
}
