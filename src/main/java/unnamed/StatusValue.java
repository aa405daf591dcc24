/*
 * Integer ValueHolder built with a default value, with named states 1 and 2.
 */
package unnamed;

import com.telmeno.core.base.common.ValueHolder;

public class StatusValue extends ValueHolder<Integer> {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public StatusValue(int def) {
        super(def);
    }
}
