/*
 * Bridges the host content framework to the Baidu content SDK for one InfoConfig and ContentConfig
 * pair. setCallback builds a BaiduRequestFactory for a channel and starts a CpuContentLoader that
 * reports to the given callback. loadFragment hands the same config and channel to a
 * BaiduInfoFragment through its arguments. Both paths report an EventTracker2 event carrying the
 * config. release drops the loader map and the Context, so it must come last: a later setCallback
 * would pass a null Context to the new loader.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentFragmentLoader;
import com.telmeno.core.contentsdk.base.info.ContentInfoCallback;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.Map;

import unnamed.EventTracker2;

final class BaiduInfoProvider implements ContentFragmentLoader {
    private final InfoConfig info;
    private final ContentConfig config;
    /**
     * Not final because release sets it to null; it is passed to every loader that setCallback
     * creates.
     */
    private Context context;
    private Map<String, CpuContentLoader> loaders;

    /**
     * Only keeps references; nothing loads until setCallback or loadFragment is called.
     */
    BaiduInfoProvider(Context context, InfoConfig info, ContentConfig config) {
        this.context = context;
        this.config = config;
        this.info = info;
    }

    @Override
    public void setCallback(String channel, ContentInfoCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.toString());

        if (TextUtils.isEmpty(channel)) {
            ContentSdkLog.errorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116276746L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            // Each call builds a fresh factory and loader, so two calls for the same channel start
            // two separate loads.
            final BaiduRequestFactory factory = new BaiduRequestFactory(
                    this.info, this.config, channel);
            final CpuContentLoader loader = new CpuContentLoader(context, factory, callback);
            loader.loadContent();
            EventTracker2
                    .newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContent(this.config)
                    .report();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116276747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    public Fragment loadFragment(String channel) {
        long currentTimeMillis = System.currentTimeMillis();
        final BaiduInfoFragment fragment = new BaiduInfoFragment();
        // Config goes in through putSerializable, so ContentConfig must implement Serializable;
        // info is handed over by loadInfo rather than through the Bundle.
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), this.config);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        fragment.setArguments(args);
        fragment.loadInfo(this.info);
        EventTracker2
                .newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withContent(this.config)
                .report();

        // This is a static SDK call that only switches the lock-screen flag on; nothing here turns
        // it back off.
        if (info.isVisible()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return fragment;
    }

    @Override
    public ContentType getType() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return type;
    }

    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        // The null check lets release run twice; a second call only sets context to null again.
        if (loaders != null) {
            loaders.clear();
            loaders = null;
        }
        context = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
