/*
 * 替身（stand-in）：代替 SmartRefreshLayout（旧包名）的刷新头接口。只有代码用到的成员。
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
