package unnamed;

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
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createStream() {
        return new ShapeKeyframeAnimation3(this.values);
    }
}
