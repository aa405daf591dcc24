/*
 * Holds a list of integer keyframes and turns them into an IntegerValueAnimation that animates
 * between them.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PathValue extends ValueList<Integer, Integer> {
    public PathValue(List<Keyframe<Integer>> values) {super(values);}

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerValueAnimation(values);
    }
}
