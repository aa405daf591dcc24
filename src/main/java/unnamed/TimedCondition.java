/*
 * Checks whether an item is allowed given its price and creation time. Factory builds instances
 * from a long predicate that is tested with the creation time alone, so the price argument is
 * ignored.
 */
package unnamed;

public interface TimedCondition {
    /**
     * 是否允许
     *
     * @param ecpm       价格
     * @param createTime 创建时间
     */
    boolean isAllowed(int ecpm, long createTime);

    class Factory {
        private Factory() {

        }

        public static TimedCondition create(LongPredicate2 predicate) {
            Preconditions.checkNotNull(predicate);
            return new TimedCondition() {
                @Override
                public boolean isAllowed(int ecpm, long createTime) {
                    return predicate.test(createTime);
                }
            };
        }
    }
}
