/*
 * Reads one gradient fill shape from Lottie JSON into a GradientFill. The reader must already be
 * inside the object, since parse loops over its keys without calling beginObject or endObject.
 * Each known key sets one local and unknown keys are skipped. Defaults are filled in before the
 * result is built.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.Collections;

class GradientFillParser {

    private GradientFillParser() {
    }

    /**
     * selectName returns a key's position in this list, which is the case number below, so the
     * list order must match the switch.
     */
    static private final JsonReader.Options NAMES = JsonReader.Options.of(
            "", "", "", "", "", "", "", "");

    static private final JsonReader.Options ARRAY_NAMES = JsonReader.Options.of(
            "", "");

    static GradientFill parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        String name = null;
        GradientType gradientType = null;
        AnimatableGradientColorValue color = null;
        AnimatableIntegerValue opacity = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        Path.FillType fillType = Path.FillType.WINDING;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // The color parser gets -1 if the color key comes before the point count in
                    // the nested object.
                    int points = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(ARRAY_NAMES)) {
                            case 0:
                                points = reader.nextInt();
                                // continue moves on to the next key of the nested object.
                                continue;
                            case 1:
                                color = AnimatableValueParser.parseGradientColor(reader, composition, points);
                                continue;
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
                    // Only 1 means linear; any other number gives radial, and a missing key leaves
                    // the type null.
                    gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case 6:
                    // Only 1 keeps WINDING; any other value selects EVEN_ODD. If the key is
                    // absent, the WINDING default stays.
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (opacity == null) {
            // Missing opacity becomes a single static keyframe of 100.
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }

        // This parser leaves the two null arguments unset.
        return new GradientFill(name, gradientType, fillType, color, opacity, startPoint, endPoint, null, null, hidden);
    }
}
