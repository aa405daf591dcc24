/*
 * Static helpers that pull floats, points and colors out of a streaming JsonReader. Points and
 * floats accept several JSON shapes, and points are multiplied by a caller-given scale. The caller
 * must position the reader at the value first. A token that fits none of the accepted shapes
 * raises IllegalArgumentException.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 动画 JSON 里数值、点和颜色的读取
 */
class JsonNumberReader {
    // {x, y} 形式的点才用到的键，用时才建
    private static final class PointNames {
        /**
         * Name table for the object form of a point: index 0 fills x, index 1 fills y, and any
         * other key is skipped.
         */
        static final JsonReader.Options NAMES = JsonReader.Options.of("", "");
    }

    private JsonNumberReader() {
    }

    // 颜色数组 [r, g, b, a]，各分量 0..1
    static int readColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Each 0..1 component is scaled to 0..255 by truncation, so 0.5 becomes 127.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        // A fourth value (alpha) and anything after it are skipped, so the returned color is
        // always fully opaque.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        return readPoint(reader, scale);
    }

    // 点可以是两个数、一个数组或一个 {x, y} 对象
    static PointF readPoint(JsonReader reader, float scale) throws IOException {
        // A number here means the caller has already entered the enclosing array. x and y are its
        // next two numbers, the remaining entries are skipped, and closing that array is left to
        // the caller.
        switch (reader.peek()) {
            case NUMBER: {
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_ARRAY: {
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                // Entries after x and y, such as a third coordinate, are dropped. For example,
                // [100, 50] with scale 2 gives (200, 100).
                while (reader.peek() != JsonReader.Token.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_OBJECT: {
                float x = 0f;
                float y = 0f;
                reader.beginObject();
                // Keys may come in any order, and a missing key leaves its coordinate at 0 before
                // scaling.
                while (reader.hasNext()) {
                    switch (reader.selectName(PointNames.NAMES)) {
                        case 0:
                            x = readFloat(reader);
                            break;
                        case 1:
                            y = readFloat(reader);
                            break;
                        default:
                            // An unmatched key is not consumed by selectName, so its name and its
                            // value are both skipped here.
                            reader.skipName();
                            reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x * scale, y * scale);
            }
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    static float read(JsonReader reader) throws IOException {
        return readFloat(reader);
    }

    // 一个数，或取数组的第一个数
    static float readFloat(JsonReader reader) throws IOException {
        // A bare number is returned as is; for an array, only its first number counts, so [0.5, 1]
        // yields 0.5.
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
