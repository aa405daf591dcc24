package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class FontCharacterParser {

  private FontCharacterParser() {

  }

  private static final JsonReader.li1llI1ll NAMES = JsonReader.li1llI1ll.li1llI1ll("", "size", "", "style", "fFamily", "data");
  private static final JsonReader.li1llI1ll SHAPES_NAME = JsonReader.li1llI1ll.li1llI1ll("shapes");

  static com.airbnb.lottie.model.illIIl parse(JsonReader reader, com.airbnb.lottie.l11i composition) throws IOException {
    char character = 0;
    double size = 0;
    double width = 0;
    String style = null;
    String family = null;

    List<com.airbnb.lottie.model.content.lIIIiiI> shapes = new ArrayList<>();

    reader.illIIl();
    while (reader.l1I1()) {
      switch (reader.li1llI1ll(NAMES)) {
        case 0:
          character = reader.IIIII().charAt(0);
          break;
        case 1:
          size = reader.lIIIiiI();
          break;
        case 2:
          width = reader.lIIIiiI();
          break;
        case 3:
          style = reader.IIIII();
          break;
        case 4:
          family = reader.IIIII();
          break;
        case 5:
          reader.illIIl();
          while (reader.l1I1()) {
            switch (reader.li1llI1ll(SHAPES_NAME)) {
              case 0:
                reader.li1llI1ll();
                while (reader.l1I1()) {
                  shapes.add(
                      (com.airbnb.lottie.model.content.lIIIiiI) ContentParser.parse(reader, composition));
                }
                reader.l();
                break;
              default:
                reader.ll1l11l();
                reader.iIlI();
            }

          }
          reader.lIii1i();
          break;
        default:
          reader.ll1l11l();
          reader.iIlI();
      }
    }
    reader.lIii1i();

    return new com.airbnb.lottie.model.illIIl(shapes, character, size, width, style, family);
  }
}
