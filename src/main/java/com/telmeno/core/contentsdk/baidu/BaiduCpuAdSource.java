/*
 * Exposes a Baidu CpuAdView and lets callers ask it to fetch content.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

public interface BaiduCpuAdSource {
    public CpuAdView getContentView();

    void requestData();
}
