/*
 * Reads one shape object from Lottie JSON. It scans names until it finds the type key, collecting
 * a second integer field on the way. It then hands the reader to the parser for that type code and
 * discards whatever that parser leaves before closing the object. It returns null when no type
 * appears or when the code is unknown.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;

import java.io.IOException;

class ShapeParser {
  /**
   * Index 0 selects the type and index 1 the integer passed on for "el"; the switch below depends
   * on this order.
   */
  private static final JsonReader.Options NAME_OPTIONS = JsonReader.Options.of("", "");

  private ShapeParser() {
  }

  static com.airbnb.lottie.model.content.ContentModel parseShape(
      JsonReader reader, com.airbnb.lottie.LottieComposition composition)
      throws IOException {
    reader.beginObject();

    String type = null;
    // Stays 2 when the field is absent or comes after the type, because the scan stops at the
    // type.
    int matchType = 2;
    typeLoop:
    while (reader.hasNext()) {
      switch (reader.selectName(NAME_OPTIONS)) {
        case 0:
          type = reader.nextString();
          // Leaves the reader just past the type, so the type-specific parser reads the remaining
          // fields of the same object.
          break typeLoop;
        case 1:
          matchType = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    if (type == null) {
      return null;
    }

    com.airbnb.lottie.model.content.ContentModel content = null;
    switch (type) {
      case "gr":
        content = ShapeGroupParser.parse(reader, composition);
        break;
      case "st":
        content = StrokeParser.parse(reader, composition);
        break;
      case "gs":
        content = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        content = FillParser.parse(reader, composition);
        break;
      case "gf":
        content = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        content = AnimatableTransformParser.parse(reader, composition);
        break;
      case "sh":
        content = PathParser.parse(reader, composition);
        break;
      case "el":
        content = ShapeContentParser.parse(reader, composition, matchType);
        break;
      case "rc":
        content = ShapeContentParser3.parse(reader, composition);
        break;
      case "tm":
        content = TrimPathParser.parse(reader, composition);
        break;
      case "sr":
        content = PolystarShapeParser.parse(reader, composition);
        break;
      case "mm":
        content = MergePathsParser.parse(reader);
        // The warning is added to the composition each time this type is parsed.
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        content = ShapeContentParser2.parse(reader, composition);
        break;
      default:
        // An unknown type leaves content null, and its fields are discarded below.
        Logger.warning("Unknown shape type " + type);
    }
    // Discards any fields left in the object so that endObject can close it, whether no parser ran
    // or a parser stopped early.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();
    return content;
  }
}
