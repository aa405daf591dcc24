/*
 * Generic base animation that keeps the value type for both keyframes and output.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

abstract class AbstractChain<T> extends BaseKeyframeAnimation<T, T> {
  AbstractChain(List<? extends Keyframe<T>> keyLocationVal) {
    super(keyLocationVal);
  }
}
