/*
 * 替身（stand-in）：代替快手内容 SDK 的合集请求回调 KSTubeLoadListener。只有代码用到的成员。
 */
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onSuccess(KSTubeResult result);

    void onError(int code, String msg);
}
