/*
 * Interpolates GradientColor keyframes into one reused GradientColor, whose arrays are sized from
 * the first keyframe's start value.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeKeyframeAnimation extends AbstractChain<GradientColor> {

    private final GradientColor shapeData;

    @Override
    GradientColor getValueInternal(Keyframe<GradientColor> keyframe,
                           float ratio) {
        return interpolateShape(keyframe, ratio);
    }

    public ShapeKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);

        // keyframes.get(0) throws on an empty list; a null start value makes the shared arrays
        // zero-length.
        GradientColor startShapeData = keyframes.get(0).startValue;
        int pointCount = (startShapeData != null) ? startShapeData.getSize() : 0;

        shapeData = new GradientColor(new float[pointCount], new int[pointCount]);
    }

    /**
     * Lerps into shapeData and returns that same object on every call, so a caller keeping a value
     * must copy it before the next frame.
     */
    GradientColor interpolateShape(Keyframe<GradientColor> keyFrame, float ratio) {

        shapeData.lerp(keyFrame.startValue, keyFrame.endValue, ratio);

        return shapeData;
    }
}
