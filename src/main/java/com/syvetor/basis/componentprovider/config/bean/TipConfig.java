/*
 * Ad params for tip dialogs whose source is stored as, and read back from, the placement key.
 */
package com.syvetor.basis.componentprovider.config.bean;

/**
 * 提示弹窗（优惠券/插屏）的广告请求参数：来源即广告位 key。
 */
public class TipConfig extends AdParams {
    public String getSource() {
        return getKey();
    }

    public void setSource(String source) {
        setKey(source);
    }
}
