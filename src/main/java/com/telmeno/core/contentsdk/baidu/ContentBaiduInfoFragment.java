/*
 * A fragment that shows a mixed feed of content items and ad slots in a list inside a refreshable
 * load view. It reads a content position id from its arguments and asks ContentSdk to open
 * content, with itself as the renderer. The SDK then reports a loader and a channel list to
 * onLoaded. The fragment registers itself on the loader for the first channel, and onLoadedContent
 * wraps each item in a TimedInfoProvider and inserts a TextValue ad marker after every BAIDU_COUNT
 * items. Refresh and load-more both call onLoaded again with the saved loader and channels, and
 * refresh also resets the ad spacing. On destroy, ad item views still attached to the list are
 * released.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.LoadCallback;
import com.telmeno.core.contentsdk.base.StateListener;
import com.telmeno.core.contentsdk.base.info.ContentFragmentLoader;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.ContentInfoCallback;
import com.telmeno.core.contentsdk.base.info.ContentLoadListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.TextValue;
import unnamed.TimedInfoProvider;
import unnamed.UpdateMarker;
import unnamed.ViewUtils;

public final class ContentBaiduInfoFragment extends BaseFragment implements ContentInfoCallback, ContentLoadListener, LoadCallback {

    /**
     * Ad position ids used in turn: each inserted ad marker takes the entry at mAdIdIndex, and the
     * index wraps back to the start by modulo.
     */
    private static final String[] XM_AD_POSITION = new String[]{
    };
    /**
     * Number of content items between ads; with 3, content c1 to c7 in one page becomes c1 c2 c3
     * ad c4 c5 c6 ad c7.
     */
    private static final int BAIDU_COUNT = 3;

    private ListView mRecyclerView;
    private ContentBaiduInfoAdapter mAdapter;
    /**
     * Loader and channels last passed to onLoaded, kept so refresh and load-more can request the
     * same channel again.
     */
    private ContentFragmentLoader mLoader;
    /**
     * Backing list shared by the adapter and the close listener, holding TimedInfoProvider entries
     * for content and TextValue entries for ad slots.
     */
    private List<UpdateMarker> mInfoData;
    private String mContentId;
    private List<String> mChannels;
    private ContentBaiduInfoLoadView mLoadView;
    private StateListener mPluginViewState;
    /**
     * Content items added since the last ad; it carries across pages so spacing continues over
     * load-more, and refresh resets it to zero.
     */
    private int mCount = 0;
    private int mAdIdIndex = 0;

    @Override
    protected int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int content_sdk_fragment_content = R.layout.content_sdk_fragment_content_baidu;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return content_sdk_fragment_content;
    }

    @Override
    protected void initView() {
        long startTime = System.currentTimeMillis();
        // The layout root must be the load view, or this cast throws; it stays hidden until
        // content arrives in onLoadedContent.
        ContentBaiduInfoLoadView loadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mLoadView = loadView;
        mRecyclerView = loadView.getListView();
        ViewUtils.hide(mLoadView);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void initData() {
        long startTime = System.currentTimeMillis();
        // Without arguments, or without a ContentConfig under the key, mContentId stays unset and
        // loadData returns without a request.
        Bundle data = getArguments();
        if (data != null) {
            Serializable config = data.getSerializable(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            if (config instanceof ContentConfig) {
                ContentConfig contentConfig = ((ContentConfig) config);
                mContentId = contentConfig.contentPosId;
                mAdIdIndex = 0;
            }
        }

        // The adapter and the list are created before initSetup, which attaches the adapter to the
        // list view.
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        initSetup();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    private void initSetup() {
        long startTime = System.currentTimeMillis();
        loadData();
        mLoadView.setLoadListener(new ContentBaiduInfoLoadView.LoadListener() {
            @Override
            public void onRefresh2() {
                long startTime = System.currentTimeMillis();
                // Resetting the count restarts ad spacing for the fresh list; if no channels have
                // been delivered yet, onLoaded returns without a request.
                mCount = 0;
                onLoaded(mLoader, mChannels);
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1698116270138L) {
                    System.out.println(useTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLoadMore() {
                long startTime = System.currentTimeMillis();
                // No reset here, so new items append and the ad spacing carries over from the
                // previous page.
                onLoaded(mLoader, mChannels);
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1698116270138L) {
                    System.out.println(useTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long startTime = System.currentTimeMillis();
                // Positions past the data, such as extra rows from the load view, are only tracked
                // and get no click binding.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    long useTime = System.currentTimeMillis() - startTime;
                    if (useTime > 1698116270138L) {
                        System.out.println(useTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                final UpdateMarker obj = mInfoData.get(position);
                // Only content items bind the click; ad markers fall through to tracking only.
                if (obj instanceof TimedInfoProvider) {
                    final TimedInfoProvider model = ((TimedInfoProvider) obj);
                    model.bindClick(view);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1698116270138L) {
                    System.out.println(useTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void setLoading(StateListener viewState) {
        long startTime = System.currentTimeMillis();
        // Used later: an error calls changeError(0), and arriving content calls changeLoading(4).
        mPluginViewState = viewState;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    private void loadData() {
        long startTime = System.currentTimeMillis();
        // With no content id the SDK is never opened and the list stays hidden.
        if (TextUtils.isEmpty(mContentId)) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1698116270139L) {
                System.out.println(useTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Setting this fragment as renderer is how onLoaded and onLoadedError get called back
        // here.
        InfoConfig config = InfoConfig.builder(mContentId)
                .setRenderer(this)
                .build();
        // requireActivity throws if the fragment is not attached to an activity.
        ContentSdk.getInstance().openContentWithContext((Context) requireActivity(), config);
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onLoaded(ContentFragmentLoader loader, List<String> channels) {
        long startTime = System.currentTimeMillis();

        // On refresh and load-more the saved references are passed back in, so these assignments
        // change nothing.
        if (channels != mChannels) {
            mChannels = channels;
        }

        if (loader != mLoader) {
            mLoader = loader;
        }

        // Null or empty channels are still stored, but no content is requested.
        if (channels == null || channels.isEmpty()) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1698116270139L) {
                System.out.println(useTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Only the first channel is used; this fragment receives its onLoadedContent and
        // onLoadedContentError.
        this.mLoader.setCallback(channels.get(0), this);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String errorMsg) {
        long startTime = System.currentTimeMillis();
        // A loader error leaves the list data as it is and only updates the state listener and the
        // load view.
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        mLoadView.updateLoadState();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onLoadedContent(final String channel, List<ContentInfo> contents) {
        long startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }

        // If the adapter does not exist yet, no data is touched and only finishLoad runs.
        if (mAdapter != null) {
            ViewUtils.show(mLoadView);

            // A refresh replaces the list, while a load-more appends to it.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }

            // An empty page leaves the adapter unchanged, but the load view still finishes loading
            // below.
            if (contents != null && !contents.isEmpty()) {
                // an ad item follows every BAIDU_COUNT content items
                for (int i = 0; i < contents.size(); i++) {
                    TimedInfoProvider provider = new TimedInfoProvider(contents.get(i));
                    mInfoData.add(provider);
                    mCount++;
                    // Example: the previous page left mCount at 2 and a page of 4 arrives; item 1
                    // makes 3, so an ad is added and the count resets, then items 2 to 4 reach 3
                    // again and add a second ad.
                    if (mCount == BAIDU_COUNT) {
                        // With two ids, an index of 2 becomes 0, so ads cycle through the ids.
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        mInfoData.add(new TextValue(XM_AD_POSITION[mAdIdIndex++]));
                        mCount = 0;
                    }
                }

                // The listener is set again on each non-empty page; it removes only ad markers
                // from the shared list.
                mAdapter.setItemCloseListener(new ContentBaiduInfoItemXmView.ItemCloseListener() {
                    @Override
                    public void onItemClosed(final UpdateMarker marker) {
                        long startTime = System.currentTimeMillis();
                        try {
                            synchronized (this) {
                                if (marker instanceof TextValue) {
                                    // remove drops the first entry equal to the marker, and the
                                    // adapter refreshes only if an entry was actually removed.
                                    if (ContentBaiduInfoFragment.this.mInfoData.remove(marker)) {
                                        mAdapter.setData(mInfoData);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } finally {
                            long useTime = System.currentTimeMillis() - startTime;
                            if (useTime > 1698116270139L) {
                                System.out.println(useTime + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
                            }
                        }
                    }
                });

                // The adapter gets the same list instance each time.
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // This runs on every path through the method, including empty pages, so the current
        // refresh or load-more always ends.
        mLoadView.finishLoad();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onLoadedContentError(String errorMsg) {
        long startTime = System.currentTimeMillis();
        // A failed refresh shows the message in a toast, while a failed load-more only updates the
        // load state.
        if (mLoadView.isRefreshing()) {
            ToastUtils.show(requireContext(), errorMsg);
        }
        mLoadView.updateLoadState();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        if (mRecyclerView != null) {
            // Only item views that are children of the list at this moment are released.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                final View v = mRecyclerView.getChildAt(i);
                if (v instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) v).release();
                }
            }
        }
        // Ad views are released before the base fragment is destroyed.
        super.onDestroy();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1698116270139L) {
            System.out.println(useTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
}
