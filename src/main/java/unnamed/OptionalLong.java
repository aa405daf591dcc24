/*
 * Immutable long-or-nothing value: empty() returns one shared instance, while of() creates a new
 * present one each call.
 */
package unnamed;

/**
 * 可能为空的一个 long 值
 */
public final class OptionalLong {

    /**
     * Shared empty instance; its value of 0 means nothing because present is false.
     */
    private static final OptionalLong EMPTY = new OptionalLong(false, 0);

    private final boolean present;
    private final long value;

    private OptionalLong(boolean present, long value) {
        this.present = present;
        this.value = value;
    }

    public static OptionalLong empty() {
        return EMPTY;
    }

    public static OptionalLong of(long value) {
        return new OptionalLong(true, value);
    }
}
