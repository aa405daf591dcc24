/*
 * Fragment base exposing the host activity under two names; both return getActivity(), which is
 * null while detached.
 */
package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 业务 Fragment 的基类：取所在的页面
 */
public abstract class BaseFragment extends Fragment {

    /** 所在的页面，未挂上时为 null */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** 同 getHostActivity */
    public FragmentActivity getActivity_2() {
        return getActivity();
    }
}
