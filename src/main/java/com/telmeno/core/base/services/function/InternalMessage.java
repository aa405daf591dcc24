/*
 * Declares how to open the internal message screen from a Context and how to ask, through a
 * callback, whether a new message exists.
 */
package com.telmeno.core.base.services.function;

import android.content.Context;

import com.telmeno.core.base.services.function.common.CallBackListener;

public interface InternalMessage {

    void launchInternalMessage(Context activity);

    void hasNewMessage(CallBackListener<Boolean> listener);

}
