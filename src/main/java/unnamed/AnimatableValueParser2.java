package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnimatableValueParser2 {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "");

    private AnimatableValueParser2() {
    }

    public static AnimatableShapeValue parseAnimatableValue(JsonReader reader, LottieComposition composition) throws IOException {
        List keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(KeyframeParser.parse(reader, composition));
            }
            reader.endArray();
            KeyframeListParser.linkKeyframes(keyframes);
        } else {
            keyframes.add(new Keyframe<>(JsonNumberReader.readPoint(reader, BezierHasher.getScale())));
        }
        return new AnimatableShapeValue(keyframes);
    }

    static AnimatablePathValue<PointF, PointF> parseCubicCurve(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatableFloatValue inTangentX = null;
        AnimatableFloatValue inTangentY = null;
        AnimatableShapeValue vertice = null;
        boolean hasExpression = false;
        reader.beginObject();
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    vertice = parseAnimatableValue(reader, composition);
                    break;
                case 1:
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
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (hasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        if (vertice != null) {
            return vertice;
        }
        return new SplitDimensionPathValue(inTangentX, inTangentY);
    }
}
