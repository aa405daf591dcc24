/*
 * A FrameLayout that holds one inner container, which callers get and fill with media.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 原生广告的素材区：图片或视频放进 getMediaContainer()
 */
public class MediaViewLayout extends FrameLayout {
    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        // Full width, with a height that wraps the media put inside.
        addView(mediaContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }
}
