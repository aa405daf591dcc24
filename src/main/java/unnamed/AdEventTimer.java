/*
 * Implements every AdLoadListener4 callback with the same body: read the clock twice in a row,
 * subtract, and print the difference with a decoded suffix only when it exceeds a fixed threshold
 * plus one. No callback reads its argument or touches shared state, so the class has no fields and
 * the callbacks can be called in any order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AdEventTimer implements AdLoadListener4 {
    /**
     * The ad object is not read; the measured span is only the gap between two back-to-back clock
     * reads, with no work between them.
     */
    @Override
    public void onAdLoaded2(Object ad) {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        // Both sides are long values, and the constant plus one is computed in long arithmetic, so
        // nothing overflows an int; output happens only when the difference is larger than that
        // sum.
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure text s is never read, so a null or empty message needs no special handling.
     */
    @Override
    public void onAdFailed(String s) {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same empty timing body as the other callbacks; any click handling that should be timed has
     * to go between the two clock reads.
     */
    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skipped videos, finished videos and rewards all reach identical bodies, so nothing here
     * tells these events apart.
     */
    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();
        
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1698116270358L + 1) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
