/*
 * Fragment that inflates a layout holding a QuanWebView and loads the URL from its arguments. It
 * answers back presses by stepping back through the web history.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.web.view.QuanWebView;

/**
 * 通用网页 Fragment（福利、我的等标签页）：打开参数里的网址；返回键先让网页后退。
 */
public class CommonWebViewFragment extends LayoutBaseFragment {
    /** 参数：网址 */
    public static final String EXTRA_URL = "url";
    /** 参数：是否带上用户参数 */
    public static final String EXTRA_WITH_USER_PARAMS = "withUserParams";

    /**
     * Assigned in onViewCreated and null before the view exists, which onBackPressed checks for.
     */
    public QuanWebView mQuanWebView;

    @Override
    protected int layoutResID() {
        return R.layout.common_web_view_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = view.findViewById(R.id.quan_web_view);
        Bundle args = getArguments();
        // Without arguments no page is loaded. A missing url reads as null, which loadUrl ignores,
        // and a missing flag reads as false.
        if (args != null) {
            mQuanWebView.loadUrl(args.getString(EXTRA_URL), args.getBoolean(EXTRA_WITH_USER_PARAMS));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mQuanWebView != null && mQuanWebView.getWebView().canGoBack()) {
            mQuanWebView.getWebView().goBack();
            // Returning true tells MainActivity the back press was consumed; false lets the
            // activity handle it.
            return true;
        }
        return false;
    }
}
