/*
 * Holds a value that a keyframe animation can read, and setting it calls notifyListeners on the
 * attached animation when one is set. interpolateValue loads the keyframe data into a reused
 * RangeValue and passes it to getValue. Subclasses may override getValue to compute a value from
 * that data, but this version ignores it and returns the stored value.
 */
package unnamed;

/**
 * AnimatableValue持有一个可能随动画变化的值，值被设置时会通知所关联的动画。
 */
public class AnimatableValue<T>  {

  /**
   * Refilled on every interpolateValue call, so the object a getValue receives is overwritten by
   * the next call.
   */
  private final RangeValue<T> tempKeyframe;
  protected T value;
  private BaseKeyframeAnimation<?, ?> animation;

  public AnimatableValue() {
    this.tempKeyframe = new RangeValue<>();
    value = null;
  }

  public AnimatableValue(T value) {
    this.tempKeyframe = new RangeValue<>();
    this.value = value;
  }

  public T getValue(RangeValue<T> keyframe) {
    return value;
  }

  public final void setValue(T v) {
    value = v;
    if (animation != null) {
      animation.notifyListeners();
    }
  }

  public final T interpolateValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    return getValue(tempKeyframe.set(startFrame, endFrame, startValue, endValue,
        linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
  }

  public final void setValueCallback(BaseKeyframeAnimation<?, ?> animation) {
    this.animation = animation;
  }
}
