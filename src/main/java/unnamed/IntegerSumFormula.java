/*
 * Integer form of the sum callback: MathUtils.interpolate of the start value, end value and
 * getEndY(), plus the static value. No constructor is declared, so only the default one exists.
 */
package unnamed;

public class IntegerSumFormula extends LottieValueCallback<Integer> {
  @Override public Integer getValue(RangeValue<Integer> frameInfo) {
    return computeSum(frameInfo);
  }

  public Integer computeSum(RangeValue<Integer> frameInfo) {
    // The addition is int arithmetic, so a very large sum wraps around instead of failing.
    return MathUtils.interpolate(
        frameInfo.getStartValue(), frameInfo.getEndValue(), frameInfo.getEndY()) +
            getStaticValue(frameInfo);
  }

  public Integer getStaticValue(RangeValue<Integer> frameInfo) {
    if (this.value == null) {
      throw new IllegalArgumentException("You must provide a static value in the constructor , " +
          "call setValue, or override getValue.");
    }
    return this.value;
  }
}
