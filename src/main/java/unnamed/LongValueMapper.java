/*
 * Maps a long value per metric id. Factory.wrap rejects a null TimeSource and returns a mapper
 * that ignores metricId and returns timeSource.convert(value).
 */
package unnamed;

public interface LongValueMapper {
  long mapLong(int metricId, long value);

  class Factory {

    private Factory() {}

    public static LongValueMapper wrap(final TimeSource timeSource) {
      Preconditions.checkNotNull(timeSource);
      return new LongValueMapper() {
        @Override
        public long mapLong(int metricId, long value) {
          return timeSource.convert(value);
        }
      };
    }
  }
}
