/*
 * IndexedValue subtype whose constructors pass mode and optional object to the superclass, plus
 * two mode constants.
 */
package unnamed;

public class ModeConstants extends IndexedValue {
    public ModeConstants() {
    }

    public ModeConstants(int mode) {
        super(mode);
    }

    public ModeConstants(int mode,Object obj) {
        super(mode, obj);
    }
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;

}
