/*
 * Shows one news page: newInstance packs the channel, the refresh flag and the content position
 * name and id into arguments, and onViewCreated unpacks them and calls refreshData. refreshData
 * either runs the refresh action kept from an earlier load, when its content fragment is still
 * attached, or asks the news service to load content. The load callback swaps the returned
 * fragment into id_dp_content and keeps its refresh action for later calls.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {

    /**
     * Decoded argument keys; newInstance and onViewCreated use the same constants, so each put and
     * get match.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String channel;
    private boolean needRefresh;
    private String contentPosName;
    private String contentPosId;
    /**
     * Set in the loadContent callback and checked by refreshData to choose between reuse and a new
     * load.
     */
    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;

    public static TabBaiduNewsItemFragment newInstance(String channel, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle args = new Bundle();
        args.putString(CHANNEL, channel);
        args.putBoolean(NEED_REFRESH, needRefresh);
        args.putString(CONTENT_POS_NAME, contentPosName);
        args.putString(CONTENT_POS_ID, contentPosId);
        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields stay unset and no content is loaded.
        if (getArguments() == null) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);

        refreshData();
    }

    public void refreshData() {
        // The first call always falls through to a load, because dpFragment and the refresh action
        // are set only by a finished load.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
            return;
        }
        // A null or empty channel skips loading entirely.
        if (!TextUtils.isEmpty(channel)) {
            ComponentProvider.getInstance().getNewsService().loadContent(getContext(), contentPosId, channel, needRefresh, 2, (fragment, refreshFragmentRunnable1) -> {
                // Stores the fragment and its refresh action so later refreshData calls take the
                // reuse path instead of loading again.
                showDpFragment(fragment);
                this.refreshFragmentRunnable = refreshFragmentRunnable1;
                return null;
            });
        }
    }

    private void showDpFragment(Fragment fragment) {
        dpFragment = fragment;
        // The fragment is recorded even when this fragment is detached, but the transaction runs
        // only while attached; commitNowAllowingStateLoss applies it at once and is allowed after
        // state has been saved.
        if (isAdded()) {
            try {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
            }
        } else if (getView() != null) {
        }
    }

    /**
     * The empty body means saved state handed in, for example by a state pager adapter, is not
     * applied to this fragment.
     */
    @Override
    public void setInitialSavedState(SavedState state) {
    }
}
