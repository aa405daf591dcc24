/*
 * A Function whose input and output share one type, with a helper that returns the identity
 * operator.
 */
package unnamed;

public interface TypedUnaryOperator<T> extends Function<T, T> {

    class TypedUnaryOperators {
        private TypedUnaryOperators(){}
        /**
         * Each call creates a new instance that returns its argument unchanged.
         */
        public static <T> TypedUnaryOperator<T> identity() {
            return new TypedUnaryOperator<T>() {

                @Override
                public T apply(T t) {
                    return t;
                }
            };
        }
    }
}
