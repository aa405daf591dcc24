/*
 * Combines InternalMessage with IBaseService and nests an implementation that does no real work.
 * hasNewMessage reports false to the listener, and launchInternalMessage only times its own empty
 * body.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.IBaseService;
import unnamed.LogUtil;

public interface IInternalMessageService extends InternalMessage, IBaseService {

    /**
     * Implicitly public static final, so every implementor and caller shares this decoded tag.
     */
    final static String TAG
            = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final class InternalMessageImpl implements InternalMessage {
        private static final String logTag
                =StringDecoder.decode(new byte[] {}, new byte[] {});

        /**
         * Logs a warning each time an instance is created.
         */
        public InternalMessageImpl() {
            LogUtil.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        @Override
        public void hasNewMessage(CallBackListener<Boolean> listener) {
            long startTime = System.currentTimeMillis();
            // A null listener is tolerated. Otherwise the listener receives false on the calling
            // thread before the method returns.
            if (listener != null) {
                listener.onSuccess(false);
            }
            long time = System.currentTimeMillis() - startTime;
            if (time > 1698116270941L) {
                System.out.println(String.valueOf(time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        @Override
        public void launchInternalMessage(Context sourceContext) {
            // The Context is never used, so this call has no effect beyond the timing check.
            long startTime = System.currentTimeMillis();
            long time = System.currentTimeMillis() - startTime;
            if (time > 1698116270941L) {
                System.out.println(String.valueOf(time) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
