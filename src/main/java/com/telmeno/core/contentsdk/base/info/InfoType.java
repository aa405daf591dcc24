package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯条目的形式：广告、图文资讯、图集、视频。
 */
public enum InfoType {
    /**
     * Shapes a news list entry can take: ad, text and image news, image gallery, video, or
     * unknown.
     */
    Ad,
    INFO,
    IMAGE,
    VIDEO,
    UNKNOWN
}
