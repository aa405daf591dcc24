package unnamed;

/**
 * 定义一个接口，表示一个可以接受单个参数并执行操作的消费者
 *
 * @param <T> 接收者的类型
 */

public interface Consumer<T> {
    /**
     * 对给定的参数执行操作
     *
     * @param consumer 要处理的参数
     */
    void accept(T consumer);

    /**
     * Consumer 工具类，提供一些实用的静态方法
     */
    class Consumers {
        /**
         * 防止外部实例化的私有构造器
         */
        private Consumers() {}

        /**
         * 创建一个组合的消费者，该消费者首先应用第一个消费者，然后是第二个消费者
         *
         * @param first  第一个消费者
         * @param second 第二个消费者
         * @param <T>    消费者处理的参数类型
         * @return 返回一个新的消费者，按顺序执行这两个消费者
         */
        public static <T> Consumer<T> andThen(Consumer<? super T> first, Consumer<? super T> second) {
            return new Consumer<T>() {
                /**
                 * 对输入参数依次应用第一个和第二个消费者
                 *
                 * @param consumer1 输入参数
                 */
                @Override
                public void accept(T consumer1) {
                    first.accept(consumer1);  // 先应用第一个消费者
                    second.accept(consumer1); // 然后应用第二个消费者
                }
            };
        }

        /**
         * 创建一个可能抛出异常的消费者，并在出现异常时不执行任何操作
         *
         * @param throwingAction 一个会抛出异常的消费者
         * @param <T>            消费者处理的参数类型
         * @return 返回一个带有异常处理的消费者
         */
        public static <T> Consumer<T> tryConsume(ThrowingConsumer<? super T, Throwable> throwingAction) {
            // 调用 tryConsumeOr 方法，传递 null 作为异常处理的消费者
            return tryConsumeOr(throwingAction, null);
        }

        /**
         * 创建一个可能抛出异常的消费者，并在异常发生时调用错误处理消费者
         *
         * @param throwingAction 一个会抛出异常的消费者
         * @param onError        异常发生时执行的消费者，如果为 null，则不执行任何操作
         * @param <T>            消费者处理的参数类型
         * @return 返回一个处理异常的消费者
         */
        public static <T> Consumer<T> tryConsumeOr(ThrowingConsumer<? super T, Throwable> throwingAction, Consumer<? super T> onError) {
            return new Consumer<T>() {
                @Override
                public void accept(T consumer2) {
                    // 确保传入的可抛出操作不为空
                    Preconditions.checkNotNull(throwingAction);
                    try {
                        // 尝试执行可能抛出异常的操作
                        throwingAction.accept(consumer2);
                    } catch (Throwable e) {
                        // 如果发生异常，检查是否提供了错误处理消费者
                        if (onError != null) {
                            // 执行错误处理消费者
                            onError.accept(consumer2);
                        }
                        // 如果没有提供错误处理消费者，则不执行任何操作
                    }
                }
            };
        }
    }
}
