package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeContentParser3 {
  private static final JsonReader.Options NAMES =
      JsonReader.Options.of("", "", "", "", "");

  private ShapeContentParser3() {
  }

  static com.airbnb.lottie.model.content.l11i parse(JsonReader reader, com.airbnb.lottie.l11i composition)
      throws IOException {
    String name = null;
    AnimatablePathValue<PointF, PointF> position = null;
    PointFKeyframeAnimation rotation = null;
    AnimatableFloatValue scale = null;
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
          rotation = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 3:
          scale = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 4:
          hidden = reader.lIilIlI1();
          break;
        default:
          reader.iIlI();
      }
    }
    return new com.airbnb.lottie.model.content.l11i(name, position, rotation, scale, hidden);
  }
}
