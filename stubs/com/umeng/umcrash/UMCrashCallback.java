/*
 * 替身（stand-in）：代替友盟 U-APM 崩溃 SDK（umcrash）的回调接口，崩溃时取附加到报告里的文本。
 */
package com.umeng.umcrash;

public interface UMCrashCallback {

    String onCallback();
}
