/*
 * Transparent activities follow the same back-press rule: nothing happens while the drama float
 * window is showing, and otherwise the base class handles it.
 */
package com.syvetor.drama.base;

import com.syvetor.basis.base.activity.BaseTransparentActivity;
import com.syvetor.drama.web.DramaWindowHolder;

public abstract class BaseFloatWindowTransparentActivity extends BaseTransparentActivity {
@Override
public void onBackPressed() {
    if (DramaWindowHolder.getWindowLazy().isShowing())return;
    super.onBackPressed();
}

}
