package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeParser {
  private ShapeParser() {}

  private static final JsonReader.Options transformOptions = JsonReader.Options.of("", "", "", "", "", "", "",
      "", "", "");
  private static final JsonReader.Options valueOptions = JsonReader.Options.of("");


  public static ShapeValue parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
    boolean isInShapeGroup = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (isInShapeGroup) {
      reader.beginObject();
    }
    AnimatableValue shapePath = null;
    PointPair<PointF, PointF> position = null;
    StatEventStream scale = null;
    AnimatableValue2 rotation = null;
    IntegerKeyframeAnimation opacity = null;
    AnimatableValue2 startOpacity = null;
    AnimatableValue2 endOpacity = null;
    AnimatableValue2 skew = null;
    AnimatableValue2 skewAngle = null;

    while (reader.hasNext()) {
      switch (reader.selectName(transformOptions)) {
        case 0:
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(valueOptions)) {
              case 0:
                shapePath = AnimatableValueParser2.parse(reader, composition);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = AnimatableValueParser2.parsePointPair(reader, composition);
          break;
        case 2:
          scale = AnimatableValueParser.parseScale(reader, composition);
          break;
        case 3:
          composition.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);
          if (rotation.getKeyframes().isEmpty()) {
            // Make sure there is a starting keyframe
            rotation.getKeyframes().add(
                    new ScalarValue<>(composition, 0f, 0f, null, 0f, composition.getEndFrame())
            );
          } else if (rotation.getKeyframes().get(0).value == null) {
            rotation.getKeyframes().set(0, new ScalarValue<>(
                    composition, 0f, 0f, null, 0f, composition.getEndFrame()
            ));
          }
          break;
        case 5:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 6:
          startOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          endOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (isInShapeGroup) {
      reader.endObject();
    }

    if (isDefaultShape(shapePath)) {
      shapePath =
          null; // If it's not animated and it's default then set to null.
    }

    if (isDefaultPosition(position)) {
      position = null;
    }

    if (isDefaultFloat(rotation)) {
      rotation = null;
    }

    if (isDefaultScale(scale)) {
      scale = null;
    }

    if (isDefaultRotation(skew)) {
      skew = null;
    }

    if (isDefaultOpacity(skewAngle)) {
      skewAngle = null;
    }

    return new ShapeValue(shapePath,position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
  }

  private static boolean isDefaultShape(AnimatableValue animatableShapeValue) {
    return animatableShapeValue == null || (
        animatableShapeValue.isStatic()
            && animatableShapeValue.getKeyframes().get(0).value.equals(0f, 0f));
  }

  private static boolean isDefaultPosition(PointPair<PointF, PointF> position) {
    return position == null || (!(position instanceof CubicCurveValue) && position.isStatic()
        && position.getKeyframes().get(0).value.equals(0f, 0f));
  }

  private static boolean isDefaultFloat(AnimatableValue2 keyframeAnimation) {
    return keyframeAnimation == null || (
        keyframeAnimation.isStatic()
            && keyframeAnimation.getKeyframes().get(0).value == 0f);
  }

  private static boolean isDefaultScale(StatEventStream scale) {
    return scale == null || (
        scale.isStatic()
            && scale.getKeyframes().get(0).value.equals(1f, 1f));
  }

  private static boolean isDefaultRotation(AnimatableValue2 rotation) {
    return rotation == null || (
        rotation.isStatic()
            && rotation.getKeyframes().get(0).value == 0f);
  }

  private static boolean isDefaultOpacity(AnimatableValue2 opacity) {
    return opacity == null || (
        opacity.isStatic()
            && opacity.getKeyframes().get(0).value == 0f);
  }
}
