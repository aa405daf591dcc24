package unnamed;

import java.util.List;

public class IntegerValueList
        extends ValueList<Integer, Integer> {
    public IntegerValueList(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createEvaluator() {
        return new IntegerKeyframeEvaluator(this.values);
    }
}
