/*
 * Back presses are ignored while the drama float window is showing; otherwise the title-bar
 * activity's normal back handling runs.
 */
package com.syvetor.drama.base;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.drama.web.DramaWindowHolder;

public abstract class BaseFloatWindowTitleBarActivity extends BaseTitleBarActivity {
@Override
public void onBackPressed() {
    if (DramaWindowHolder.getWindowLazy().isShowing())return;
    super.onBackPressed();
}

}
