/*
 * Contract for merging a new value with the previous one.
 */
package unnamed;

public interface Combiner {
    double combine(double newValue, double previousValue);
}
