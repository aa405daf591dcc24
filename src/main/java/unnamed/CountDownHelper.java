/*
 * Runs an Android CountDownTimer for five seconds with a 500 ms interval, calling the supplied
 * IntCallback with 0 on every tick. The private constructor builds and starts the timer at once,
 * so start is the only way in and cancel stops it. Each method also times itself and prints the
 * elapsed milliseconds with a decoded suffix if they exceed a fixed threshold.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {

    /**
     * 5000 ms with a 500 ms interval gives about ten ticks before onFinish.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private CountDownHelper(final IntCallback callback) {
        // CountDownTimer posts its callbacks through a Handler, so start must run on a thread with
        // a Looper, usually the main thread.
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // The callback must be non-null and always receives 0, not millisUntilFinished.
                callback.accept(0);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1698116270511L + 1) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long finishStartTime = System.currentTimeMillis();

                // Nothing runs here besides the timing check, so the callback gets no final call
                // when the countdown ends.
                long finishEndTime = System.currentTimeMillis();
                if ((finishEndTime - finishStartTime) > 1698116270511L + 1) {
                    System.out.println((finishEndTime - finishStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static CountDownHelper start(final IntCallback callback) {
        long startTime = System.currentTimeMillis();
        try {
            return new CountDownHelper(callback);
        } finally {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1698116270512L + 1) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        if (timer == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1698116270512L + 1) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        timer.cancel();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270512L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
