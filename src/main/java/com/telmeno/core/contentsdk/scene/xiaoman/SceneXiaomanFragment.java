/*
 * Hosts a scene whose content comes from a child fragment loaded through a module registry, using
 * a scene configuration from the fragment arguments. initData takes either a scene id, which
 * loadData turns into a network request answered by onResponse or onErrorResponse, or a ready
 * SceneConfig, which goes straight to onResponse. A config that arrives while the fragment is
 * detached is held in mSceneConfig and applied in onAttach. addNativeFragment builds the child
 * proxy and passes it the stored ExtraFunction and StateListener. Loading and error display goes
 * to an external StateListener when one is set, otherwise to this fragment's own loading and error
 * views.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.StateListener;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import unnamed.EventTracker2;
import unnamed.ViewUtils;

/**
 * Acts as the network callback, as its own state listener and as a XiaomanFragment that forwards
 * most calls to the loaded child proxy.
 */
public final class SceneXiaomanFragment extends BaseFragment implements
        Response.Listener<SceneConfig>,
        Response.ErrorListener,
        StateListener,
        XiaomanFragment,
        ExtraFunction {

    /**
     * Set only from the arguments bundle; stays null when the arguments carry a SceneConfig
     * instead, so a later retry ends in the empty-id branch of loadData.
     */
    private String mSceneId;

    /**
     * Pending config, non-null only between a detached onResponse and the next onAttach.
     */
    private SceneConfig mSceneConfig;

    /**
     * Created on the first request and reused by every retry.
     */
    private SceneNetworkController mController;

    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * Null until a config has been applied and again after destroy, so each delegating method
     * checks it first.
     */
    private XiaomanFragment mFragmentProxy;
    /**
     * External state listener; when null, changeLoading and changeError drive this fragment's own
     * views instead.
     */
    private StateListener mStateView;
    /**
     * Host callback, stored so it can also be handed to a child proxy created later.
     */
    private ExtraFunction mListener;

    @Override
    protected void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        this.mLayoutLoading = this.findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        this.mLayoutError = (CommonErrorView) this.findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        // The retry button repeats the whole request path, including the empty scene id check in
        // loadData.
        this.mLayoutError.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long endTimeMillis = System.currentTimeMillis();
                long elapsedMillis = endTimeMillis - currentTimeMillis;
                if(elapsedMillis > 1698116270150L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int content_sdk_fragment_scene_xiaoman = R.layout.content_sdk_fragment_scene_xiaoman;
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content_sdk_fragment_scene_xiaoman;
    }

    @Override
    protected void initData() {
        long currentTimeMillis = System.currentTimeMillis();
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            long endTimeMillis = System.currentTimeMillis();;
            long elapsedMillis = endTimeMillis - currentTimeMillis;
            if(elapsedMillis > 1698116270150L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The scene id key is checked first, so if both keys are present only the network path
        // runs and the serialized config is ignored.
        if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.mSceneId = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.loadData();
        } else if (bundle.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Serializable obj = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A value of any other type is dropped without showing an error, leaving the views as
            // the layout created them.
            if (obj instanceof SceneConfig) {
                onResponse((SceneConfig) obj);
            }
        }
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(SceneConfig sceneConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // getHost returns null while the fragment is not attached, and addNativeFragment needs the
        // activity and the child fragment manager, so the config is kept for onAttach instead.
        if (this.getHost() == null) {
            this.mSceneConfig = sceneConfig;
            long endTimeMillis = System.currentTimeMillis();;
            long elapsedMillis = endTimeMillis - currentTimeMillis;
            if(elapsedMillis > 1698116270150L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Clears any older pending config so onAttach cannot apply a stale one over this one.
        this.mSceneConfig = null;
        this.addNativeFragment(sceneConfig);
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAttach(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass runs first so the fragment counts as attached before addNativeFragment
        // calls requireActivity.
        super.onAttach(context);
        if (mSceneConfig != null) {
            this.addNativeFragment(mSceneConfig);
            // Cleared after use so a later attach does not add the same content again.
            this.mSceneConfig = null;
        }
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // When the error object is null a fixed fallback message is shown instead of getMessage.
        ToastUtils.showShort(error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage());
        // Mode 0 is the one that shows the error view, as changeError handles it.
        this.changeError(0);
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int errorMode) {
        long currentTimeMillis = System.currentTimeMillis();
        // With an external listener the call is only forwarded, so this fragment's own views are
        // left untouched.
        if (mStateView != null) {
            mStateView.changeError(errorMode);
            long endTimeMillis = System.currentTimeMillis();;
            long elapsedMillis = endTimeMillis - currentTimeMillis;
            if(elapsedMillis > 1698116270150L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Mode 0 shows the error view and any other value hides it; the loading view is hidden
        // either way, so changeError(0) leaves error visible and loading hidden.
        if (errorMode == 0) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
        ViewUtils.hide(mLayoutLoading);
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int loadingMode) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mStateView != null) {
            mStateView.changeLoading(loadingMode);
            long endTimeMillis = System.currentTimeMillis();;
            long elapsedMillis = endTimeMillis - currentTimeMillis;
            if(elapsedMillis > 1698116270150L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Mirror of changeError: changeLoading(0) shows loading and hides error, while
        // changeLoading(1) hides both.
        if (loadingMode == 0) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
        ViewUtils.hide(mLayoutError);
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long currentTimeMillis = System.currentTimeMillis();
        // Title and finish events from the child are passed up only when a host callback has been
        // set; otherwise they are dropped.
        if (mListener != null) {
            mListener.onReceivedTitle(title);
        }
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mListener != null) {
            mListener.onFinishActivity();
        }
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Fragment getNativeFragment() {
        long currentTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns itself, so a host that treats this class as a XiaomanFragment puts this wrapper,
        // not the inner child, into its layout.
        return this;
    }

    @Override
    public void setExtraFunction(ExtraFunction function) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stored and also forwarded to an existing proxy; addNativeFragment applies the stored
        // value to a new proxy, so the call works before or after the content loads.
        this.mListener = function;
        if (mFragmentProxy != null) {
            mFragmentProxy.setExtraFunction(function);
        }
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(StateListener loading) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same store-and-forward pattern as setExtraFunction, so the external listener reaches the
        // child whichever comes first.
        this.mStateView = loading;
        if (mFragmentProxy != null) {
            mFragmentProxy.setLoading(loading);
        }
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean backPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns false when no child is loaded; otherwise the child's answer is returned, true
        // meaning the child handled the back press.
        boolean ret = mFragmentProxy != null && mFragmentProxy.backPressed();
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Nulling the proxy after destroying it makes a second call, such as the one from
        // onDestroy after an explicit destroy, do nothing.
        if (mFragmentProxy != null) {
            mFragmentProxy.destroy();
            mFragmentProxy = null;
        }
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The child proxy is released before the superclass tears the fragment down.
        this.destroy();
        super.onDestroy();
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //------------------------------------------自定义----------------------------------------------

    private void loadData() {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a scene id no request is made: a toast and the error state are shown instead,
        // and the retry button leads back here with the same result.
        if (TextUtils.isEmpty(mSceneId)) {
            ContentSdkLog.showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.changeError(0);
            long endTimeMillis = System.currentTimeMillis();;
            long elapsedMillis = endTimeMillis - currentTimeMillis;
            if(elapsedMillis > 1698116270150L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The loading view is shown before the request so the user sees progress until onResponse
        // or onErrorResponse runs.
        this.changeLoading(0);
        if (mController == null) {
            // requireContext throws if the fragment is not attached, so the first request has to
            // come from an attached fragment.
            mController = new SceneNetworkController(requireContext());
        }
        // This fragment is both the success and the error listener, so the result comes back
        // through onResponse or onErrorResponse.
        mController.getXiaomanConfig(mSceneId).setListener(this).setErrorListener(this).executeRequest();
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addNativeFragment(SceneConfig sceneConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        // The child comes from whichever module is registered for IXiaomanSceneModule, built from
        // the config's placeId, adId and adInsertId.
        this.mFragmentProxy = ModuleRegistry.getModule(IXiaomanSceneModule.class).loadFragment(requireActivity(), sceneConfig.placeId, sceneConfig.adId, sceneConfig.adInsertId);
        if (mListener != null) {
            // The stored host callback goes to the new child here, because setExtraFunction could
            // only forward it to a child that already existed.
            this.mFragmentProxy.setExtraFunction(mListener);
        }
        // Without an external listener this fragment passes itself, so the child's loading and
        // error changes reach this fragment's own views through changeLoading and changeError.
        this.mFragmentProxy.setLoading(mStateView == null ? this : mStateView);
        // replace swaps out any earlier child in the content container instead of stacking a new
        // one, and commitAllowingStateLoss lets the commit go through even after the state has
        // been saved.
        this.getChildFragmentManager().beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFragmentProxy.getNativeFragment())
                .commitAllowingStateLoss();
        // A tracking event carrying this scene's config is sent each time content is added.
        EventTracker2.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).withScene(sceneConfig).send();
        long endTimeMillis = System.currentTimeMillis();;
        long elapsedMillis = endTimeMillis - currentTimeMillis;
        if(elapsedMillis > 1698116270150L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
