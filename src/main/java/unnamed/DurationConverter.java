/*
 * Declares how a fractional duration value is turned into whole milliseconds.
 */
package unnamed;

public interface DurationConverter {
    long convertToMillis(double duration);
}
