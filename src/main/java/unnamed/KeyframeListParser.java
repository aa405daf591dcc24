package unnamed;

import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KeyframeListParser {

  private KeyframeListParser() {}

  static JsonReader.Options nameOptions = JsonReader.Options.of("");

  static <T> List<Keyframe<T>> parse(
      JsonReader reader,
      com.airbnb.lottie.LottieComposition composition,
      float scale,
      ValueParser<T> valueParser,
      boolean multiDimensional)
      throws IOException {
    List<Keyframe<T>> keyframes = new ArrayList<>();

    if (reader.peek() == JsonReader.Token.STRING) {
      composition.addWarning("Lottie doesn't support expressions.");
      return keyframes;
    }

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(nameOptions)) {
        case 0:
          if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            if (reader.peek() == JsonReader.Token.NUMBER) {
              // For properties in which the static value is an array of numbers.
              keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false, multiDimensional));
            } else {
              while (reader.hasNext()) {
                keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, true, multiDimensional));
              }
            }
            reader.endArray();
          } else {
            keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false, multiDimensional));
          }
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    linkKeyframes(keyframes);
    return keyframes;
  }

    public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
    int size = keyframes.size();
    if (size == 0) {
      return;
    }
    for (int i = 0; i < size - 1; i++) {
      // Each keyframe only holds its start values, so link it to the following keyframe
      // to get its end frame and, if missing, its end value.
      Keyframe<T> keyframe = keyframes.get(i);
      Keyframe<T> nextKeyframe = keyframes.get(i + 1);
      keyframe.endFrame = nextKeyframe.startFrame;
      if (keyframe.endValue == null && nextKeyframe.startValue != null) {
        keyframe.endValue = nextKeyframe.startValue;
        if (keyframe instanceof PathKeyframe) {
          ((PathKeyframe) keyframe).createPath();
        }
      }
    }
    Keyframe<T> lastKeyframe = keyframes.get(size - 1);
    if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
      // An incomplete last keyframe is dropped once its start value has been passed on
      // to the keyframe before it.
      keyframes.remove(lastKeyframe);
    }
  }
}
