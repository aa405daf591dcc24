/*
 * 替身（stand-in）：代替宿主应用的计费（内购支付）服务，本构建中没有真实的计费后台。
 * 每次支付都答"未支付"：走失败回调，不产生订单。
 */
package com.syvetor.basis.pay;

import android.app.Activity;

import com.syvetor.basis.componentprovider.storage.ISyhInnerBuyService;

import org.json.JSONObject;

import unnamed.ResultCallback;

public class InnerBuyBillingService implements ISyhInnerBuyService {
    @Override
    public void pay(Activity activity, PayParams params, int payMode,
                    ResultCallback<JSONObject> success, ResultCallback<JSONObject> failure) {
        failure.onResult(null);
    }
}
