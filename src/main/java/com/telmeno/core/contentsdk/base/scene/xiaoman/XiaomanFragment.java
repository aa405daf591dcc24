/*
 * Wraps an androidx Fragment with the hooks a host needs. It takes an ExtraFunction for callbacks,
 * reports whether it consumed a back press, and is torn down through destroy. It also inherits
 * setLoading from LoadCallback.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.LoadCallback;
import com.telmeno.core.contentsdk.base.StateListener;

public interface XiaomanFragment extends LoadCallback {
    /**
     * 当前页面显示具体逻辑说明
     */
    Fragment getNativeFragment();

    /**
     * 设置额外回调
     */
    void setExtraFunction(ExtraFunction extraFunction);



    /**
     * 当前页面触发返回键动作
     * true 表示消费了返回键
     */
    boolean backPressed();



    /**
     * 当前页面销毁
     */
    void destroy();

    /**
     * Fallback that shows an empty Fragment and ignores every callback and state listener.
     */
    public static class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public Fragment getNativeFragment() {
            // Each call creates a new empty Fragment, so two calls return two distinct instances.
            return new Fragment();
        }

        @Override
        public void setExtraFunction(ExtraFunction extraFunction) {

        }

        @Override
        public boolean backPressed() {
            // Returning false leaves the back press for the host to handle.
            return false;
        }

        @Override
        public void destroy() {
            
        }

        @Override
        public void setLoading(StateListener stateListener) {
            
        }
    }
}
