/*
 * Receives the intent the WX app sends back after a login or share request and hands it to the
 * shared WXUtils instance. The activity finishes right away if no API object exists. Otherwise it
 * finishes once the SDK delivers a response.
 */
package com.lanvizo.artedu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWXAPI returns null when no app id is set, so there is nothing to parse the intent
        // with.
        IWXAPI wxAPI = WXUtils.getInstance(this).getWXAPI();
        if (wxAPI != null) {
            wxAPI.handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // finish() only schedules the close, so forwarding afterwards still reaches every callback
        // WXUtils has registered.
        finish();
        WXUtils.getInstance(this).onResp(baseResp);
    }


}
