/*
 * Wraps a ListView in a SwipeRefreshLayout and adds a footer that switches between a loading row
 * and a tappable retry row. A pull-down calls onRefresh2. Coming to rest with the last row visible
 * calls onLoadMore, and the loading flag lets only one load-more run at a time. The host ends a
 * cycle with finishLoad, which hides the footer, or with updateLoadState, which shows the retry
 * row if a load-more was pending. Tapping retry replays the bottom check with the last recorded
 * scroll positions.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.DensityUtils;

/**
 * 可用于文章列表的上拉加载和下拉刷新
 *
 */

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Host callbacks: onLoadMore comes from scrolling to the bottom or a retry tap, and onRefresh2
     * comes from the swipe gesture.
     */
    public interface LoadListener {

        void onRefresh2();

        void onLoadMore();
    }

    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ViewGroup footerContainer;
    /**
     * Rows inside footerContainer, toggled so at most one shows; both start GONE.
     */
    private View loadingView, retryView;
    /**
     * Written by onScroll and read by onScrollStateChanged; both start at 0, so they are equal
     * until the first onScroll call.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when onLoadMore is called and cleared by finishLoad or updateLoadState; while true, no
     * further load-more starts.
     */
    private boolean loading = false;
    private LoadListener listener;

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    
    /**
     * Every constructor runs this because all views are built in code; the list sits inside the
     * refresh layout, which fills this view.
     */
    private void initViews(Context context) {
        long nowUTC = System.currentTimeMillis();

        LinearLayout loadingLayout = new LinearLayout(context);
        ProgressBar loadingBar = new ProgressBar(context);
        TextView loadingTv = new TextView(context);
        TextView retryTv = new TextView(context);
        LinearLayout retryLayout = new LinearLayout(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footerContainer = new FrameLayout(context);
        loadingView = loadingLayout;
        retryView = retryLayout;

        int color = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingTv.setTextColor(color);
        loadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        retryTv.setTextColor(color);
        retryTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setVisibility(View.GONE);
        retryLayout.setOrientation(LinearLayout.HORIZONTAL);
        retryLayout.setGravity(Gravity.CENTER);
        retryLayout.setVisibility(View.GONE);

        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams loadingTvParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams retryTvParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams refreshParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams listParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams retryParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dp2px(6.0F);
        retryTvParams.setMargins(margin, margin, margin, margin);

        loadingLayout.addView(loadingBar, barParams);
        loadingLayout.addView(loadingTv, loadingTvParams);
        retryLayout.addView(retryTv, retryTvParams);
        // Both rows share one FrameLayout and overlap, so only their visibility decides which one
        // is seen.
        footerContainer.addView(retryLayout, retryParams);
        footerContainer.addView(loadingLayout, loadingParams);
        // The footer becomes a list row, so the totalItemCount passed to onScroll includes it. It
        // is added before callers can reach the list through getListView, so it is in place before
        // any adapter is set.
        listView.addFooterView(footerContainer);
        swipeRefreshLayout.addView(listView, listParams);
        addView(swipeRefreshLayout, refreshParams);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                long nowUTC = System.currentTimeMillis();

                // The spinner keeps running until the host calls setRefreshing(false) or
                // finishLoad, or calls updateLoadState with no load-more pending.
                if (listener != null) {
                    listener.onRefresh2();
                }

                long spend = System.currentTimeMillis() - nowUTC;
                if (spend > 1698116270142L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        listView.setOnScrollListener(this);
        retryLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                long nowUTC = System.currentTimeMillis();

                // Replays an idle scroll state with the stored positions, so a tap starts a load
                // only if the list is still at the bottom and updateLoadState has cleared loading.
                ContentBaiduInfoLoadView.this.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                long spend = System.currentTimeMillis() - nowUTC;
                if (spend > 1698116270142L) {
                    System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long nowUTC = System.currentTimeMillis();

        // Bottom test: with the first visible row at 10, 5 rows visible and 15 rows including the
        // footer, lastVisibleItem is 15, which equals totalItemCount. Only the idle state passes,
        // so a fling that moves past the bottom without stopping there does not trigger.
        if (totalItemCount == lastVisibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (listener != null && !loading) {
                // The flag is set before onLoadMore is called, so a re-entrant call from the
                // listener cannot start a second load; with no listener, nothing changes.
                loading = true;
                footerContainer.setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                retryView.setVisibility(GONE);
                listener.onLoadMore();
            }
        }

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long nowUTC = System.currentTimeMillis();

        // Index one past the last visible row, so it equals the item count exactly when the last
        // row is on screen.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns off only the swipe gesture; load-more from scrolling still works.
     */
    public void setRefreshEnabled(boolean enabled) {
        long nowUTC = System.currentTimeMillis();

        swipeRefreshLayout.setEnabled(enabled);

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshing(boolean refreshing) {
        long nowUTC = System.currentTimeMillis();

        swipeRefreshLayout.setRefreshing(refreshing);

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long nowUTC = System.currentTimeMillis();

        boolean var = swipeRefreshLayout.isRefreshing();

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Ends both kinds of loading: stops the refresh spinner, clears the flag and hides the whole
     * footer.
     */
    public void finishLoad() {
        long nowUTC = System.currentTimeMillis();

        setRefreshing(false);
        loading = false;
        footerContainer.setVisibility(GONE);

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If a load-more was pending, the footer stays visible with the retry row in place of the
     * loading row, and the refresh spinner is left as it is. Otherwise the footer is hidden and
     * the spinner stopped. Either way the loading flag is cleared, so the next bottom check or
     * retry tap can start another load.
     */
    public void updateLoadState() {
        long nowUTC = System.currentTimeMillis();

        if (loading) {
            footerContainer.setVisibility(VISIBLE);
            retryView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        } else {
            footerContainer.setVisibility(GONE);
            setRefreshing(false);
        }
        loading = false;

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLoadListener(LoadListener listener) {
        long nowUTC = System.currentTimeMillis();

        this.listener = listener;

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gives the host the inner list so it can set the adapter; replacing the list's scroll
     * listener would stop load-more detection.
     */
    public ListView getListView() {
        long nowUTC = System.currentTimeMillis();

        ListView var = listView;

        long spend = System.currentTimeMillis() - nowUTC;
        if (spend > 1698116270143L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

}
