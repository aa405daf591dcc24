/*
 * Converts a boolean into a value of type R.
 */
package unnamed;

public interface BoolConverter<R> {
    R convert(boolean arg);
}
