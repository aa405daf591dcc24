/*
 * Payment contract: given an activity, order params and a pay mode of 1 (WeChat) or 2 (Alipay), an
 * implementation places the order. It reports a JSON result to either the success callback or the
 * failure callback.
 */
package com.syvetor.basis.componentprovider.storage;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultCallback;

/**
 * 内购支付服务：按商品下单并拉起支付，成功回调带订单信息，失败回调带失败信息
 */
public interface ISyhInnerBuyService {
    int PAY_MODE_WECHAT = 1;
    int PAY_MODE_ALIPAY = 2;

    /** 支付方式：1-微信，2-支付宝 */
    @IntDef({PAY_MODE_WECHAT, PAY_MODE_ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    /** 下单参数 */
    class PayParams {
        public String commodityId;
        /**
         * Separate from the payMode argument of pay; nothing here restricts its values.
         */
        public int payType;
    }

    void pay(Activity activity, PayParams params, @PayMode int payMode,
             ResultCallback<JSONObject> success, ResultCallback<JSONObject> failure);
}
