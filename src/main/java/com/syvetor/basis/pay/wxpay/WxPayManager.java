/*
 * Holds one shared pay state: the callback waiting for a result and a holder for the latest
 * result. Writing a result through ResultHolder.setResult passes it straight to whichever callback
 * is set at that moment.
 */
package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/**
 * 微信支付的状态：当前等待结果的回调和最近一次支付结果。结果写入时交给当前的回调。
 */
public class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();

    private final ResultHolder resultHolder = new ResultHolder();
    private PayCallback payCallback;

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public ResultHolder getResultHolder() {
        return resultHolder;
    }

    public void setPayCallback(PayCallback payCallback) {
        // The callback stays registered after a result is delivered, so later results also go to
        // it until it is replaced.
        this.payCallback = payCallback;
    }

    /** 最近一次支付结果（结果码, 提示） */
    public class ResultHolder {
        private Pair<Integer, String> result;

        public void setResult(Pair<Integer, String> result) {
            this.result = result;
            // Reading the field once into a local means the null check and the call use the same
            // callback even if the field is replaced in between. result must not be null while a
            // callback is set.
            PayCallback callback = payCallback;
            if (callback != null) {
                callback.onPayResult(result.first, result.second);
            }
        }
    }
}
