/*
 * Maps each content-config platform to its platform code. Several constants share one code and
 * differ only in the kind of content they stand for.
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * 内容配置里的平台：平台代码（ContentPlatform）加上内容的形式（小说、视频、资讯、商城）。
 * 同一平台的几种形式由请求的种类区分（详情、视频流、资讯）。
 */
public enum ContentConfigPlatform {
    BAIDU(ContentPlatform.BAIDU),
    XIAOMAN(ContentPlatform.XIAOMAN),
    CSJ_NOVEL(ContentPlatform.CSJ),
    CSJ_VIDEO(ContentPlatform.CSJ),
    CSJ_INFO(ContentPlatform.CSJ),
    KS_VIDEO(ContentPlatform.KUAISHOU),
    KS_SHOP(ContentPlatform.KUAISHOU);

    /**
     * CSJ_NOVEL, CSJ_VIDEO and CSJ_INFO all return ContentPlatform.CSJ, and KS_VIDEO and KS_SHOP
     * both return ContentPlatform.KUAISHOU, so getPlatform alone cannot tell them apart.
     */
    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
