package com.syvetor.basis.componentprovider.config.bean;

/**
 * 服务端下发的应用配置（加载完成时交给业务服务）。
 */
public class ConfigBean {
}
