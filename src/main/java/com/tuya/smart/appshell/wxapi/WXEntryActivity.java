/*
 * A short-lived callback screen. It passes its launch intent to the WeChat API, which calls onResp
 * with the share answer, then finishes at once so the user is back on the sharing page.
 */
package com.tuya.smart.appshell.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.ShareResultHandler;

/**
 * WeChat starts this activity with its answer to a share; the answer goes to the WeChat sharer.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode is passed on unchanged, and this activity is the Context that WeChatShare gets.
        ShareResultHandler.INSTANCE.onWeChatResult(this, resp.errCode);
    }
}
