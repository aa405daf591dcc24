package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Parses a shape from a JSON reader.
 */
class ShapeContentParser {
  private ShapeContentParser() {}

  private static final JsonReader.li1llI1ll NAMES = JsonReader.li1llI1ll.li1llI1ll(
      "", // 0
      "", // 1
      "", //2
      "", // 3
      ""); // 4

  static com.airbnb.lottie.model.content.l parse(
        JsonReader reader, com.airbnb.lottie.l11i composition, int howManyAnimatables) throws IOException {
    String name = null;
    PointPair<PointF, PointF> position = null;
    PointFKeyframeAnimation size = null;
    boolean reversed = howManyAnimatables == 3;
    boolean hidden = false;

    while (reader.l1I1()) {
      switch (reader.li1llI1ll(NAMES)) {
        case 0:
          name = reader.IIIII();
          break;
        case 1:
          position = AnimatableValueParser2.parseCubicCurve(reader, composition);
          break;
        case 2:
          size = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 3:
          reversed = reader.II1i() == 3;
          break;
        case 4:
          hidden = reader.lIilIlI1();
          break;
        default:
          reader.ll1l11l();
          reader.iIlI();
      }
    }
    return new com.airbnb.lottie.model.content.l(name, position, size, reversed, hidden);
  }
}
