/*
 * Declares a module contract for launching content from an Activity with a scene setting and a
 * content config, along with a fallback implementation. The fallback's launch ignores all three
 * arguments and only shows a toast through ContentSdkLog.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentLauncher;
import unnamed.Settings2;

public interface IActivityLaunchModule extends ContentLauncher, ISdkModule {
    public final static class DefaultActivityLaunchModule extends BaseSdkModule implements IActivityLaunchModule {

        @Override
        public void launch(Activity activity, Settings2 adSceneConfig, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            // No launch takes place here. The toast is the only effect, and no result or exception
            // reaches the caller.
            ContentSdkLog.showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276719L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
