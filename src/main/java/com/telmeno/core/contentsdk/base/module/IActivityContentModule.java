/*
 * Declares a module contract that starts content from an Activity and reports whether it is
 * enabled, along with a fallback implementation. The fallback's start ignores all of its arguments
 * and only shows a toast through ContentSdkLog. Its isEnabled returns false, so a caller that
 * checks isEnabled first sees the fallback as switched off.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentStarter;
import unnamed.Request2;

public interface IActivityContentModule extends ContentStarter ,ISdkModule{
    public boolean isEnabled();

    public final static class DefaultActivityContentModule extends BaseSdkModule implements IActivityContentModule {

        @Override
        public void start(Activity activity, Request2 entryRequest, ContentConfig contentConfig) {
            long start1 = System.currentTimeMillis();
            // This toast is the only visible effect of start; the entry request and content config
            // are never read, and nothing is returned or thrown.
            ContentSdkLog.showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long use1 = System.currentTimeMillis() - start1;
            if (use1 > 1698116276719L) {
                System.out.println(use1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean isEnabled() {
            long start = System.currentTimeMillis();
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276719L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Always false, whatever the arguments or state.
            return false;
        }
    }
}
