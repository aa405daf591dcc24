/*
 * Declares a module that loads info and creates fragment loaders, along with a fallback
 * implementation. The fallback's loadInfo ignores its inputs and only shows a toast. Its
 * createLoader also ignores its inputs and returns a new
 * ContentFragmentLoader.TimedContentFragmentLoader on each call, so callers of the fallback still
 * receive a non-null loader.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.info.ContentFragmentLoader;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.InfoLoader;

public interface IContentLoaderModule extends InfoLoader, ISdkModule {

    /**
     * Builds a loader from the given context, info config and content config. The fallback returns
     * a fresh instance on each call rather than reusing one.
     */
    public ContentFragmentLoader createLoader(Context context, InfoConfig infoConfig, ContentConfig config);
    public final static class DefaultContentLoaderModule extends BaseSdkModule implements IContentLoaderModule {

        @Override
        public void loadInfo(Context context, InfoConfig infoConfig, ContentConfig config) {
            long start = System.currentTimeMillis();
            ContentSdkLog.showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276718L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public ContentFragmentLoader createLoader(Context context, InfoConfig config, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            // Unlike loadInfo, no toast is shown here. None of the three arguments is handed to
            // the loader.
            ContentFragmentLoader.TimedContentFragmentLoader loader = new ContentFragmentLoader.TimedContentFragmentLoader();
            long use = System.currentTimeMillis() - start;
            if (use > 1698116276718L) {
                System.out.println(use + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
    }
}
