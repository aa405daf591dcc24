/*
 * Produces the integer for the current frame of a keyframe list. A value callback may supply it;
 * otherwise the keyframe's start and end values are blended by progress.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * 整数关键帧动画：在相邻两帧的值之间按进度插值
 */
public class IntegerValueAnimation extends AbstractChain<Integer> {

    public IntegerValueAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    Integer getValueInternal(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A set value callback gets the frame range, both values and three progress measures; a
        // null result falls back to plain interpolation.
        if (valueCallback != null) {
            Integer value = valueCallback.interpolateValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
                    keyframe.endValue, keyframeProgress, getLinearProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // For example, start 10, end 30 and progress 0.25 land at 15.
        return MiscUtils.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    }
}
