/*
 * The title-bar variant of the same pattern: one presenter from newBasePresenter, created in
 * onCreate and told of resume, pause and destroy after each super call.
 */
package com.syvetor.drama.base;

import android.os.Bundle;

import unnamed.HomePresenterBase;

public abstract class BasePresenterActivityFloatWindow<T extends HomePresenterBase> extends BaseFloatWindowTitleBarActivity {

    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the presenter already exists for anything the base
        // onCreate triggers.
        presenter = newBasePresenter();
        super.onCreate(savedInstanceState);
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
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    protected abstract T newBasePresenter();

}
