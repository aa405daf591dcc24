/*
 * Shows a Baidu CPU content feed inside a fragment by filling a bare FrameLayout with the view
 * that a BaiduCpuContentView builds. Loading starts from whichever of onCreateView and loadInfo
 * runs second, because nativeLoadInfo needs both the stored InfoConfig and the container.
 * nativeLoadInfo takes the ContentConfig from the fragment arguments when present, otherwise
 * fetches it over the network by the info key, and then loadInfoView builds the layout once and
 * attaches its view. The fragment registers itself as the layout's state listener and relays
 * loading and error states to the listener given to setLoading, while lifecycle and back-key
 * events go down to the layout and lifecycle events also go to FragmentTrackHelper.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.telmeno.core.contentsdk.base.LoadCallback;
import com.telmeno.core.contentsdk.base.StateListener;
import com.telmeno.core.contentsdk.base.info.ContentLoadListener;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.EventTracker2;

/**
 * Besides the fragment role, it serves as the BaiduCpuAdSource for outside callers, who reach the
 * feed through getContentView and requestData.
 */
public final class BaiduInfoFragment extends Fragment
        implements BaiduCpuAdSource, StateListener, LoadCallback {

    /**
     * Root container created in onCreateView; loadInfo treats null here as "view not ready yet"
     * and defers loading.
     */
    private ViewGroup mContentView;
    /**
     * Kept so that onCreateView can start the load when loadInfo was called before the view
     * existed.
     */
    private InfoConfig mParams;
    /**
     * Built lazily and at most once in loadInfoView; the null checks in the other methods make
     * calls made before any load do nothing.
     */
    private BaiduCpuContentView mAdLayout;
    /**
     * Channel taken from the arguments; when empty, loadInfoView falls back to the config's
     * channel id.
     */
    private String mChannel;
    /**
     * Outer listener that receives relayed states; while it is null, changeError and changeLoading
     * drop the call.
     */
    private StateListener mPluginViewState;
    /**
     * Last config passed to loadInfoView, attached to the event that requestData reports.
     */
    private ContentConfig mConfig;

    /**
     * If the layout does not exist yet, only the listener is stored; loadInfoView registers this
     * fragment with the layout later, so states still reach the stored listener.
     */
    @Override
    public void setLoading(StateListener viewState) {
        long startTime = System.currentTimeMillis();
        mPluginViewState = viewState;
        if (mAdLayout != null) {
            mAdLayout.setLoading(this);
        }
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Relays an error state outward; nativeLoadInfo also calls this with id 0 when the config
     * request fails.
     */
    @Override
    public void changeError(int callId) {
        long startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeError(callId);
        }
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Relays a loading state outward; it is called by the layout once this fragment is registered
     * as its listener.
     */
    @Override
    public void changeLoading(int callId) {
        long startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(callId);
        }
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        // A new container is made on each view creation, so the feed view is attached again only
        // because nativeLoadInfo reruns when mParams is set.
        mContentView = new FrameLayout(inflater.getContext());
        if (mParams != null) {
            nativeLoadInfo(mParams);
        }
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return mContentView;
    }

    /**
     * Stores the config first so that onCreateView can use it, and loads at once only if the
     * container already exists; a null info is stored but never loaded.
     */
    public void loadInfo(InfoConfig info) {
        long startTime = System.currentTimeMillis();
        mParams = info;
        if (mContentView != null && info != null) {
            nativeLoadInfo(info);
        }
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Needs mContentView to be non-null, since its context is used both for the network controller
     * and for building the view.
     */
    private void nativeLoadInfo(final InfoConfig info) {
        long startTime = System.currentTimeMillis();
        ContentConfig config = null;

        // The arguments may carry a serialized ContentConfig and a channel string under fixed
        // keys; when the arguments are absent, both stay unset and the config is fetched.
        Bundle args = getArguments();
        if (args != null) {
            config = (ContentConfig) args.getSerializable(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
            mChannel = args.getString(com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }

        // With no config in the arguments, loadInfoView runs only inside the response callback, so
        // the feed view is attached asynchronously after this method returns.
        if (config == null) {
            // 加载信息流配置
            ContentNetworkController controller  = new ContentNetworkController(mContentView.getContext());
            controller.getContentConfig(info.getKey())
                    .setListener(new Response.Listener<ContentConfig>() {
                        @Override
                        public void onResponse(ContentConfig config) {
                            long startTime = System.currentTimeMillis();
                            loadConfigView(config);
                            long threshold = 1698116276746L;
                            long endTime = System.currentTimeMillis();
                            long elapsed = endTime - startTime;
                            if (elapsed > threshold) {
                                System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                                        new byte[]{}));
                            }
                        }

                        public void loadConfigView(ContentConfig config) {
                            long startTime = System.currentTimeMillis();
                            loadInfoView(info, config);
                            long threshold = 1698116276746L;
                            long endTime = System.currentTimeMillis();
                            long elapsed = endTime - startTime;
                            if (elapsed > threshold) {
                                System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                                        new byte[]{}));
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    // On failure, the error state with id 0 goes to the outer listener first, then
                    // the error message goes to the renderer if one is set.
                    changeError(0);
                    ContentLoadListener listener = info.getRenderer();
                    if (listener != null) {
                        listener.onLoadedError(error.getMessage());
                    }
                    long threshold = 1698116276746L;
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > threshold) {
                        System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                                new byte[]{}));
                    }
                }
            }).executeRequest();
        } else {
            // A config supplied through the arguments skips the network request and builds the
            // view synchronously.
            loadInfoView(info, config);
        }
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The config can be null on the network path; the channel then stays null unless the arguments
     * supplied one.
     */
    private void loadInfoView(InfoConfig info, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        mConfig = config;
        // Because the layout is created only once, later calls with a different config keep the
        // first request factory, although mConfig is still updated.
        if (mAdLayout == null) {
            if (TextUtils.isEmpty(mChannel)) {
                mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            mAdLayout = new BaiduCpuContentView(new BaiduRequestFactory(info, config, mChannel));
        }
        // Each call builds a fresh view from the layout and adds it with MATCH_PARENT (-1) for
        // both width and height, so it fills the container.
        View view = mAdLayout.createView(mContentView.getContext());
        if (mAdLayout == null) {
            changeLoading(4);
        } else {
            // Registers this fragment so that layout states pass through changeLoading and
            // changeError to mPluginViewState.
            mAdLayout.setLoading(this);
        }
        mContentView.addView(view, -1, -1);
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Resumes the layout after the fragment itself resumes, then reports the resume to the
     * tracker.
     */
    @Override
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (mAdLayout != null) {
            mAdLayout.resume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        if (mAdLayout != null) {
            mAdLayout.pause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The layout is destroyed before super.onDestroy so that its resources go before the
     * fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.destroy();
        }
        super.onDestroy();
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Not a framework callback: the host must forward key events here; it returns true only when
     * the layout handled the key, and false when no layout exists.
     */
    public boolean onKeyDown(int keycode, KeyEvent keyEvent) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (mAdLayout != null) {
            result = mAdLayout.handleBackKey(keycode, keyEvent);
        }
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Null until loadInfoView has created the layout.
     */
    @Override public CpuAdView getContentView() {
        long startTime = System.currentTimeMillis();
        CpuAdView result = mAdLayout == null ? null : mAdLayout.getCpuAdView();
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Before the layout exists, neither the data request nor the event report happens.
     */
    @Override public void requestData() {
        long startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.requestData2();
            EventTracker2.newBuilder(com.syvetor.vipgift.l.li1llI1ll(new byte[]{}, new byte[]{}))
                    .withContent(mConfig).report();
        }
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Like onHiddenChanged and onViewCreated, it only adds a tracker report after the superclass
     * call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long threshold = 1698116276746L;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > threshold) {
            System.out.println(elapsed + com.syvetor.vipgift.l.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }
}
