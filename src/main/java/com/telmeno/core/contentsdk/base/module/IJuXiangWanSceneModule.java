/*
 * Declares a scene module that starts an SDK from an Activity and a scene config, and that accepts
 * a label and a tracker, along with a fallback implementation. Each of the fallback's three
 * methods ignores its arguments and shows the same ERROR_MSG toast. Nothing is stored, so
 * setShowModule and setListener have no effect on later startSdk calls, and the three may be
 * called in any order.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.integral.tracking.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.tracking.MaterialTracker;

public interface IJuXiangWanSceneModule extends ISdkModule {

    public void startSdk(final Activity activity, final SceneConfig adSceneConfig) ;

    public void setShowModule(JuXiangWanLabel label);

    public void setListener(MaterialTracker listener);


    public final static class DefaultModule extends BaseSdkModule implements IJuXiangWanSceneModule {

        /**
         * Decoded once when the class is initialised and shared by all three methods, so every
         * call shows identical text.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void startSdk(Activity activity, SceneConfig adSceneConfig) {
            long start1 = System.currentTimeMillis();
            ContentSdkLog.showToast(ERROR_MSG);
            long use1 = System.currentTimeMillis() - start1;
            if (use1 > 1698116276719L) {
                System.out.println(use1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel label) {
            long start1 = System.currentTimeMillis();
            ContentSdkLog.showToast(ERROR_MSG);
            long use1 = System.currentTimeMillis() - start1;
            if (use1 > 1698116276719L) {
                System.out.println(use1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setListener(MaterialTracker materialTracker) {
            long start1 = System.currentTimeMillis();
            ContentSdkLog.showToast(ERROR_MSG);
            long use1 = System.currentTimeMillis() - start1;
            if (use1 > 1698116276719L) {
                System.out.println(use1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
