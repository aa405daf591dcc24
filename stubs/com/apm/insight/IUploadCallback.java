/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 的上报结果回调。
 */
package com.apm.insight;

public interface IUploadCallback {

    void afterUpload(boolean success);
}
