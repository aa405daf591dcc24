/*
 * Parses a Lottie JSON object into AnimatableTextProperties. The outer object has one key of
 * interest, whose value is an inner object of up to four animatable values: two colors and two
 * floats. Keys are matched by their position in JsonReader.Options, and unknown keys are skipped
 * along with their values. If the inner object is missing, an instance is still returned, with all
 * four values null.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTextProperties;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeDataParser {
    /**
     * Index 0 of this option list is the only outer key that parse acts on.
     */
    private static final JsonReader.Options NAMES_FIELD = JsonReader.Options.of("");
    /**
     * Positions 0 to 3 feed the constructor arguments in order: first color, second color, first
     * float, second float.
     */
    private static final JsonReader.Options PROPERTIES_FIELD = JsonReader.Options.of("", "", "", "");

    private ShapeDataParser() {
    }

    public static AnimatableTextProperties parse(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatableTextProperties shapeData = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the index of the matched option, or -1 for an unknown name, which
            // goes to the skip branch.
            if (reader.selectName(NAMES_FIELD) != 0) {
                reader.skipName();
                reader.skipValue();
            } else {
                // A repeated key is parsed again, and only the last inner object is kept.
                shapeData = parseFields(reader, composition);
            }
        }
        reader.endObject();
        if (shapeData == null) {
            return new AnimatableTextProperties(null, null, null, null);
        }
        return shapeData;
    }

    private static AnimatableTextProperties parseFields(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatableFloatValue animatableFloatValue = null;
        AnimatableColorValue pathValue = null;
        AnimatableColorValue pathValue2 = null;
        AnimatableFloatValue animatableFloatValue3 = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(PROPERTIES_FIELD);
            if (index == 0) {
                pathValue2 = AnimatableValueParser.parseColor(reader, composition);
            } else if (index == 1) {
                pathValue = AnimatableValueParser.parseColor(reader, composition);
            } else if (index == 2) {
                animatableFloatValue = AnimatableValueParser.parseFloat(reader, composition);
            } else if (index != 3) {
                reader.skipName();
                reader.skipValue();
            } else {
                animatableFloatValue3 = AnimatableValueParser.parseFloat(reader, composition);
            }
        }
        reader.endObject();
        // Keys absent from the inner object leave their argument null.
        return new AnimatableTextProperties(pathValue2, pathValue, animatableFloatValue, animatableFloatValue3);
    }
}
