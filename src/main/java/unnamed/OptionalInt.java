/*
 * Immutable int-or-nothing value: empty() returns one shared instance, while of() creates a new
 * present one each call.
 */
package unnamed;

/**
 * 可能为空的一个 int 值
 */
public final class OptionalInt {

    /**
     * Shared empty instance; its value of 0 means nothing because present is false.
     */
    private static final OptionalInt EMPTY = new OptionalInt(false, 0);

    private final boolean present;
    private final int value;

    private OptionalInt(boolean present, int value) {
        this.present = present;
        this.value = value;
    }

    public static OptionalInt empty() {
        return EMPTY;
    }

    public static OptionalInt of(int value) {
        return new OptionalInt(true, value);
    }
}
