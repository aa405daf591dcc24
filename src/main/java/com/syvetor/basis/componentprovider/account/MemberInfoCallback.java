/*
 * Receives either the member info or an error message from one member info request.
 */
package com.syvetor.basis.componentprovider.account;

/**
 * 会员信息请求的回调
 */
public interface MemberInfoCallback {

    void onMemberInfo(WeixinUserInfo memberInfo);

    void onError(String message);
}
