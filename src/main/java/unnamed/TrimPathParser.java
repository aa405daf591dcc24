/*
 * Reads one trim-path object from a Lottie JSON stream into a ShapeTrimPath, matching each key
 * against NAMES and skipping keys it does not recognize.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 路径裁剪（tm）：起点、终点、偏移
 */
class TrimPathParser {
    /**
     * Index order: 0 start, 1 end, 2 offset (all animated floats), 3 name, 4 type, 5 hidden.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "", "");

    private TrimPathParser() {
    }

    static ShapeTrimPath parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        ShapeTrimPath.Type type = null;
        AnimatableFloatValue start = null;
        AnimatableFloatValue end = null;
        AnimatableFloatValue offset = null;
        boolean hidden = false;
        // The reader must already be inside the object; the caller opens and closes it.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    start = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 1:
                    end = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    offset = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    // The integer id is mapped to a trim type by ShapeTrimPath.Type.forId.
                    type = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        // Absent keys stay null (name, type, start, end, offset) or false (hidden) and reach
        // ShapeTrimPath as they are.
        return new ShapeTrimPath(name, type, start, end, offset, hidden);
    }
}
