/*
 * Defines a callback that receives a long duration, with static helpers. The helpers wrap a
 * throwing consumer so that its errors are dropped or passed to a fallback, and chain two
 * callbacks.
 */
package unnamed;

public interface DurationCallback {

    void onDuration(long duration);

    class DurationCallbacks {
        private DurationCallbacks() {
        }

        public static DurationCallback onErrorFallback(final ThrowingLongConsumer<Throwable> action, final DurationCallback fallback) {
            return new DurationCallback() {
                @Override
                public void onDuration(long duration) {
                    try {
                        action.accept(duration);
                    } catch (Throwable throwable) {
                        // Any Throwable from the action ends up here, including Errors. With a
                        // null fallback it is dropped silently.
                        if (fallback != null) {
                            fallback.onDuration(duration);
                        }
                    }
                }
            };
        }

        public static DurationCallback onError(ThrowingLongConsumer<Throwable> action) {
            return onErrorFallback(action, null);
        }

        public static DurationCallback andThen(final DurationCallback first, final DurationCallback second) {
            return new DurationCallback() {
                @Override
                public void onDuration(long duration) {
                    // The two callbacks run in order. If first throws, the exception propagates
                    // and second is not called.
                    first.onDuration(duration);
                    second.onDuration(duration);
                }
            };
        }
    }
}
