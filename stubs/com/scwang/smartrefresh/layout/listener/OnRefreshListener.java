/*
 * 替身（stand-in）：代替 SmartRefreshLayout（旧包名）的下拉刷新监听。
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
