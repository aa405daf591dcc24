/*
 * Reads one circle shape object from a Lottie JSON stream. Keys are matched by their index in
 * NAMES, and a CircleShape is built from the values found.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Parses a shape from a JSON reader.
 */
class ShapeContentParser {
  private ShapeContentParser() {}

  /**
   * A key's position in this list is the index selectName returns, so the case numbers below must
   * follow this order.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "", // 0
      "", // 1
      "", //2
      "", // 3
      ""); // 4

  static CircleShape parse(
        JsonReader reader, LottieComposition composition, int howManyAnimatables) throws IOException {
    String name = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatablePointValue size = null;
    // The default direction comes from the caller: reversed when howManyAnimatables is 3. A key at
    // index 3 overrides it, so a value of 3 gives true and 1 gives false.
    boolean reversed = howManyAnimatables == 3;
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
          size = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 3:
          reversed = reader.nextInt() == 3;
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        // Unknown keys are skipped together with their values, so the reader stays aligned on the
        // next name.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    // Keys absent from the JSON leave name, position and size null, while reversed and hidden keep
    // their defaults.
    return new CircleShape(name, position, size, reversed, hidden);
  }
}
