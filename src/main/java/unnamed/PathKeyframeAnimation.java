/*
 * Keyframed shape data animated as an Android Path. Each createAnimation call returns a new
 * PathEvaluator built over the keyframe values held by the ValueList base.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PathKeyframeAnimation extends ValueList<ShapeData, Path> {
  public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
    return new PathEvaluator(values);
  }
}
