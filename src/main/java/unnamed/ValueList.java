/*
 * Holds the keyframes of one animated property. A fixed value becomes a single-keyframe list, and
 * each subclass builds the matching animation from values.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

/**
 * 一个动画属性的关键帧，由子类生成对应的关键帧动画
 */
public abstract class ValueList<K, A> {
    protected final List<Keyframe<K>> values;

    ValueList(K value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    ValueList(List<Keyframe<K>> values) {
        this.values = values;
    }

    public abstract BaseKeyframeAnimation<K, A> createAnimation();
}
