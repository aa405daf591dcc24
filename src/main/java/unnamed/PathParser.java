/*
 * Reads the fields of a shape path object into a ShapePath: a name, an int index, the animatable
 * shape data and a hidden flag.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 路径形状（sh）
 */
class PathParser {
    /**
     * The four entries map by position to name, index, shape data and hidden, matching the switch
     * cases below.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "");

    private PathParser() {
    }

    static ShapePath parse(JsonReader reader, LottieComposition composition) throws IOException {
        // Defaults kept when a key is absent: null name, index 0, null shape and not hidden.
        String name = null;
        int index = 0;
        AnimatableShapeValue shape = null;
        boolean hidden = false;
        // Expects the reader already inside the object and neither opens nor closes it, so the
        // caller does both.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    index = reader.nextInt();
                    break;
                case 2:
                    // Shape data may be animated, so it goes through AnimatableValueParser along
                    // with the composition.
                    shape = AnimatableValueParser.parseShapeData(reader, composition);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new ShapePath(name, index, shape, hidden);
    }
}
