package unnamed;

/**
 * Predicate over an index and a value.
 */
public interface IntObjPredicate<T> {
    boolean test(int i, T t);

    class IntObjPredicates {
        private IntObjPredicates(){}

        // Adapts a single-value predicate, ignoring the index
        public static <T> IntObjPredicate<T> of(final Predicate2<? super T> predicate) {
            Preconditions.checkNotNull(predicate);
            return new IntObjPredicate<T>() {

                @Override
                public boolean test(int i, T t) {
                    return predicate.test(t);
                }
            };
        }
    }
}
