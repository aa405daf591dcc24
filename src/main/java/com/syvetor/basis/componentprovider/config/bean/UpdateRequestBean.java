package com.syvetor.basis.componentprovider.config.bean;

/**
 * 检查更新请求的参数
 */
public class UpdateRequestBean {
}
