/*
 * Fragment base class that holds back a subclass's data loading until its view and activity both
 * exist and the user visible hint is true, then calls lazyFetchData once. Lifecycle callbacks feed
 * an anonymous LazyLoadProxy, which holds the prepared, visible and first-load flags and calls
 * back into onVisible, onInvisible and lazyFetchData. Each lifecycle override also reports to
 * FragmentTrackHelper for analytics tracking. Subclasses supply the three abstract hooks.
 */
package com.telmeno.core.contentsdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class LazyLoadFragment extends Fragment {

    /**
     * Together with mActivityCreate, records which of the two creation callbacks has run; both are
     * only ever set to true here, so prepare is reached from whichever callback runs second.
     */
    private boolean mViewCreate = false;

    private boolean mActivityCreate = false;

    /**
     * Anonymous proxy bound to this fragment; its notify methods forward straight to the abstract
     * hooks, so the proxy decides when they fire and the subclass decides what they do.
     */
    private LazyLoadProxy lazyLoadProxyFragment = new LazyLoadProxy(this) {

        @Override
        public void notifyInvisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void notifyVisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void notifyLazyFetch() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.lazyFetchData();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
        // Either order works: if onViewCreated already ran, the proxy is prepared now; otherwise
        // onViewCreated will prepare it.
        if (mViewCreate) {
            lazyLoadProxyFragment.prepare();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        mViewCreate = true;
        if (mActivityCreate) {
            lazyLoadProxyFragment.prepare();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        // If the hint is still true, the proxy calls setUserVisibleHint(true), which re-enters the
        // override below; a hint set before the view existed, when prepared was false and nothing
        // loaded, gets its first fetch here.
        lazyLoadProxyFragment.dispatchResume();
        FragmentTrackHelper.trackFragmentResume(this);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        // Only tracking happens on pause; no invisible notification is sent from here.
        FragmentTrackHelper.trackFragmentPause(this);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after super so the proxy reads the new hint; a false hint calls onInvisible even if
        // the view was never created.
        lazyLoadProxyFragment.dispatchVisibleHint();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void lazyFetchData();
    public abstract void onVisible();
    public abstract void onInvisible();
}
