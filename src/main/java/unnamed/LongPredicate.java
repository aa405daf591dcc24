/*
 * Tests a long value and may throw the checked exception type E.
 */
package unnamed;

public interface LongPredicate<E extends Throwable> {
  
  boolean test(long value) throws E;
}
