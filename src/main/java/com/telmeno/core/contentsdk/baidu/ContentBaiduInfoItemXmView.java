/*
 * A list item layout that shows an ad for a TextValue marker. It keeps one BannerAdLoader per
 * marker in a map, so binding the same marker again reuses its loader. bindAd creates the loader
 * if needed and hands it the close listener, hides the other children and refreshes the loader.
 * release destroys every cached loader and drops both the map and the listener.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.TextValue;
import unnamed.UpdateMarker;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    /**
     * Handed to each loader; the fragment's implementation removes the closed ad marker from its
     * list.
     */
    public interface ItemCloseListener {
        void onItemClosed(UpdateMarker model);
    }

    /**
     * Keyed by the marker's equals and hashCode; an entry lives until release.
     */
    private Map<UpdateMarker, BannerAdLoader> viewCache = new HashMap<>();
    private ItemCloseListener itemListener;

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only loaders created after this call get the new listener, because cached loaders keep the
     * one they were given when created.
     */
    public void setItemListener(ItemCloseListener listener) {
        long startTime = System.currentTimeMillis();
        itemListener = listener;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270142L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    public void bindAd(TextValue value) {
        long startTime = System.currentTimeMillis();
        // A null marker leaves the view unchanged.
        if (value == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1698116270142L) {
                System.out.println(useTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        BannerAdLoader loader = viewCache.get(value);
        if (loader == null) {
            // The loader is built with this view as its container and is created only once per
            // marker.
            loader = new BannerAdLoader(this, value);
            loader.setCallback(itemListener);
            viewCache.put(value, loader);
        }

        View view = loader.getAdView();

        // hide every other child so that only the ad view stays visible
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children not already INVISIBLE are changed, and the loader's own ad view is
            // skipped.
            if (view != child && child != null && child.getVisibility() != View.INVISIBLE) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        // Refresh runs on every bind, including binds that reuse a cached loader.
        loader.refresh();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270142L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    public void release() {
        long startTime = System.currentTimeMillis();
        // The null check makes a second release call do nothing to the map.
        if (viewCache != null) {
            Set<UpdateMarker> models = viewCache.keySet();
            for (UpdateMarker m : models) {
                BannerAdLoader loader = viewCache.get(m);
                if (loader != null) {
                    loader.destroy();
                }
            }
            viewCache.clear();
            viewCache = null;
        }
        itemListener = null;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270142L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
