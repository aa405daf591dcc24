/*
 * Handler on the wrapped handler's looper that forwards each message to it and prints any
 * exception instead of rethrowing it.
 */
package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;

/**
 * 包装 Toast 内部的 Handler，吞掉处理消息时抛出的异常（如 BadTokenException）
 */
public class ToastHandlerWrapper extends Handler {
    private final Handler impl;

    public ToastHandlerWrapper(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Posted Runnables run directly. Plain messages reach handleMessage below, which hands
            // them to the original handler. An exception from either is caught here.
            super.dispatchMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
