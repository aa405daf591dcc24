/*
 * Animates a ScaleXY value between keyframes. getValueInternal delegates to interpolateShape,
 * which lets a value callback supply the result first. Otherwise it linearly interpolates the x
 * and y scales into one reused object.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.List;

public class ShapeKeyframeAnimation3 extends AbstractChain<ScaleXY> {
  // Reuse the same object so we don't allocate every time setProgress is called.
  private final ScaleXY tempShapeData = new ScaleXY();

  @Override ScaleXY getValueInternal(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
    return interpolateShape(keyframe, keyframeProgress);
  }

  public ShapeKeyframeAnimation3(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  public ScaleXY interpolateShape(Keyframe<ScaleXY> keyframe,  float keyframeProgress) {
    // Throws IllegalStateException when either end value is missing.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ScaleXY start = keyframe.startValue;
    ScaleXY end = keyframe.endValue;

    if (valueCallback != null) {
      ScaleXY result =
          valueCallback.interpolateValue(keyframe.startFrame, keyframe.endFrame, start, end, keyframeProgress,
              getInterpolatedProgress(), getProgress());
      // A null callback result falls back to the linear interpolation below.
      if (result != null) {
        return result;
      }
    }
    // Example: start scales 1 and 2, end scales 3 and 4, progress 0.5 give 2 and 3.
    tempShapeData.set(MiscUtils.lerp(start.getScaleX(), end.getScaleX(), keyframeProgress),MiscUtils.lerp(start.getScaleY(), end.getScaleY(), keyframeProgress));

    // The same instance comes back on every call, so a caller that keeps the value must copy it
    // before the next call.
    return tempShapeData;
  }
}
