/*
 * Implements every callback of the ad listener interface with one repeated body that changes no
 * state. Each callback reads the system clock twice in a row and stores the gap between the two
 * reads in elapsed. It then compares that gap with a fixed constant and prints to standard output
 * only when the gap is larger. No callback reads its parameters, returns a value or calls back
 * into the ad SDK, so any caller's control flow is the same after each call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class AdTimingListener implements IAdListener2 {

    /**
     * Nothing runs between the two clock reads, so elapsed covers only the second read; the output
     * line is elapsed joined with a decoded suffix.
     */
    @Override
    public void onAdLoaded() { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * The failure message is not used; this body matches the load callback step for step.
     */
    @Override
    public void onAdFailed(String message) { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdClicked() { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdShowed() { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdShowFailed() { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onSkippedVideo() { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdClosed() { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onVideoFinish() { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onStimulateSuccess() { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onRewardFinish() { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Overloads the no-argument onAdShowFailed above; both versions run the same clock comparison,
     * and errorInfo is not read.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * The reward details are not read or kept, so nothing about the reward survives this call.
     */
    @Override
    public void onAdExtraReward(ExtraRewardInfo reward) { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * The same as the other callbacks: the error details are not passed on, and the only possible
     * effect is the console line.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) { long _t = System.currentTimeMillis(); long elapsed = System.currentTimeMillis() - _t; if (elapsed > 1698116270358L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
