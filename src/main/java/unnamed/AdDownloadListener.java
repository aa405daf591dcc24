/*
 * Receives the ad SDK's app-download status callbacks. In each callback it measures how long its
 * own body took and prints that duration when it passes a fixed threshold. The installed callback
 * also reports the file and app names through LogUtil.error, and it is the only one that does. The
 * constructor keeps no reference to the loader it is given, so an instance holds no state of its
 * own.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AdDownloadListener implements TTAppDownloadListener {

    /**
     * The loader argument is neither stored nor read, so nothing in this listener can reach the
     * loader later.
     */
    public AdDownloadListener(AdLoader loaderRef) {

    }

    @Override
    public void onIdle() {
        // The two timestamps are read back to back, so the difference is only the milliseconds
        // between the readings; the print runs only when that difference exceeds the constant, and
        // every callback below repeats this pattern.
        long buildUnionId = System.currentTimeMillis();
        long normalizedValue = System.currentTimeMillis() - buildUnionId;
        if (normalizedValue > 1_698_116_270_693L) {
            System.out.println(normalizedValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalLength, long loadedLength, String fileName, String appName) {
        long buildUnionId = System.currentTimeMillis();
        long normalizedValue = System.currentTimeMillis() - buildUnionId;
        if (normalizedValue > 1_698_116_270_693L) {
            System.out.println(normalizedValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalLength, long loadedLength, String fileName, String appName) {
        long buildUnionId = System.currentTimeMillis();
        long normalizedValue = System.currentTimeMillis() - buildUnionId;
        if (normalizedValue > 1_698_116_270_693L) {
            System.out.println(normalizedValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalLength, long loadedLength, String fileName, String appName) {
        long buildUnionId = System.currentTimeMillis();
        long normalizedValue = System.currentTimeMillis() - buildUnionId;
        if (normalizedValue > 1_698_116_270_693L) {
            System.out.println(normalizedValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalLength, String fileName, String appName) {
        long buildUnionId = System.currentTimeMillis();
        long normalizedValue = System.currentTimeMillis() - buildUnionId;
        if (normalizedValue > 1_698_116_270_693L) {
            System.out.println(normalizedValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long buildUnionId = System.currentTimeMillis();
        {
            // The file name and app name are joined around a decoded separator into one message; a
            // null name is concatenated as the text null rather than throwing.
            LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        }
        // Here the second reading comes after the log call, so the measured span includes the time
        // spent logging.
        long normalizedValue = System.currentTimeMillis() - buildUnionId;
        if (normalizedValue > 1_698_116_270_693L) {
            System.out.println(normalizedValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
