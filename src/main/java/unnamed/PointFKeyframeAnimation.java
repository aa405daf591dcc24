/*
 * Holds a list of PointF keyframes and, on request, builds a PointKeyframeAnimation over those
 * same values.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointFKeyframeAnimation extends ValueList<PointF, PointF> {
    public PointFKeyframeAnimation(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(this.values);
    }
}
