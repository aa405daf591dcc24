/*
 * 替身（stand-in）：代替 SmartRefreshLayout（旧包名 com.scwang.smartrefresh，Maven Central 上没有）的刷新布局接口。
 * 只有代码用到的成员。
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshState getState();

    RefreshLayout finishRefresh();

    boolean autoRefresh();
}
