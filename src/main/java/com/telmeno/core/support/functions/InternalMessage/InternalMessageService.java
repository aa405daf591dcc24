/*
 * Exposes the internal message functions as a module service by forwarding each call to the single
 * InternalMessagePresenter created in init. Because the presenter holds the daily cache, every
 * caller of one service instance shares that cache.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.BaseModuleService;

public class InternalMessageService extends BaseModuleService implements IInternalMessageService {

    private InternalMessagePresenter internalMessagePresenter;

    /**
     * Must run before hasNewMessage or launchInternalMessage, because both use
     * internalMessagePresenter, which stays null until this point. A second call replaces the
     * presenter and drops its cache.
     */
    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis();
        super.init(application);
        internalMessagePresenter = new InternalMessagePresenter();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void hasNewMessage(CallBackListener<Boolean> listener) {
        long startTime = System.currentTimeMillis();
        internalMessagePresenter.hasNewMessage(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void launchInternalMessage(Context context) {
        long startTime = System.currentTimeMillis();
        internalMessagePresenter.launchInternalMessage(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
