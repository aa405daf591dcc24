/*
 * Maps one int to another; Factory cannot be instantiated and supplies an identity mapper that
 * returns its input unchanged, with a new instance per call.
 */
package unnamed;

public interface IntMapper {

    int map(int value);

    class Factory {

        private Factory() {
            /* cannot be instantiated */
        }

        public static IntMapper identity() {
            return new IntMapper() {
                @Override
                public int map(int value) {
                    return value;
                }
            };
        }
    }
}
