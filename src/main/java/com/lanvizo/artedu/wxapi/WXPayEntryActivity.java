/*
 * Receives the intent the WX app sends back after a payment and forwards it to WXUtils. The
 * response goes through the same onResp dispatch as login and share responses, so a registered pay
 * callback gets it there. Without an API object (empty app id) the activity closes immediately.
 */
package com.lanvizo.artedu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

 public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    /**
     * Kept as a field, but only onCreate uses it.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXUtils.getInstance(this).getWXAPI();
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Requests coming from the WX app are ignored. Only responses close the activity and are
     * passed on.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        finish();
        WXUtils.getInstance(this).onResp(baseResp);
    }
}
