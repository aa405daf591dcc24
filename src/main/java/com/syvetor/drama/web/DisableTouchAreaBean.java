/*
 * Plain data holder for one rectangle reported by a web page.
 */
package com.syvetor.drama.web;

/**
 * 网页报来的一块区域（dp）：悬浮网页层只接这些区域里的点击，其余透给下面的页面。
 */
public class DisableTouchAreaBean {
    public float x;
    public float y;
    public float w;
    public float h;
}
