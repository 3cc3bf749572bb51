/*
 * Receives the WeChat SDK callback after a payment, reports the outcome as a "PayResult" broadcast
 * limited to this app's package, and then closes itself. Each broadcast carries a user-facing
 * Message and a Status of 1 for success, or 0 for denial, cancellation or a general error.
 */
package com.dalmevik.splife.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle arg0) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Hands the launching intent to the SDK, which calls onResp here with the payment result.
        api.handleIntent(getIntent(), this);
        super.onCreate(arg0);
    }

    @Override
    public void onReq(BaseReq resp) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("----------------", "resp.errCode:" +
                resp.errCode + ",resp.errStr:" + resp.errStr);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //支付被拒绝
                // 0代表支付失败
                Intent int1ent = new Intent("PayResult");
                // setPackage keeps the broadcast inside this app, so only its own receivers see
                // the result.
                int1ent.setPackage(getPackageName());
                int1ent.putExtra("Message","用户已拒绝支付！");
                int1ent.putExtra("Status",0);
                this.sendBroadcast(int1ent);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //支付取消
                Intent int2ent = new Intent("PayResult");
                int2ent.setPackage(getPackageName());
                int2ent.putExtra("Message","用户已取消支付！");
                int2ent.putExtra("Status",0);
                this.sendBroadcast(int2ent);
                finish();
                break;
            // Status 1 is the only success value, so receivers can branch on it instead of parsing
            // Message.
            case BaseResp.ErrCode.ERR_OK: //支付成功
                Intent int4ent = new Intent("PayResult");
                int4ent.setPackage(getPackageName());
                int4ent.putExtra("Message","支付成功");
                int4ent.putExtra("Status",1);
                this.sendBroadcast(int4ent);
                finish();
                break;
            // A general error from the SDK is reported like a denial, with Status 0.
            case BaseResp.ErrCode.ERR_COMM:
                Intent int3ent = new Intent("PayResult");
                int3ent.setPackage(getPackageName());
                int3ent.putExtra("Message","支付发生错误！");
                int3ent.putExtra("Status",0);
                this.sendBroadcast(int3ent);
                finish();
                break;
            // Other codes send no broadcast and do not call finish, so the activity stays open.
            default:
                break;
        }
    }
}
