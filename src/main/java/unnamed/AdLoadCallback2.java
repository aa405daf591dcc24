/*
 * Bridges config loading to an AdLoadAdapter. A loaded config gives the first ad id through
 * onResult. An empty config or a load failure is logged and passed on as a failure, unless a
 * message has been set, in which case that message goes through onResult instead. Every listener
 * call is handed to TaskExecutor2.post.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.StatisticsManager;

public final class AdLoadCallback2 implements AdLoadListener2 {
    private final String position;
    private final AdLoadAdapter listener;
    /**
     * Used only as the log tag; null until setAdSlot is called.
     */
    private String adSlot;
    /**
     * Fallback result: when non-empty, failures are reported as onResult(message) rather than
     * onConfigFailed.
     */
    private String message;

    public AdLoadCallback2(String position, AdLoadAdapter listener) {
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean positionConfigBean) {
        // A null bean, a null list or an empty list all count as no config and take the failure
        // path with code -1.
        if (positionConfigBean == null ||
                positionConfigBean.getAdConfig() == null ||
                positionConfigBean.getAdConfig().isEmpty()) {

            LogUtil.error(adSlot, position + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyListener(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        LogUtil.debug(adSlot, position + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first entry is used; later entries are ignored, and the success path never
        // consults message.
        String adId = positionConfigBean.getAdConfig().get(0).getAdId();

        if (listener != null) {
            TaskExecutor2.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(adId);
                }
            });
        }
    }

    @Override
    public void onConfigFailed(int errorCode, String errorMsg) {
        LogUtil.error(adSlot, position + errorMsg);

        // Records the error in statistics before the listener is told.
        StatisticsManager.getInstance(AdCoreContext.getApplication())
                .doAdErrorStat(3, position, "", "", errorMsg);

        notifyListener(errorCode, errorMsg);
    }

    private void notifyListener(int errorCode, String errorMsg) {
        if (listener == null) {
            return;
        }
        TaskExecutor2.post(new Runnable() {
            @Override
            public void run() {
                // message is read when the posted task runs, not when it is posted, so a later
                // setMessage still takes effect.
                if (TextUtils.isEmpty(message)) {
                    listener.onConfigFailed(errorCode, errorMsg);
                } else {
                    listener.onResult(message);
                }
            }
        });
    }

    public void setAdSlot(String adSlot) {
        this.adSlot = adSlot;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static abstract class AdLoadAdapter implements AdLoadListener2 {
        /**
         * Final and empty so subclasses cannot receive the raw config; they get the id through
         * onResult.
         */
        @Deprecated
        @Override
        public final void onConfigLoaded(PositionConfigBean positionConfigBean) {
        }

        @Override
        public void onConfigFailed(int errorCode, String errorMsg) {
        }

        public abstract void onResult(String message);
    }
}
