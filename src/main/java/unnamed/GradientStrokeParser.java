/*
 * Reads one gradient stroke object from a Lottie JSON stream into a GradientStroke. Top-level keys
 * are matched by index in NAMES, while two nested structures use their own option sets: a gradient
 * object whose point count feeds the color parser, and a dash array whose entries are sorted into
 * an offset and dash lengths by their name string. Unmatched keys are skipped with their values,
 * opacity defaults to a constant 100, and a single dash length is doubled.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 渐变描边（gs）
 */
class GradientStrokeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "", "", "", "", "", "", "", "");
    private static final JsonReader.Options GRADIENT_NAMES = JsonReader.Options.of("", "");
    private static final JsonReader.Options DASH_PATTERN_NAMES = JsonReader.Options.of("", "");

    private GradientStrokeParser() {
    }

    static GradientStroke parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableGradientColorValue color = null;
        AnimatableIntegerValue opacity = null;
        GradientType gradientType = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        AnimatableFloatValue width = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        AnimatableFloatValue offset = null;
        // miterLimit 0 and hidden false are used when their keys are absent; other absent values
        // stay null in the result, except opacity, which is defaulted after the loop.
        float miterLimit = 0f;
        boolean hidden = false;
        List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();

        while (reader.hasNext()) {
            // selectName returns the option index or -1; on -1 the name is still unread, so
            // default calls skipName and then skipValue to consume the pair.
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // points starts at -1 and is passed to parseGradientColor as it stands, so the
                    // count only takes effect when it comes before the colors key in the JSON;
                    // otherwise -1 is passed.
                    int points = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(GRADIENT_NAMES)) {
                            case 0:
                                points = reader.nextInt();
                                break;
                            case 1:
                                color = AnimatableValueParser.parseGradientColor(reader, composition, points);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    // Code 1 gives LINEAR; any other number gives RADIAL.
                    gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case 6:
                    width = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 7:
                    // JSON codes are 1-based while values() is 0-based, so code 1 maps to the
                    // first constant; 0 or a code past the last constant throws
                    // ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
                    break;
                case 8:
                    // Same 1-based mapping as the cap type.
                    joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
                    break;
                case 9:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 10:
                    hidden = reader.nextBoolean();
                    break;
                case 11:
                    // Each element is an object holding a name string and an animated float; both
                    // are read first and classified after endObject, because the keys may come in
                    // either order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String n = null;
                        AnimatableFloatValue val = null;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.selectName(DASH_PATTERN_NAMES)) {
                                case 0:
                                    n = reader.nextString();
                                    break;
                                case 1:
                                    val = AnimatableValueParser.parseFloat(reader, composition);
                                    break;
                                default:
                                    reader.skipName();
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        // 与 StrokeParser 相同：o 是虚线偏移，d、g 是虚线段
                        if ("o".equals(n)) {
                            // The last o entry wins; entries with any other name are read but not
                            // kept.
                            offset = val;
                        } else if ("d".equals(n) || "g".equals(n)) {
                            // The whole composition is marked as using dashes as soon as one dash
                            // length is found.
                            composition.setHasDashPattern(true);
                            lineDashPattern.add(val);
                        }
                    }
                    reader.endArray();
                    // A single length is repeated so the pattern has both an on and an off part,
                    // for example [4] becomes [4, 4].
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        if (opacity == null) {
            // Without an opacity key the stroke gets one static keyframe of 100, so it is fully
            // opaque.
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new GradientStroke(name, gradientType, color, opacity, startPoint, endPoint, width, capType, joinType,
                miterLimit, lineDashPattern, offset, hidden);
    }
}
