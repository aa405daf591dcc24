/*
 * ListView adapter over a mixed list in which TextValue items are ad rows and all other items are
 * news rows. It reports two view types, so the list recycles each row class only into rows of the
 * same class. For ad rows, the close listener is passed on at bind time.
 */
package com.telmeno.core.contentsdk.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextValue;
import unnamed.TimedInfoProvider;
import unnamed.UpdateMarker;

/**
 * 百度资讯列表：资讯条目用 ContentBaiduInfoItemBaiduView 画，广告位条目用 ContentBaiduInfoItemXmView 画。
 */
final class ContentBaiduInfoAdapter extends BaseAdapter {
    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    /**
     * The adapter keeps its own copy of the items; later changes to the caller's list are not
     * seen.
     */
    private final List<UpdateMarker> data = new ArrayList<>();
    private ContentBaiduInfoItemXmView.ItemCloseListener itemCloseListener;

    void setData(List<UpdateMarker> items) {
        data.clear();
        // Passing null clears the list. setData does not call notifyDataSetChanged itself.
        if (items != null) {
            data.addAll(items);
        }
    }

    void setItemCloseListener(ContentBaiduInfoItemXmView.ItemCloseListener listener) {
        itemCloseListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UpdateMarker getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the values returned by getItemViewType, 0 and 1. ListView expects every type
        // to be below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The same TextValue test as in getView, so the reported type always matches the view
        // class that is built.
        return data.get(position) instanceof TextValue ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UpdateMarker item = data.get(position);
        if (item instanceof TextValue) {
            // A recycled view is reused only if it has the right class; otherwise a new one is
            // inflated for this parent.
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
            // The listener is set again on every bind because a recycled view may have been bound
            // with an earlier one.
            view.setItemListener(itemCloseListener);
            view.bindAd((TextValue) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
        // Items that are neither TextValue nor TimedInfoProvider get an info view without any
        // binding.
        if (item instanceof TimedInfoProvider) {
            TimedInfoProvider provider = (TimedInfoProvider) item;
            view.bindItem(provider);
            // Binding goes both ways: the view shows the item, and the item is then given the
            // view.
            provider.bindView(view);
        }
        return view;
    }
}
