/*
 * Holds gradient-color keyframes, and each createAnimation call builds a new
 * ShapeKeyframeAnimation over the inherited values list.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeKeyframeAnimation2 extends ValueList<GradientColor, GradientColor> {


    public ShapeKeyframeAnimation2(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
        return new ShapeKeyframeAnimation(values);
    }

}
