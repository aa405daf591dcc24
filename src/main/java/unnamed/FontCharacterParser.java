/*
 * Reads one Lottie font character from a JSON object in a single pass. Top-level names are matched
 * by index against NAMES. The character, size, width, style and family are read directly, and the
 * nested data object is searched for a shapes array whose entries ShapeParser parses. Unknown
 * names are skipped, and absent fields keep their zero or null defaults.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class FontCharacterParser {

  private FontCharacterParser() {

  }

  private static final JsonReader.Options NAMES = JsonReader.Options.of("", "size", "", "style", "fFamily", "data");
  private static final JsonReader.Options SHAPES_NAME = JsonReader.Options.of("shapes");

  static FontCharacter parse(JsonReader reader, LottieComposition composition) throws IOException {
    char character = 0;
    double size = 0;
    double width = 0;
    String style = null;
    String family = null;

    List<ShapeGroup> shapes = new ArrayList<>();

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          // Only the first char is kept; an empty string throws StringIndexOutOfBoundsException.
          character = reader.nextString().charAt(0);
          break;
        case 1:
          size = reader.nextDouble();
          break;
        case 2:
          width = reader.nextDouble();
          break;
        case 3:
          style = reader.nextString();
          break;
        case 4:
          family = reader.nextString();
          break;
        case 5:
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(SHAPES_NAME)) {
              case 0:
                reader.beginArray();
                while (reader.hasNext()) {
                  // Each element must parse to a ShapeGroup, otherwise the cast throws
                  // ClassCastException.
                  shapes.add(
                      (ShapeGroup) ShapeParser.parseShape(reader, composition));
                }
                reader.endArray();
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }

          }
          reader.endObject();
          break;
        default:
          // skipName then skipValue discards both the unmatched name and its value, keeping the
          // reader aligned for the next name.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    return new FontCharacter(shapes, character, size, width, style, family);
  }
}
