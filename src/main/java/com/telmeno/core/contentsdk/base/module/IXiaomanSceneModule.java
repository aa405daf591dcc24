/*
 * Declares a scene module that builds a fragment from slot, scene and setting strings, and an
 * entrance from a single string, along with a fallback implementation. On each call the fallback
 * shows the ERROR_MSG toast and returns a fresh default object:
 * XiaomanFragment.SimpleXiaomanFragment for fragments and XiaomanEntrance.FunctionXiaomanEntrance
 * for entrances. Callers therefore get non-null results, while every argument is ignored.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface IXiaomanSceneModule extends ISdkModule {

    public XiaomanFragment loadFragment(Activity activity, final String slotId,
                                        String scene, String appSetting);

    /**
     * Returns an entrance built from one string. The fallback returns a default entrance whatever
     * the string is, including null.
     */
    public XiaomanEntrance loadEntrance(String entranceJson);


    public final static class DefaultModule extends BaseSdkModule implements IXiaomanSceneModule {

        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public XiaomanFragment loadFragment(Activity activity, final String slotId, String scene, String appSetting) {
            long start = System.currentTimeMillis();
            ContentSdkLog.showToast(ERROR_MSG);
            // The Activity, slotId, scene and appSetting are not passed on, so every call yields
            // an equivalent default fragment.
            XiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276720L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public XiaomanEntrance loadEntrance(String entranceName) {
            long start = System.currentTimeMillis();
            ContentSdkLog.showToast(ERROR_MSG);
            // A new instance is created per call, so two calls never return the same object.
            XiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276720L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }


    }


}
