/*
 * Shows one channel's content inside a tab page by asking the component provider's DpProvider for
 * a fragment and embedding it. newInstance packs the channel and refresh flag into the arguments.
 * onViewCreated reads them and calls loadFragment, whose callback hands the returned fragment to
 * showDpFragment. That method configures the fragment with the flag and swaps it into the
 * id_dp_content container, but only while this fragment is still added.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.ContentItem;
import unnamed.DataCallback;

/**
 * des: tab标签
 */
public class TabNewsItemFragment extends LayoutBaseFragment {
    /**
     * Argument keys shared by newInstance and onViewCreated, so each value is written and read
     * under the same constant.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Copied from the arguments in onViewCreated and passed to setupFragment when the content
     * fragment arrives.
     */
    private boolean needRefresh;
    private int retryCount;
    private boolean hasDoneReplaceDpRefresh;


    public static TabNewsItemFragment newInstance(String channel, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        bundle.putBoolean(NEED_REFRESH, needRefresh);

        TabNewsItemFragment shortFragment = new TabNewsItemFragment();
        shortFragment.setArguments(bundle);
        return shortFragment;
    }


    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no channel is known, so nothing is requested and the page stays empty.
        if (getArguments() == null) {
            return;
        }
        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (getView() == null));
        // Asks the provider for the channel's content fragment, then shows it once ready
        ComponentProvider.Companion.getInstance().getDpProvider().loadFragment(getContext(), channel,
                new ContentItem("", ""),
                new DataCallback() {

                    @Override
                    public Object invoke(Object o) {
                        // The callback is typed on Object, and the cast expects the provider to
                        // deliver a Fragment; any other type throws ClassCastException here.
                        return onFragmentReady((Fragment) o);
                    }

                    public Unit onFragmentReady(Fragment fragment) {
                        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        showDpFragment(fragment);
                        return null;
                    }
                });
    }

    /**
     * The callback can run after the page has been left, so the transaction runs only while this
     * fragment is added. commitNowAllowingStateLoss applies the replace at once and does not throw
     * if the state was already saved. Any exception from setup or the transaction is logged, and
     * the container keeps its previous content.
     */
    private void showDpFragment(Fragment fragment) {
        if (isAdded()) {
            try {
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ComponentProvider.Companion.getInstance().getDpProvider().setupFragment(fragment, needRefresh, 1);
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.id_dp_content, fragment)
                        .commitNowAllowingStateLoss();
                LogUtils.d(StringDecoder.decode(new byte[]{-56, -86, -126, -42, -83, -87}, new byte[]{45, 49, 56, 49, 49, 54, 53, 53, 54, 52, 51}), this + StringDecoder.decode(new byte[]{121, 80, 90, 127, 84, 65, 70, 124, 66, 81, 94, 107, 67, 89, 86, 92, 83, 91, 65, 22, 85, 87, 73, 17, 75, 89, 94, 65, 113, 69, 112, 70, 82, 74, 92, 93, 95, 69, 22, 81, 90, 88, 81, 29}, new byte[]{45, 49, 56, 49, 49, 54, 53, 53, 54, 52, 51}));
            } catch (Exception e) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        } else {
            // If the fragment is not added but a view still exists, it returns without logging;
            // otherwise the missed delivery is logged.
            if (getView() != null) {
                return;
            }
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Left empty, so any saved state handed in before adding is dropped, such as state from
     * FragmentStatePagerAdapter when it rebuilds a page, and the page starts fresh.
     */
    @Override
    public void setInitialSavedState(Fragment.SavedState state) {
    }
}
