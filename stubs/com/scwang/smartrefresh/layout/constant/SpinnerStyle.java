/*
 * 替身（stand-in）：代替 SmartRefreshLayout（旧包名）的刷新头位移样式。代码只用到这个类型。
 */
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
}
