/*
 * Holds a keyed status entry with a type, label, value and state, where the state is one of three
 * constants. isActive tests for STATE_ACTIVE, and reset sets the state back to STATE_IDLE.
 */
package unnamed;

public class StatusInfo {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;

    private String key;
    private int type;
    private String label;
    private String value;
    /**
     * Starts at 0, which is STATE_IDLE, because int fields default to zero. setState accepts any
     * int without checking it against the three constants.
     */
    private int state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isActive() {
        return state == STATE_ACTIVE;
    }

    public void reset() {
        state = STATE_IDLE;
    }
}
