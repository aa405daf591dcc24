/*
 * Base for SDK modules that keeps the Application and ContentOptions passed to init and defers
 * real setup until checkInit is called. Subclasses call checkInit before they do work: the first
 * call runs nativeInit with the stored values and caches the result in mInit, and once that result
 * is true later calls return at once. A false result is not cached as done, so the next checkInit
 * runs nativeInit again.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

public abstract class BaseModule implements ISdkModule {
    protected Application mApplication;
    protected ContentOptions mContentParams;
    /**
     * Written only by checkInit, from the result of nativeInit; init leaves it untouched.
     */
    protected boolean mInit;

    @Override
    public void init(Application application, ContentOptions options) {
        long startTime = System.currentTimeMillis();
        this.mApplication = application;
        this.mContentParams = options;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The default hook returns false, so unless a subclass overrides it, checkInit reports the
     * module as not ready on every call.
     */
    protected boolean nativeInit(Application application, ContentOptions options) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    protected boolean checkInit() {
        long startTime = System.currentTimeMillis();
        if (mInit) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276718L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        }
        // Uses whatever init stored; if init was never called, both arguments are null.
        mInit = nativeInit(mApplication, mContentParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return mInit;
    }

    @Override
    public Context getApplicationContent() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276718L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return mApplication;
    }
}
