/*
 * Holds the two Alipay identifiers from a successful authorization; both are set by the
 * constructor but remain public and writable.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/**
 * 支付宝授权成功后得到的用户标识，交给服务端绑定
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
