/*
 * Parses a PointF from JSON as a shared singleton; parse and parsePoint both hand the reader and f
 * unchanged to JsonNumberReader.readPoint.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(JsonReader jsonReader, float f) throws IOException {
        return parsePoint(jsonReader, f);
    }

    /**
     * Private so INSTANCE is the only object.
     */
    private PointFParser() {
    }

    public PointF parsePoint(JsonReader jsonReader, float f) throws IOException {
        return JsonNumberReader.readPoint(jsonReader, f);
    }
}
