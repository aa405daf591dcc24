/*
 * Wraps keyframe lists from KeyframeListParser into typed Animatable*Value objects, with one
 * static entry per value type. Each entry picks a value parser and a scale. Default floats, points
 * and shape data are multiplied by Utils.dpScale(), while integers, scales, colors and gradients
 * use 1. Every entry except parsePoint passes false as the last KeyframeListParser argument, and
 * parsePoint passes true.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.ScaleXYParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

/**
 * 把动画属性的关键帧读成动画库的 Animatable*Value
 */
class AnimatableValueParser {
    private AnimatableValueParser() {
    }

    static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition) throws IOException {
        // The two-argument form treats the float as a dp value. Use the three-argument form with
        // false for unitless values, as the transform parser does for rotation and opacity.
        return parseFloat(reader, composition, true);
    }

    // isDp：值按屏幕密度缩放
    static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
        return new AnimatableFloatValue(parse(reader, isDp ? Utils.dpScale() : 1f, composition, FloatValueParser.INSTANCE));
    }

    static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(parse(reader, 1f, composition, IntegerParser.INSTANCE));
    }

    static AnimatablePointValue parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        // Calls KeyframeListParser directly because it is the only entry that passes true as the
        // last argument.
        return new AnimatablePointValue(
                KeyframeListParser.parse(reader, composition, Utils.dpScale(), PointFParser.INSTANCE, true));
    }

    static AnimatableScaleValue parseScale(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableScaleValue(parse(reader, 1f, composition, ScaleXYParser.INSTANCE::parse));
    }

    static AnimatableShapeValue parseShapeData(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableShapeValue(parse(reader, Utils.dpScale(), composition,
                com.airbnb.lottie.parser.ShapeDataParser.INSTANCE::parse));
    }

    static AnimatableColorValue parseColor(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableColorValue(parse(reader, 1f, composition, ColorParser.INSTANCE::parse));
    }

    static AnimatableGradientColorValue parseGradientColor(JsonReader reader, LottieComposition composition, int points)
            throws IOException {
        // A new GradientColorParser is built on every call because it carries the points count;
        // the other parsers are shared instances or method references.
        return new AnimatableGradientColorValue(parse(reader, 1f, composition, new GradientColorParser(points)));
    }

    /**
     * Shared path for every entry but parsePoint, fixing the last argument to false.
     */
    private static <T> List<Keyframe<T>> parse(JsonReader reader, float scale, LottieComposition composition,
                                               ValueParser<T> valueParser) throws IOException {
        return KeyframeListParser.parse(reader, composition, scale, valueParser, false);
    }
}
