/*
 * Animates without keyframes: every value comes from the value callback given at construction. The
 * default value is passed as both start and end, and the current progress fills all three progress
 * arguments.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;

/**
 * Implementation of KeyframeAnimation that only takes a static value.
 */
public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
  private final A defaultValue;

  public StaticKeyframeAnimation(AnimatableValue<A> valueCallback) {
    this(valueCallback, null);
  }

  public StaticKeyframeAnimation(AnimatableValue<A> valueCallback, A defaultValue) {
    super(Collections.emptyList());
    setValueCallback(valueCallback);
    this.defaultValue = defaultValue;
  }

  @Override public void setProgress(float progress) {
    this.progress = progress;
  }

  @Override public void notifyListeners() {
    // Without a callback, listeners are not notified.
    if (valueCallback != null) {
      super.notifyListeners();
    }
  }

  @Override public A getValue() {
    return valueCallback.interpolateValue(0, 0, defaultValue, defaultValue, getProgress(),
        getProgress(), getProgress());
  }

  @Override A getValueInternal(Keyframe<K> keyframe, float keyframeProgress) {
    return getValue();
  }

  @Override float getMaxProgress() {
    // Max progress is fixed at 1 because there are no keyframes to bound it.
    return 1;
  }
}
