/*
 * Exposes one string constant, built once by StringDecoder from two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringHolder2 {
    String text = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
