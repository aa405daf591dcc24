package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ContentParser {

  static com.airbnb.lottie.model.content.li1llI1ll parseContents(JsonReader reader, LottieComposition composition) throws IOException {
    com.airbnb.lottie.model.content.li1llI1ll group = null;
    while (reader.hasNext()) {
      switch (reader.selectName(NAME_OPTIONS)) {
        case 0:
          reader.beginArray();
          while (reader.hasNext()) {
            com.airbnb.lottie.model.content.li1llI1ll parsed = parseContent(reader, composition);
            if (parsed != null) {
              group = parsed;
            }
          }
          reader.endArray();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    return group;
  }

  private static com.airbnb.lottie.model.content.li1llI1ll parseContent(
      JsonReader reader,
      LottieComposition composition) throws IOException {
    reader.beginObject();

    // the value is only parsed when the preceding type field is 0
    boolean isHidden = false;
    com.airbnb.lottie.model.content.li1llI1ll content = null;
    while (reader.hasNext()) {
      switch (reader.selectName(TYPE_OPTIONS)) {
        case 0:
          isHidden = reader.nextInt() == 0;
          break;
        case 1:
          if (isHidden) {
            content =
                new com.airbnb.lottie.model.content.li1llI1ll(
                    AnimatableValueParser.parseValue(reader, composition));
          } else {
            reader.skipValue();
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();
    return content;
  }

  private static final JsonReader.Options NAME_OPTIONS =
      JsonReader.Options.of("");
  private static final JsonReader.Options TYPE_OPTIONS =
      JsonReader.Options.of("", "");
}
