/*
 * A fragment base that creates its presenter with newBasePresenter and fills ARouter @Autowired
 * fields. Resume, pause and destroy are passed to the presenter after the fragment's own handling.
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;

import unnamed.HomePresenterBase;

public abstract class BasePresenterFragment<T extends HomePresenterBase> extends LayoutBaseFragment {

    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = newBasePresenter();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so ARouter-injected fields are filled only from this point
        // on, not during the base onCreate.
        ARouter.getInstance().inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    protected abstract T newBasePresenter();
}
