/*
 * Reads one Lottie repeater object from a JSON reader into a Repeater model. The reader must
 * already be inside the object, because parse loops over its keys without opening or closing it.
 * Each key is matched against NAMES by index and routed to the string, boolean, float or transform
 * parser. Keys it does not recognize are skipped.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeContentParser2 {
  /**
   * The order of entries fixes the switch indices in parse: 0 is the name, 1 and 2 the two float
   * values, 3 the transform and 4 the hidden flag. Reordering these entries changes which field
   * each value lands in.
   */
  private static final JsonReader.Options NAMES =
      JsonReader.Options.of("", "", "", "", "");

  /**
   * The private constructor means the class is used only through the static parse method.
   */
  private ShapeContentParser2() {
  }

  static com.airbnb.lottie.model.content.Repeater parse(
      JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
    boolean hidden = false;
    String name = null;
    AnimatableFloatValue thisValue = null;
    AnimatableFloatValue otherValue = null;
    AnimatableTransform transform = null;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // The false argument is passed the same way to both float parses, so both values are
          // parsed with identical settings.
          thisValue = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 2:
          otherValue = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          transform = AnimatableTransformParser.parse(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          // Skipping the whole value keeps the reader aligned on the next key.
          reader.skipValue();
      }
    }

    // Any field whose key never appeared stays null, and hidden stays false, so the Repeater must
    // cope with missing values.
    return new com.airbnb.lottie.model.content.Repeater(
        name,
        thisValue,
        otherValue,
        transform,
        hidden);
  }
}
