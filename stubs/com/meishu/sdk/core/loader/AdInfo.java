/*
 * 替身（stand-in）：代替美数 SDK 一条广告的投放信息（广告主 id）。只有代码用到的成员。
 */
package com.meishu.sdk.core.loader;

public class AdInfo {
    private final String aderId;

    public AdInfo(String aderId) {
        this.aderId = aderId;
    }

    public String getAderId() {
        return aderId;
    }
}
