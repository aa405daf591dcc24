/*
 * A Lottie point keyframe that also carries a Path curving from its start point to its end point,
 * built from the wrapped keyframe's two control points. The constructor copies the source
 * keyframe's values and timing, then builds the path once; getPath returns it.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

public class PathKeyframe extends Keyframe<PointF> {

    private final Keyframe<PointF> keyframe;
    public PathKeyframe(LottieComposition combineKeyframes, Keyframe<PointF> keyframe) {
        super(combineKeyframes, keyframe.startValue, keyframe.endValue,
                keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator,
                keyframe.startFrame, keyframe.endFrame);
        this.keyframe = keyframe;
        updatePath();
    }

    private Path path;

    /**
     * When the points are equal or either is null, path keeps its earlier value, which is null on
     * the call from the constructor.
     */
    public void updatePath() {
        // no path is built when start and end are the same point
        boolean pointsEqual = this.endValue != null && this.startValue != null && this.startValue.equals(this.endValue.x,
                this.endValue.y);
        if (this.startValue != null && this.endValue != null && !pointsEqual) {
            path = Utils.createPath(this.startValue, this.endValue,
                    keyframe.pathCp1, keyframe.pathCp2);
        }
    }

    Path getPath() {
        return this.path;
    }
}
