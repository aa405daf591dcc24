/*
 * Ad params whose id setter writes the inherited placement key.
 */
package com.syvetor.basis.componentprovider.config.bean;

/**
 * 新用户剧单的广告请求参数：id 即广告位 key。
 */
public class NewUserAdParams extends AdParams {
    public void setId(String id) {
        setKey(id);
    }
}
