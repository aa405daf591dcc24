/*
 * Wraps either a single ScaleXY or a list of ScaleXY keyframes in ValueList and builds its
 * animation from the inherited values field.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.List;

public class StatEventStream
        extends ValueList<ScaleXY, ScaleXY> {
    public StatEventStream(ScaleXY scaleXY) {
        super(scaleXY);
    }

    public StatEventStream(List<Keyframe<ScaleXY>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ShapeKeyframeAnimation3(this.values);
    }
}
