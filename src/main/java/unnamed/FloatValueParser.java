/*
 * Stateless shared singleton that reads one JSON number and multiplies it by scale, so 2.5 with
 * scale 2 yields 5.0 boxed as a Float.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatValueParser implements ValueParser<Float> {
  public static final FloatValueParser INSTANCE = new FloatValueParser();

  private FloatValueParser() { }

  @Override public Float parse(JsonReader reader, float scale) throws IOException {
    return  (JsonNumberReader.readFloat(reader) * scale);
  }
}
