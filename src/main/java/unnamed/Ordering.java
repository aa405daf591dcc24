/*
 * Comparator wrapper that builds orderings by chaining: static factories make base orderings
 * (natural, by extracted key, by long or double key, or nulls-first/last), and instance methods
 * such as thenBy and reverse wrap the current delegate in a new Ordering. Every Ordering is
 * immutable; each combinator returns a fresh instance whose compare forwards to a composed
 * delegate, so chains like onResultOf(f).thenBy(c).reverse() nest delegates from the inside out.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;

public final class Ordering<T> implements Comparator<T> {

    /**
     * Shared instances, cast to the caller's element type by natural() and reverseNatural().
     */
    private static final Ordering<Comparable<Object>> NATURAL_ORDER;
    private static final Ordering<Comparable<Object>> REVERSE_ORDER;

    static {
        NATURAL_ORDER = new Ordering<>(new Comparator<Object>() {
            @Override
            public int compare(Object left, Object right) {
                // Casting lets one raw comparator serve every Comparable type; mismatched element
                // types fail with ClassCastException at compare time.
                return compareComparables((Comparable<Object>) left, (Comparable<Object>) right);
            }

            @SuppressWarnings("unchecked")
            public int compareComparables(Comparable<Object> left, Comparable<Object> right) {
                return left.compareTo(right);
            }
        });
        REVERSE_ORDER = new Ordering<Comparable<Object>>(Collections.reverseOrder());
    }



    /**
     * Only compare and the chaining methods read this, so its behaviour defines the whole
     * Ordering.
     */
    private final Comparator<? super T> delegate;

    @Override
    public Comparator<T> reversed() {
        return reverse();
    }

    @Override
    public Comparator<T> thenComparing(Comparator<? super T> other) {
        return thenBy(other);
    }

    public static <T extends Comparable<? super T>> Ordering<T> natural() {
        return (Ordering<T>) NATURAL_ORDER;
    }

    public static <T extends Comparable<? super T>> Ordering<T> reverseNatural() {
        return (Ordering<T>) REVERSE_ORDER;
    }

    public static <T> Comparator<T> reverse(Comparator<T> comparator) {
        return Collections.reverseOrder(comparator);
    }

    /**
     * Ties on first fall through to second, e.g. comparing by length then alphabetically puts "ab"
     * before "b" and "ab" before "ac".
     */
    public static <T> Comparator<T> compound(Comparator<? super T> first, Comparator<? super T> second) {
        Preconditions.checkNotNull(first);
        Preconditions.checkNotNull(second);
        return new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                int result = first.compare(left, right);
                return result == 0 ? second.compare(left, right) : result;
            }
        };
    }

    /**
     * Each side's key is extracted on every comparison, so an expensive extractor runs twice per
     * compare during a sort.
     */
    public static <T, U> Ordering<T> onResultOf(final Function<? super T, ? extends U> keyExtractor, final Comparator<? super U> keyComparator) {
        Preconditions.checkNotNull(keyExtractor);
        Preconditions.checkNotNull(keyComparator);
        return new Ordering<T>(new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                U keyLeft = keyExtractor.apply(left);
                U keyRight = keyExtractor.apply(right);
                return keyComparator.compare(keyLeft, keyRight);
            }
        });
    }

    /**
     * Calls compareTo on the left key, so a null key on the left throws NullPointerException.
     */
    public static <T, U extends Comparable<? super U>> Ordering<T> onResultOf(final Function<? super T, ? extends U> keyExtractor) {
        Preconditions.checkNotNull(keyExtractor);
        return new Ordering<T>(new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                return keyExtractor.apply(left).compareTo(keyExtractor.apply(right));
            }
        });
    }

    public static <T> Ordering<T> comparingLong(final ToLongFunction<? super T> keyFunction) {
        Preconditions.checkNotNull(keyFunction);
        return new Ordering<T>(new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                return Preconditions.compareValues(keyFunction.applyAsLong(left), keyFunction.applyAsLong(right));
            }
        });
    }

    public static <T> Ordering<T> comparingLong(final ToLongMapper<? super T> keyFunction) {
        Preconditions.checkNotNull(keyFunction);
        return new Ordering<T>(new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                return Preconditions.compareValues(keyFunction.measure(left), keyFunction.measure(right));
            }
        });
    }

    public static <T> Ordering<T> comparingDouble(final ToDoubleMapper<? super T> keyFunction) {
        Preconditions.checkNotNull(keyFunction);
        return new Ordering<T>(new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                // Double.compare orders -0.0 before 0.0 and places NaN after every other value,
                // unlike the < operator.
                return Double.compare(keyFunction.applyAsDouble(left), keyFunction.applyAsDouble(right));
            }
        });
    }

    public static <T> Ordering<T> nullsFirst() {
        return nulls(true, null);
    }

    public static <T> Ordering<T> nullsFirstBy(Comparator<? super T> valueComparator) {
        return nulls(true, valueComparator);
    }

    public static <T> Ordering<T> nullsLast() {
        return nulls(false, null);
    }

    public static <T> Ordering<T> nullsLastBy(Comparator<? super T> valueComparator) {
        return nulls(false, valueComparator);
    }

    /**
     * A null valueComparator makes all non-null values equal, so only null placement matters; e.g.
     * nullsFirst() on [b, null, a] sorts to [null, b, a] in a stable sort.
     */
    private static <T> Ordering<T> nulls(final boolean nullsFirst, final Comparator<? super T> valueComparator) {
        return new Ordering<T>(new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                // Two nulls are equal; a single null goes to the front when nullsFirst is true and
                // to the back otherwise.
                if (left == null) {
                    return right == null ? 0 : (nullsFirst ? -1 : 1);
                } else if (right == null) {
                    return nullsFirst ? 1 : -1;
                } else {
                    return valueComparator != null ? valueComparator.compare(left, right) : 0;
                }
            }
        });
    }

    public static <T> Ordering<T> wrap(Comparator<T> comparator) {
        return new Ordering<T>(comparator);
    }

    public Ordering(Comparator<? super T> delegate) {
        this.delegate = delegate;
    }

    public Ordering<T> reverse() {
        // Reverses this ordering's delegate.
        return new Ordering<T>(Collections.reverseOrder(delegate));
    }

    /**
     * Keeps this ordering as the primary key and uses comparator only to break its ties.
     */
    public Ordering<T> thenBy(final Comparator<? super T> comparator) {
        Preconditions.checkNotNull(comparator);
        return new Ordering<T>(new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                int result = delegate.compare(left, right);
                return result == 0 ? comparator.compare(left, right) : result;
            }
        });
    }

    public <U> Ordering<T> thenOnResultOf(Function<? super T, ? extends U> keyExtractor, Comparator<? super U> keyComparator) {
        // Adds the key comparison as a secondary tie-breaker after this ordering.
        return thenBy(onResultOf(keyExtractor, keyComparator));
    }

    public <U extends Comparable<? super U>> Ordering<T> thenOnResultOf(Function<? super T, ? extends U> keyExtractor) {
        return thenBy(onResultOf(keyExtractor));
    }

    public Ordering<T> thenComparingLong(ToLongFunction<? super T> keyFunction) {
        return thenBy(comparingLong(keyFunction));
    }

    public Ordering<T> thenComparingLong(ToLongMapper<? super T> keyFunction) {
        return thenBy(comparingLong(keyFunction));
    }

    public Ordering<T> thenComparingDouble(ToDoubleMapper<? super T> keyFunction) {
        return thenBy(comparingDouble(keyFunction));
    }

    public Comparator<T> getDelegate() {
        // Unchecked cast from the wildcard type; callers receive the exact comparator that was
        // wrapped.
        return (Comparator<T>) delegate;
    }

    @Override
    public int compare(T left, T right) {
        return delegate.compare(left, right);
    }
}
