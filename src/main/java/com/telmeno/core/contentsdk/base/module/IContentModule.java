/*
 * Declares a combined module that loads info, launches content and reports whether it is enabled,
 * along with a fallback implementation. The fallback's loadInfo and launch each ignore their
 * arguments and only show a toast through ContentSdkLog, and its isEnabled returns false. The
 * action methods share no state, so they may be called in any order.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentLauncher;
import unnamed.InfoLoader;
import unnamed.Settings2;

public interface IContentModule extends ContentLauncher, ISdkModule, InfoLoader {
    /**
     * Lets callers ask whether the module is active before they call loadInfo or launch.
     */
    public boolean isEnabled();

    public final static class DefaultContentModule extends BaseSdkModule implements IContentModule {
        @Override
        public void loadInfo(Context context, InfoConfig infoConfig, ContentConfig config) {
            long start = System.currentTimeMillis();
            ContentSdkLog.showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276719L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void launch(Activity activity, Settings2 adSceneConfig, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            ContentSdkLog.showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276719L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean isEnabled() {
            long start = System.currentTimeMillis();
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276719L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Constant false, so a caller that gates loadInfo or launch on isEnabled never reaches
            // the fallback's toasts.
            return false;
        }
    }
}
