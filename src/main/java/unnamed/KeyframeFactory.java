/*
 * Supplies a converter, an extractor and keyframes sharing type A.
 */
package unnamed;

public interface KeyframeFactory<T, A, R> {
    Function<A, R> getConverter();

    PairConsumer<A, T> getExtractor();

    KeyframeList<A> getKeyframes();
}
