/*
 * Callback that receives a boolean. Its nested helper joins two callbacks into one that calls
 * both.
 */
package unnamed;

public interface BooleanCallback{
    void accept(boolean value);

    class Callbacks {
        private Callbacks() {
        }

        /**
         * The combined callback calls a then b with the same value; if a throws, b is not called.
         * Null arguments fail only when accept runs.
         */
        public static BooleanCallback combine(BooleanCallback a, BooleanCallback b) {
            return new BooleanCallback() {
                @Override
                public void accept(boolean result) {
                    a.accept(result);
                    b.accept(result);
                }
            };
        }
    }
}
