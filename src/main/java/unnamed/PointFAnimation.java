/*
 * Animates a PointF by interpolating x and y separately between two endpoints.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.utils.MiscUtils;

public class PointFAnimation extends InterpolatedValueProvider<PointF> {

    /**
     * One point is reused for every frame, so callers must copy it before the next interpolate
     * call.
     */
    private final PointF tempPoint = new PointF();

    public PointFAnimation(PointF start, PointF end){
        super(start, end);
    }

    public PointFAnimation(PointF start, PointF end, Interpolator interpolator) {
        super(start, end, interpolator);
    }

    @Override
    PointF interpolate(PointF start, PointF end, float fraction) {
        tempPoint.set(
                MiscUtils.lerp(start.x, end.x, fraction)
                ,MiscUtils.lerp(start.y, end.y, fraction)
        );
        return tempPoint;
    }
}
