package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerValueList
        extends ValueList<Integer, Integer> {
    public IntegerValueList(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerValueAnimation(this.values);
    }
}
