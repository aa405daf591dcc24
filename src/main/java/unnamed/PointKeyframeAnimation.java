/*
 * Interpolates a PointF between a keyframe's start and end points, optionally with separate
 * progress values for x and y. A registered valueCallback may supply the point instead; otherwise
 * the result is written into a single reused PointF.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointKeyframeAnimation extends AbstractChain<PointF> {
  /**
   * Reused for every computed point, so a returned value is overwritten by the next interpolation;
   * callers must copy it to keep it.
   */
  private final PointF tempPoint = new PointF();

  public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  protected PointF getValueSplitDimensions(Keyframe<PointF> keyframe, float keyframeProgress, float xProgress, float yProgress) {
    return interpolateValue(keyframe, keyframeProgress, xProgress, yProgress);
  }

  @Override
  PointF getValueInternal(Keyframe<PointF> keyframe, float keyframeProgress) {
    return getValue(keyframe, keyframeProgress);
  }

  public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
    // Applies the same progress to both axes.
    return interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
  }

  /**
   * Throws IllegalStateException if either end point is null. Each axis is start + progress × (end
   * − start), so start (0, 10), end (100, 20), x progress 0.25 and y progress 0.5 give (25, 15).
   */
  protected PointF interpolateValue(Keyframe<PointF> keyframe, float keyframeProgress, float xKeyframeProgress, float yKeyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    PointF startPoint = keyframe.startValue;
    PointF endPoint = keyframe.endValue;
    // A non-null callback result wins; a null one falls through to linear interpolation.
    if (valueCallback != null) {
      PointF value =
          valueCallback.interpolateValue(keyframe.startFrame, keyframe.endFrame, startPoint,
              endPoint, keyframeProgress, getLinearProgress(),
              getProgress());
      if (value != null) {
        return value;
      }
    }

    tempPoint.set(
        startPoint.x + (xKeyframeProgress * (endPoint.x - startPoint.x)),
        startPoint.y + (yKeyframeProgress * (endPoint.y - startPoint.y)));
    return tempPoint;
  }
}
