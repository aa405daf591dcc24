/*
 * Ad params whose codeId setter writes the inherited placement key.
 */
package com.syvetor.basis.componentprovider.config.bean;

/**
 * 会员页的广告请求参数：codeId 即广告位 key。
 */
public class DramaAdConfig extends AdParams {
    public void setCodeId(String codeId) {
        setKey(codeId);
    }
}
