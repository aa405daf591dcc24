/*
 * Reads a BlurEffect from a Lottie JSON object by walking one named array of child objects and
 * turning each qualifying child into an effect. Both methods share one JsonReader cursor, so each
 * must consume exactly the tokens of the object it starts on. parseContents drives the outer
 * object and parseContent handles each child.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.BlurEffect;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ContentParser {

  /**
   * Returns the effect from the last child that yielded one, so later entries overwrite earlier
   * ones; returns null when the array is missing, empty or has no qualifying child.
   */
  static BlurEffect parseContents(JsonReader reader, LottieComposition composition) throws IOException {
    BlurEffect group = null;
    while (reader.hasNext()) {
      switch (reader.selectName(NAME_OPTIONS)) {
        case 0:
          reader.beginArray();
          while (reader.hasNext()) {
            BlurEffect parsed = parseContent(reader, composition);
            if (parsed != null) {
              group = parsed;
            }
          }
          reader.endArray();
          break;
        default:
          // Unknown names must be skipped together with their values or the reader would stop on a
          // dangling value token.
          reader.skipName();
          reader.skipValue();
      }
    }
    return group;
  }

  private static BlurEffect parseContent(
      JsonReader reader,
      LottieComposition composition) throws IOException {
    reader.beginObject();

    // the value is only parsed when the preceding type field is 0
    boolean isHidden = false;
    BlurEffect content = null;
    while (reader.hasNext()) {
      // Field order matters: if the value field comes before the type field, isHidden is still
      // false and the value is skipped even when the type later reads 0.
      switch (reader.selectName(TYPE_OPTIONS)) {
        case 0:
          isHidden = reader.nextInt() == 0;
          break;
        case 1:
          if (isHidden) {
            content =
                new BlurEffect(
                    AnimatableValueParser.parseFloat(reader, composition));
          } else {
            reader.skipValue();
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // Closing the object here leaves the cursor on the next array element, ready for the caller's
    // hasNext check.
    reader.endObject();
    return content;
  }

  private static final JsonReader.Options NAME_OPTIONS =
      JsonReader.Options.of("");
  private static final JsonReader.Options TYPE_OPTIONS =
      JsonReader.Options.of("", "");
}
