/*
 * Growable buffers for int, long and double values that start at 16 slots. Each builder grows
 * through the shared grow rule when full, and build() returns a copy trimmed to the number of
 * values added.
 */
package unnamed;

import java.util.Arrays;

/**
 * 逐个追加基本类型值、最后得到恰好等长数组的构建器
 */
public final class PrimitiveArrayBuilders {

    private PrimitiveArrayBuilders() {
    }

    /**
     * New capacity is at least needed and at least double the old length, never below 16 and
     * capped at MAX_ARRAY_SIZE; for example, length 16 and needed 17 give 32.
     */
    private static int grow(int length, int needed) {
        ArrayUtils.checkSize(needed);
        // Doubling is done in long, so a large length cannot overflow int before the cap is
        // applied.
        return (int) Math.min(ArrayUtils.MAX_ARRAY_SIZE, Math.max(needed, Math.max(16L, length * 2L)));
    }

    public static class IntBuilder {
        private int[] data = new int[16];
        private int size;

        public void accept(int value) {
            if (size == data.length) {
                data = Arrays.copyOf(data, grow(data.length, size + 1));
            }
            data[size++] = value;
        }

        public int[] build() {
            // A trimmed copy, so later adds never change an array already returned; an empty
            // builder gives a zero-length array.
            return Arrays.copyOf(data, size);
        }
    }

    public static class LongBuilder {
        private long[] data = new long[16];
        private int size;

        public void add(long value) {
            if (size == data.length) {
                data = Arrays.copyOf(data, grow(data.length, size + 1));
            }
            data[size++] = value;
        }

        public long[] build() {
            return Arrays.copyOf(data, size);
        }
    }

    public static class DoubleBuilder {
        private double[] data = new double[16];
        private int size;

        public void add(double value) {
            if (size == data.length) {
                data = Arrays.copyOf(data, grow(data.length, size + 1));
            }
            data[size++] = value;
        }

        public double[] build() {
            return Arrays.copyOf(data, size);
        }
    }
}
