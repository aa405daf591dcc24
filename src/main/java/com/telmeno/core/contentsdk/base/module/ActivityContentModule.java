/*
 * Defines a content module contract that joins the start entry point of ContentStarter with the
 * ISdkModule lifecycle, and nests a default implementation. That default start does not read the
 * activity, the request or the config; it only shows a toast through ContentSdkLog with a decoded
 * message.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentStarter;
import unnamed.Request2;

public interface ActivityContentModule extends ContentStarter, ISdkModule {
    final class DefaultActivityContentModule extends BaseSdkModule implements ActivityContentModule {

        /**
         * Null arguments have no effect here because none of the three parameters is read.
         */
        @Override
        public void start(Activity activity, Request2 request2, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            ContentSdkLog.showToast(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276720L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
