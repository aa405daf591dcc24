package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

/**
 * 支付宝授权结果回调
 */
public interface AuthCallback {

    // 授权成功
    void onAuthSuccess(Context context, AlipayAuthCallback authResult);

    // 授权失败
    void onAuthError(Context context, AlipayAuthCallback authResult);
}
