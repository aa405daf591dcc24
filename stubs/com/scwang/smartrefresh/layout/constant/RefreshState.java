/*
 * 替身（stand-in）：代替 SmartRefreshLayout（旧包名）的刷新状态。只有用到的状态。
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing
}
