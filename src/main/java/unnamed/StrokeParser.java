/*
 * Parses a Lottie stroke object from JSON into a ShapeStroke. It reads a name, a color value, a
 * float value, an integer opacity, cap and join types, a miter limit, a hidden flag and a dash
 * array. Keys are matched by their index in NAMES, and unknown keys are skipped. Values that are
 * missing stay null, zero or false, except opacity, which gets a default.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StrokeParser {

  private StrokeParser() {
  }

  private static final JsonReader.Options NAMES = JsonReader.Options.of("", "", "", "", "", "", "", "", "");
  private static final JsonReader.Options DASH_PATTERN_NAMES = JsonReader.Options.of("", "");

  static ShapeStroke parse(
      JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    AnimatableColorValue width = null;
    AnimatableFloatValue floatValue = null;
    AnimatableFloatValue offset = null;
    AnimatableIntegerValue opacity = null;
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0f;
    List<AnimatableFloatValue> dashPatternBuilder = new ArrayList<>();
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          width = AnimatableValueParser.parseColor(reader, composition);
          break;
        case 2:
          floatValue = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 3:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 4:
          // Cap and join codes are 1-based, so code 1 selects the first enum constant. A code of
          // 0, or one past the constant count, throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 5:
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 6:
          miterLimit = (float) reader.nextDouble();
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        case 8:
          // Each array entry is an object holding a string tag and a float value. Entries tagged d
          // or g are appended to the pattern in array order, and an entry tagged o becomes the
          // offset.
          reader.beginArray();
          while (reader.hasNext()) {
            String n = null;
            AnimatableFloatValue val = null;
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.selectName(DASH_PATTERN_NAMES)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  val = AnimatableValueParser.parseFloat(reader, composition);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();

            // An unrecognized tag is ignored. An entry with no tag leaves n null, and a switch on
            // a null String throws NullPointerException.
            switch (n) {
              case "d":
              case "g":
                // Sets the composition's dash-pattern flag whenever this stroke contributes at
                // least one d or g value.
                composition.setHasDashPattern(true);
                dashPatternBuilder.add(val);
                break;
              case "o":
                offset = val;
            }
          }

          reader.endArray();

          // A lone dash value is duplicated, so [v] becomes [v, v] and the list never ends this
          // step with exactly one element.
          if (dashPatternBuilder.size() == 1) {
            dashPatternBuilder.add(dashPatternBuilder.get(0));
          }
          break;
        default:
          reader.skipValue();
      }
    }

    // A missing opacity becomes a single keyframe of 100, so ShapeStroke always receives a
    // non-null opacity.
    if (opacity == null) {
      opacity = new AnimatableIntegerValue(
          Collections.singletonList(new Keyframe<>(100)));
    }

    return new ShapeStroke(name, offset, dashPatternBuilder, width, opacity, floatValue, capType, joinType,
        miterLimit, hidden);
  }
}
