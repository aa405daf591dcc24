/*
 * Decides whether the app is on a natural channel by combining a process-wide cached flag with the
 * value in a PrejudgeNatureBean. checkNatureChannel first runs loadNatureChannel. When AppSettings
 * reports a stored key, that method fills the static natureChannelFlag from preferences; otherwise
 * it waits briefly for some other writer to set the flag. A cached true wins, and in every other
 * case the bean decides.
 */
package unnamed;

import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public class NatureChannelChecker implements AdRequestParams {
    /**
     * Null means not yet known; this public static field can be set from elsewhere, and the
     * polling loop waits for that.
     */
    public static Boolean natureChannelFlag;
    @Override
    public void checkNatureChannel(PrejudgeNatureBean bean, NatureCallback callback) {
        loadNatureChannel();
        if(natureChannelFlag!=null&&natureChannelFlag){
            // 如果 natureChannelFlag 已经获取到且为 true，表示当前是自然渠道
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));// 记录日志

            callback.onResult(true);// 回调并传入 true
        }else{
            // Reached when the flag is null or false, so bean must be non-null here.
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.isNatureChannel);// 记录日志

            // 如果 natureChannelFlag 未获取到或者为 false，根据 bean 中的 isNatureChannel 判断
            callback.onResult(bean.isNatureChannel);// 回调并传入 bean 中的 isNatureChannel
        }

    }

    public void loadNatureChannel(){
        if (AppSettings.getInstance().containsStoredKey()) {
            // The flag is read once: the preference lookup defaults to false, so afterwards the
            // flag is never null and later calls skip storage.
            if (natureChannelFlag == null) {
                // 如果 natureChannelFlag 为 null，则从本地存储中获取并初始化
                natureChannelFlag = PreferenceStore.from(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannelFlag);// 记录日志
        } else{
            // 否则等待 natureChannelFlag 被赋值，最多等待 20 次
            for (int i = 0; natureChannelFlag == null && i < 20; i++) {
                try {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);// 记录日志
                    // Twenty sleeps of 50 ms block the calling thread for up to about one second.
                    // The flag may still be null afterwards, and an interrupt is only printed, so
                    // the wait goes on.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
