package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录与授权的回调
 */
public interface IWxCallback {

    /** 登录成功后服务端返回的用户信息 */
    void loginCallback(WxUserLoginResult result);

    /** 微信授权的结果 */
    void onWxLoginAuthorizeResult(WxLoginResult result);

    /** 微信原样的答复 */
    void onResp(BaseResp baseResp);
}
