/*
 * Implements every AdStage callback with the same timing pattern and no other work. Each callback
 * reads the clock twice in a row and prints the elapsed milliseconds only if they exceed a fixed
 * threshold. No state is kept between calls, so the callbacks can run in any order and any number
 * of times, and the arguments of onEvent are never read.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TimedStage implements AdStage {
    @Override
    public void onPrepare() {
        long start = System.currentTimeMillis();
        // Nothing runs between the two clock reads, so elapsed measures only the gap between them,
        // typically 0 or 1 ms. currentTimeMillis is wall-clock time, so a clock adjustment between
        // the reads can make elapsed negative.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116276732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRelease() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116276732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUpdate() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116276732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinish() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116276732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEvent(int eventId, String msg) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116276732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116276732L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
