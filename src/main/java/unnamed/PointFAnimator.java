/*
 * Interpolates a PointF between a range's start and end using the fraction from getEndY, then
 * shifts the result by the static value held in the inherited value field.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.utils.MiscUtils;

public class PointFAnimator extends AnimatableValue<PointF>
{
    private final PointF currentPoint = new PointF();

    public PointFAnimator()
    {
    }

    public PointFAnimator(PointF defaultValue)
    {
        super(defaultValue);
    }

    @Override
    public PointF getValue(RangeValue<PointF> RangeValue)
    {
        return interpolateValue(RangeValue);
    }

    public final PointF interpolateValue(RangeValue<PointF> RangeValue)
    {
        // With start (0,0), end (10,20), fraction 0.5 and value (1,1), the lerp gives (5,10) and
        // the offset turns it into (6,11).
        currentPoint.set(
                MiscUtils.lerp(RangeValue.getStartValue().x, RangeValue.getEndValue().x, RangeValue.getEndY()),
                MiscUtils.lerp(RangeValue.getStartValue().y, RangeValue.getEndValue().y, RangeValue.getEndY()));
        PointF xy = getDefaultValue(RangeValue);
        currentPoint.offset(xy.x, xy.y);
        // One PointF is reused and overwritten on every call, so callers must copy it to keep a
        // result.
        return currentPoint;
    }

    public PointF getDefaultValue(RangeValue<PointF> RangeValue)
    {
        if (value != null)
        {
            return value;
        }
        else
        {
            // Thrown when no value is held, which makes getValue fail as well.
            throw new IllegalArgumentException("You must provide a static value in the constructor , " +
                "call setValue, or override getValue.");
        }
    }
}
