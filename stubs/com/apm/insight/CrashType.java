/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK（com.apm.insight）的崩溃类型，该 SDK 不在本机可用的仓库里。
 */
package com.apm.insight;

public enum CrashType {
    JAVA, LAUNCH, NATIVE, ANR, DART, CUSTOM_JAVA, BLOCK, ENSURE
}
