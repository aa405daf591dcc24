/*
 * Tests a double and may throw a checked exception of type E.
 */
package unnamed;

public interface ThrowingDoublePredicate<E extends Throwable> {
    boolean test(double value) throws E;
}
