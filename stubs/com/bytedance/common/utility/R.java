/*
 * 替身（stand-in）：代替字节跳动公共库（com.bytedance.common.utility，注册库里没有）自带的资源表；
 * 只有代码用到的三条文字，指向本应用里的同名资源。
 */
package com.bytedance.common.utility;

public final class R {

    public static final class string {
        public static final int hours_ago = com.syvetor.basis.R.string.hours_ago;
        public static final int minutes_ago = com.syvetor.basis.R.string.minutes_ago;
        public static final int just_now = com.syvetor.basis.R.string.just_now;
    }
}
