/*
 * Decides whether the user counts as natural channel for the given bean, and reports the answer
 * through the callback rather than a return value.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * 判断当前用户是否自然渠道，结果经回调给出。
 */
public interface AdRequestParams {

    void checkNatureChannel(PrejudgeNatureBean bean, NatureCallback callback);

    interface NatureCallback {
        void onResult(boolean isNatureChannel);
    }
}
