/*
 * Reports an Alipay authorization as success with its identifiers, as failure with a message, or
 * as cancellation.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/**
 * 支付宝授权的结果：成功、失败或用户取消
 */
public interface AlipayAuthCallback {

    void onSuccess(AlipayAuthBean authBean);

    void onFailure(String errorMsg);

    void onCancel();
}
