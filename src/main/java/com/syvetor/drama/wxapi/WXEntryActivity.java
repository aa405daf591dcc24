/*
 * Short-lived activity that forwards the incoming WeChat intent to a WechatLoginHelper handler and
 * closes at once.
 */
package com.syvetor.drama.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WechatLoginHelper;

/**
 * 微信的回调页：微信把授权的答复交给本页，本页交给 WechatLoginHelper 后关闭（答复的处理不用应用 id）。
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), new WechatLoginHelper());
        // Finishing inside onCreate keeps this hand-off page off the back stack.
        finish();
    }
}
