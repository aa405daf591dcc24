/*
 * Reads Lottie position values from JSON. parseAnimatableValue turns either an array of keyframes
 * or one fixed point into an AnimatablePathValue. parseCubicCurve reads an object whose first
 * option holds such a path and whose other two options hold separate X and Y float values, and it
 * prefers the path when both appear.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnimatableValueParser2 {
    /**
     * selectName returns 0, 1 or 2 for these entries in order and -1 for any other name, which
     * falls to the default branch.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "");

    private AnimatableValueParser2() {
    }

    public static AnimatablePathValue parseAnimatableValue(JsonReader reader, LottieComposition composition) throws IOException {
        List<Keyframe<PointF>> keyframes = new ArrayList<>();
        // An array holds keyframes; any other token is read as one fixed point wrapped in a single
        // keyframe.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                // The flag passed is whether the next element is an object, and Utils.dpScale() is
                // the scale applied to the parsed points; each result is wrapped in a PathKeyframe
                // for the composition.
                keyframes.add(new PathKeyframe(composition, KeyframeParser.parse(reader, composition, Utils.dpScale(),
                        PointFParser.INSTANCE, reader.peek() == JsonReader.Token.BEGIN_OBJECT, false)));
            }
            reader.endArray();
            // Linking runs only on the array path, after every keyframe is in the list.
            KeyframeListParser.linkKeyframes(keyframes);
        } else {
            keyframes.add(new Keyframe<>(JsonNumberReader.readPoint(reader, Utils.dpScale())));
        }
        return new AnimatablePathValue(keyframes);
    }

    static AnimatableValue<PointF, PointF> parseCubicCurve(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatableFloatValue inTangentX = null;
        AnimatableFloatValue inTangentY = null;
        AnimatablePathValue vertice = null;
        boolean hasExpression = false;
        reader.beginObject();
        // Loops until END_OBJECT, reading one name and its value on each pass.
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    vertice = parseAnimatableValue(reader, composition);
                    break;
                case 1:
                    // A string value for X or Y is skipped and only sets hasExpression, which
                    // leaves that dimension null.
                    if (reader.peek() != JsonReader.Token.STRING) {
                        inTangentX = AnimatableValueParser.parseFloat(reader, composition);
                        break;
                    } else {
                        reader.skipValue();
                        hasExpression = true;
                        break;
                    }
                case 2:
                    if (reader.peek() != JsonReader.Token.STRING) {
                        inTangentY = AnimatableValueParser.parseFloat(reader, composition);
                        break;
                    } else {
                        reader.skipValue();
                        hasExpression = true;
                        break;
                    }
                default:
                    // An unknown name is skipped together with its value so the reader stays
                    // aligned on the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // One warning per object, however many string values were skipped.
        if (hasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // When the path option is present it wins and the X and Y values are discarded; otherwise
        // the split value is built, possibly with null parts.
        if (vertice != null) {
            return vertice;
        }
        return new AnimatableSplitDimensionPathValue(inTangentX, inTangentY);
    }
}
