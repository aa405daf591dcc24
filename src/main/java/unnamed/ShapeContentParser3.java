/*
 * Reads the fields of one JSON object from a Lottie reader into a RectangleShape, matching keys by
 * index against a fixed option list; fields that never appear stay null, or false for hidden.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeContentParser3 {
  /**
   * The option order fixes the switch cases: 0 fills name, 1 position, 2 rotation, 3 scale and 4
   * hidden.
   */
  private static final JsonReader.Options NAMES =
      JsonReader.Options.of("", "", "", "", "");

  private ShapeContentParser3() {
  }

  /**
   * Never calls beginObject or endObject, so the caller must already be inside the object and must
   * close it afterwards.
   */
  static RectangleShape parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatablePointValue rotation = null;
    AnimatableFloatValue scale = null;
    boolean hidden = false;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = AnimatableValueParser2.parseCubicCurve(reader, composition);
          break;
        case 2:
          rotation = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 3:
          scale = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    return new RectangleShape(name, position, rotation, scale, hidden);
  }
}
