package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class PointFAnimation extends InterpolatedValueProvider<PointF> {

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
                MathUtils.lerp(start.x, end.x, fraction)
                ,MathUtils.lerp(start.y, end.y, fraction)
        );
        return tempPoint;
    }
}
