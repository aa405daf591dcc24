/*
 * Reads one fill shape object from a Lottie JSON stream into a ShapeFill. Each key is matched by
 * its index in NAMES, and each index fills one local: name, color, opacity, enabled flag,
 * fill-type code and hidden flag. Unmatched keys are skipped with their values, and absent keys
 * keep the defaults set before the loop.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.Collections;

/**
 * 纯色填充（fl）
 */
class FillParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "", "");

    private FillParser() {
    }

    static ShapeFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        boolean fillEnabled = false;
        int fillTypeInt = 1;
        boolean hidden = false;
        while (reader.hasNext()) {
            // selectName returns the index of the matching option or -1; on -1 the name is still
            // unread, so default calls skipName before skipValue to consume the whole pair.
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillTypeInt = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // 没写不透明度时按 100
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        // Only code 1 maps to WINDING; any other number, including one never expected, gives
        // EVEN_ODD.
        Path.FillType fillType = fillTypeInt == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
        return new ShapeFill(name, fillEnabled, fillType, color, opacity, hidden);
    }
}
