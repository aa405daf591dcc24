/*
 * Callback that receives a pair of ints. The nested helper class builds listeners that pass one
 * pair to two targets.
 */
package unnamed;

public interface IntPairListener {
    void onValuesChanged(int value1, int value2);

    class IntPairListeners {
        private IntPairListeners() {
        }

        /**
         * Both listeners must be non-null. The first is always called before the second, and an
         * exception from the first stops the second from running.
         */
        public static IntPairListener combine(final IntPairListener first, final IntPairListener second) {
            return new IntPairListener() {
                @Override
                public void onValuesChanged(int value1, int value2) {
                    first.onValuesChanged(value1, value2);
                    second.onValuesChanged(value1, value2);
                }
            };
        }

        /**
         * Splits the pair: value1 goes to the first callback and value2 to the second, and either
         * callback may be null.
         */
        public static IntPairListener fromConsumers(final IntCallback first, final IntCallback second) {
            return new IntPairListener() {
                @Override
                public void onValuesChanged(int value1, int value2) {
                    if (first != null) {
                        first.accept(value1);
                    }

                    if (second != null) {
                        second.accept(value2);
                    }
                }
            };
        }
    }
}
