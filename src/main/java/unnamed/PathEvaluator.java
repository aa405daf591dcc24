/*
 * Turns shape keyframes into a Path: the current keyframe's two shapes are blended by progress and
 * the blend is converted to a Path.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * 形状关键帧动画：两帧形状按进度混合后转成 Path
 */
public class PathEvaluator extends BaseKeyframeAnimation<ShapeData, Path> {
    /**
     * Both temporaries are reused on every call, so the same Path object is returned each time and
     * overwritten on the next frame; callers must copy it to keep it.
     */
    private final ShapeData tempShapeData = new ShapeData();
    private final Path tempPath = new Path();

    public PathEvaluator(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    Path getValueInternal(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData start = keyframe.startValue;
        // A keyframe without an end value blends its start with itself, holding that shape steady.
        ShapeData end = keyframe.endValue == null ? start : keyframe.endValue;
        tempShapeData.interpolateBetween(start, end, keyframeProgress);
        MiscUtils.getPathFromData(tempShapeData, tempPath);
        return tempPath;
    }
}
