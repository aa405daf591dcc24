package com.syvetor.basis.pay.wxpay;

/**
 * 微信支付的结果回调：结果码 0 成功，1 取消，2 失败，3 出错（未支付）
 */
public interface PayCallback {

    void onPayResult(int code, String message);
}
