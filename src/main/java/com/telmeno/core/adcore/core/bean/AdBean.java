package com.telmeno.core.adcore.core.bean;

/**
 * 缓存里加载出的一条广告数据
 */
public class AdBean {
}
