package unnamed;

import com.airbnb.lottie.model.content.lIii1i;

import java.util.List;

public class ShapeKeyframeAnimation2 extends ValueList<lIii1i, lIii1i> {


    public ShapeKeyframeAnimation2(List<Keyframe<lIii1i>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<lIii1i, lIii1i> createAnimation() {
        return new ShapeKeyframeAnimation(values);
    }

}
