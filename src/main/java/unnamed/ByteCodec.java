/*
 * Converts bytes to text and back with Android Base64 using NO_WRAP, so encoded text has no line
 * breaks. encoding() returns an Encoding whose encoder() gives the Encoder, while decoding()
 * returns a Decoder directly; each call creates a new stateless object.
 */
package unnamed;

import android.util.Base64;

/**
 * 字节与文本互转（Base64，不换行），加密结果用它转成文本传输
 */
public final class ByteCodec {

    public static Encoding encoding() {
        return new Encoding();
    }

    public static Decoder decoding() {
        return new Decoder();
    }

    public static final class Encoding {
        public Encoder encoder() {
            return new Encoder();
        }
    }

    public static final class Encoder {
        public String encode(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }
}
