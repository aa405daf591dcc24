package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeParser {
  private static final JsonReader.Options NAME_OPTIONS = JsonReader.Options.of("", "");

  private ShapeParser() {
  }

  static com.airbnb.lottie.model.content.ContentModel parseShape(
      JsonReader reader, com.airbnb.lottie.LottieComposition composition)
      throws IOException {
    reader.illIIl();

    String type = null;
    int matchType = 2;
    typeLoop:
    while (reader.l1I1()) {
      switch (reader.li1llI1ll(NAME_OPTIONS)) {
        case 0:
          type = reader.IIIII();
          break typeLoop;
        case 1:
          matchType = reader.II1i();
          break;
        default:
          reader.ll1l11l();
          reader.iIlI();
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
        composition.li1llI1ll("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        content = ShapeContentParser2.parse(reader, composition);
        break;
      default:
        ErrorLogger.warning("Unknown shape type " + type);
    }
    while (reader.l1I1()) {
      reader.iIlI();
    }
    reader.lIii1i();
    return content;
  }
}
