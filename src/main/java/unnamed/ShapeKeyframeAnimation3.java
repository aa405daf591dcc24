package unnamed;

import java.util.List;

public class ShapeKeyframeAnimation3 extends AbstractChain {
  // Reuse the same object so we don't allocate every time setProgress is called.
  private final ScaleXY tempShapeData = new ScaleXY();

  @Override public Object getValueInternal(Keyframe keyframe, float keyframeProgress) {
    return interpolateShape(keyframe, keyframeProgress);
  }

  public ShapeKeyframeAnimation3(List keyframes) {
    super(keyframes);
  }

  public ScaleXY interpolateShape(Keyframe<ScaleXY> keyframe,  float keyframeProgress) {
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    ScaleXY start = keyframe.startValue;
    ScaleXY end = keyframe.endValue;

    if (valueCallback != null) {
      ScaleXY result =
          (ScaleXY) valueCallback.interpolateValue(keyframe.startFrame, keyframe.endFrame, start, end, keyframeProgress,
              getInterpolatedKeyframeProgress(), getProgress());
      if (result != null) {
        return result;
      }
    }
    tempShapeData.set(MathHelper.lerp(start.getScaleX(), end.getScaleX(), keyframeProgress),MathHelper.lerp(start.getScaleY(), end.getScaleY(), keyframeProgress));

    return tempShapeData;
  }
}
