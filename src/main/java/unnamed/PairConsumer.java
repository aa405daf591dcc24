package unnamed;

public interface PairConsumer<T, U> {

    /**
     * 对给定的参数执行操作。
     *
     * @param t 第一个参数
     * @param u 第二个参数
     */
    void accept(T t, U u);

    class Consumers {
        private Consumers() {
        }

        /**
         * 返回一个复合PairConsumer，先执行该pairConsumer操作，
         * 然后执行后继afterPairConsumer操作。
         * 若执行任一操作时抛出异常，则会转发到复合操作的调用方法。
         * 如果执行该pairConsumer操作时抛出异常，则不执行后继afterPairConsumer操作。
         *
         * @param pairConsumer      先执行的操作
         * @param afterPairConsumer 后继执行的操作
         * @param <T>               操作的第一个参数的类型
         * @param <U>               操作的第二个参数的类型
         * @return 复合的PairConsumer
         */
        public static <T, U> PairConsumer<T, U> andThen(
                final PairConsumer<? super T, ? super U> pairConsumer,
                final PairConsumer<? super T, ? super U> afterPairConsumer) {
            return new PairConsumer<T, U>() {
                @Override
                public void accept(T t, U u) {
                    pairConsumer.accept(t, u);
                    afterPairConsumer.accept(t, u);
                }
            };
        }
    }
}
