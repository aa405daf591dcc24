/*
 * Receives the WeChat payment reply intent and routes it to this activity's own handler. The
 * handler converts the response to a result code, stores it in the pay manager's result holder,
 * and the page then closes.
 */
package com.syvetor.drama.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WxPayHelper;

/**
 * 微信支付的回调页：微信把支付的答复交给本页，WxPayHelper 换成结果码后交给等待结果的回调，本页关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the handler makes onResp below receive the reply, and handleIntent is
        // called before finish.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Incoming requests need no handling here; only responses matter.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxPayManager.getInstance().getResultHolder().setResult(WxPayHelper.parseResp(resp));
        // The registered pay callback is cleared once the result is stored, so it is not reused
        // for a later payment.
        WxPayManager.getInstance().setPayCallback(null);
    }
}
