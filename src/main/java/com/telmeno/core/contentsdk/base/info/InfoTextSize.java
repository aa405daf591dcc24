package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯详情页的字号。
 */
public enum InfoTextSize {
    /**
     * The three text sizes offered on a news detail page.
     */
    SMALL,
    NORMAL,
    LARGE
}
