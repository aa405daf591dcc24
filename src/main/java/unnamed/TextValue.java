/*
 * Immutable holder for one string that implements UpdateMarker; getValue returns exactly the
 * string given to the constructor.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextValue implements UpdateMarker{

    /**
     * Set once in the constructor and never changed; it is null if null was passed.
     */
    private final String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1698116270144L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{
        }));}return value;
    }
}
