/*
 * Reads a transform object from Lottie JSON into an AnimatableTransform. Each recognized key is
 * mapped by its index in transformOptions to one property, and unknown keys are skipped. Rotation
 * is first given a usable first keyframe. Properties that are static and equal to their default
 * are then set to null, so only real transforms reach the result. The enclosing braces are
 * consumed only when the next token opens an object.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

public class AnimatableTransformParser {
  private AnimatableTransformParser() {}

  private static final JsonReader.Options transformOptions = JsonReader.Options.of("", "", "", "", "", "", "",
      "", "", "");
  private static final JsonReader.Options valueOptions = JsonReader.Options.of("");


  public static AnimatableTransform parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
    // Remembered so that endObject is called only when this method opened the object itself.
    boolean isInShapeGroup = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (isInShapeGroup) {
      reader.beginObject();
    }
    AnimatablePathValue shapePath = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableScaleValue scale = null;
    AnimatableFloatValue rotation = null;
    AnimatableIntegerValue opacity = null;
    AnimatableFloatValue startOpacity = null;
    AnimatableFloatValue endOpacity = null;
    AnimatableFloatValue skew = null;
    AnimatableFloatValue skewAngle = null;

    while (reader.hasNext()) {
      switch (reader.selectName(transformOptions)) {
        // Index 0 wraps its value in a nested object; only the key at index 0 of valueOptions is
        // parsed as the path, and everything else inside is skipped.
        case 0:
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(valueOptions)) {
              case 0:
                shapePath = AnimatableValueParser2.parseAnimatableValue(reader, composition);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = AnimatableValueParser2.parseCubicCurve(reader, composition);
          break;
        case 2:
          scale = AnimatableValueParser.parseScale(reader, composition);
          break;
        // No break: after the warning, index 3 falls through and its value is parsed as rotation,
        // exactly like index 4.
        case 3:
          composition.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);
          // Rotation needs a first keyframe with a start value. An empty list gets a zero keyframe
          // running from frame 0 to the composition's end frame, and a first keyframe with a null
          // start value is replaced by the same keyframe.
          if (rotation.getKeyframes().isEmpty()) {
            // Make sure there is a starting keyframe
            rotation.getKeyframes().add(
                    new Keyframe<>(composition, 0f, 0f, null, 0f, composition.getEndFrame())
            );
          } else if (rotation.getKeyframes().get(0).startValue == null) {
            rotation.getKeyframes().set(0, new Keyframe<>(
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
        // Both skipName and skipValue are needed to keep the reader aligned past an unknown key.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (isInShapeGroup) {
      reader.endObject();
    }

    // Every default check also returns true for null, so a key that never appeared just stays
    // null.
    if (isDefaultShape(shapePath)) {
      shapePath =
          null; // If it's not animated and it's default then set to null.
    }

    if (isDefaultPosition(position)) {
      position = null;
    }

    // Dropped only if static at 0; after the fix-up above, a parsed rotation always has a first
    // keyframe to test.
    if (isDefaultFloat(rotation)) {
      rotation = null;
    }

    // The default for scale is (1, 1), unlike (0, 0) for path and position.
    if (isDefaultScale(scale)) {
      scale = null;
    }

    // Skew and skewAngle both count as default when static at 0, whatever the helper's name says.
    if (isDefaultRotation(skew)) {
      skew = null;
    }

    if (isDefaultOpacity(skewAngle)) {
      skewAngle = null;
    }

    // Opacity, startOpacity and endOpacity are passed on as parsed, with no default check.
    return new AnimatableTransform(shapePath, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
  }

  private static boolean isDefaultShape(AnimatablePathValue animatableShapeValue) {
    return animatableShapeValue == null || (
        animatableShapeValue.isStatic()
            && animatableShapeValue.getKeyframes().get(0).startValue.equals(0f, 0f));
  }

  private static boolean isDefaultPosition(AnimatableValue<PointF, PointF> position) {
    // A split-dimension position is never treated as default, even when it is static at (0, 0).
    return position == null || (!(position instanceof AnimatableSplitDimensionPathValue) && position.isStatic()
        && position.getKeyframes().get(0).startValue.equals(0f, 0f));
  }

  private static boolean isDefaultFloat(AnimatableFloatValue keyframeAnimation) {
    return keyframeAnimation == null || (
        keyframeAnimation.isStatic()
            && keyframeAnimation.getKeyframes().get(0).startValue == 0f);
  }

  private static boolean isDefaultScale(AnimatableScaleValue scale) {
    return scale == null || (
        scale.isStatic()
            && scale.getKeyframes().get(0).startValue.equals(1f, 1f));
  }

  private static boolean isDefaultRotation(AnimatableFloatValue rotation) {
    return rotation == null || (
        rotation.isStatic()
            && rotation.getKeyframes().get(0).startValue == 0f);
  }

  private static boolean isDefaultOpacity(AnimatableFloatValue opacity) {
    return opacity == null || (
        opacity.isStatic()
            && opacity.getKeyframes().get(0).startValue == 0f);
  }
}
