/*
 * Delegates to TextCodec.convert and returns its result unchanged. The elapsed time only triggers
 * a console print when it exceeds a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextProcessor {
    public static String transform(String str) {
        long startTime = System.currentTimeMillis();

        String transformedString = TextCodec.convert(str);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270885L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return transformedString;
    }
}
