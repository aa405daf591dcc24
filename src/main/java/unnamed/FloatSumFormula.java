/*
 * Lottie value callback that returns MathUtils.interpolate of the frame's start value, end value
 * and getEndY(), plus a static value that must be provided.
 */
package unnamed;

public class FloatSumFormula extends LottieValueCallback<Float> {
  @Override public Float getValue(RangeValue<Float> frameInfo) {
    return computeSum(frameInfo);
  }

  public FloatSumFormula() {

  }

  public FloatSumFormula(Float value) {
    super(value);
  }

  public Float computeSum(RangeValue<Float> frameInfo) {
    return MathUtils.interpolate(
        frameInfo.getStartValue(), frameInfo.getEndValue(), frameInfo.getEndY()) +
            getStaticValue(frameInfo);
  }

  public Float getStaticValue(RangeValue<Float> frameInfo) {
    // Without a static value, every getValue call ends in this exception rather than in a
    // null-unboxing error.
    if (this.value == null) {
      throw new IllegalArgumentException("You must provide a static value in the constructor , " +
          "call setValue, or override getValue.");
    }
    return this.value;
  }
}
