/*
 * Ad params whose placement setter writes the inherited key field.
 */
package com.syvetor.basis.componentprovider.config.bean;

/**
 * 红包雷达预加载的广告请求参数：placement 即广告位 key。
 */
public class AdRequestConfig extends AdParams {
    public void setPlacement(String placement) {
        setKey(placement);
    }
}
