package unnamed;

/**
 * Calculates and returns values based on it's backing data for the provided frame
 */
public interface ValueProvider<T> {
  T getValue(RangeValue<T> frameInfo);
}
