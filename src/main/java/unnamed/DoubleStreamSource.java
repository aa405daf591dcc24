/*
 * Immutable holder of zero or one double: empty returns one shared empty instance, and of wraps a
 * value in a new one-element array.
 */
package unnamed;

/**
 * 一串 double 值（OptionalDouble.stream() 得到：空的或只有一个值）
 */
public final class DoubleStreamSource {

    private static final DoubleStreamSource EMPTY = new DoubleStreamSource(new double[0]);

    private final double[] values;

    private DoubleStreamSource(double[] values) {
        this.values = values;
    }

    public static DoubleStreamSource empty() {
        return EMPTY;
    }

    public static DoubleStreamSource of(double value) {
        return new DoubleStreamSource(new double[]{value});
    }
}
