/*
 * Reads one polystar shape object from a Lottie JSON stream, field by field, and builds a
 * PolystarShape from whichever fields were present. Each recognised key is matched by its position
 * in NAMES and parsed into the matching local variable, and unrecognised keys are skipped together
 * with their values. Fields that are absent stay null, and hidden stays false.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class PolystarShapeParser {
  /**
   * Order matters: selectName returns the index of the matched entry, and switch cases 0 to 9 rely
   * on that index.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "", "", "", "", "", "", "", "",
      "", "");

  private PolystarShapeParser() {
  }

  static PolystarShape parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition)
      throws IOException {
    String name = null;
    PolystarShape.Type type = null;
    AnimatableFloatValue points = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue innerRadius = null;
    AnimatableFloatValue outerRadius = null;
    AnimatableFloatValue innerRoundedness = null;
    AnimatableFloatValue outerRoundedness = null;
    boolean hidden = false;

    // Iterates over the members of the current object only; the caller must already have opened
    // the object and must close it afterwards, because no beginObject or endObject is issued here.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.nextInt());
          break;
        case 2:
          points = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          position = AnimatableValueParser2.parseCubicCurve(reader, composition);
          break;
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 5:
          // The radius fields use the two-argument parseFloat overload, while the other float
          // fields pass false explicitly.
          outerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        // selectName returns -1 for an unknown name without consuming it, so both the name and its
        // value must be skipped to keep the reader aligned.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return new PolystarShape(
        name, type, points, position, rotation, innerRadius, outerRadius, innerRoundedness,
        outerRoundedness, hidden);
  }
}
