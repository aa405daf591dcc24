/*
 * The success path receives both user identifiers; the failure path receives only a message.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 支付宝授权的回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult authResult);

    void onLoginFailure(String errorMsg);
}
