/*
 * Receives the WeChat SDK callback after an auth request, turns the result into a ClickEvent of
 * type codeid on the default EventBus, and then closes itself. Subscribers get either the returned
 * code or the string "error" as the event's third argument.
 */
package com.dalmevik.splife.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信登录回调
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle arg0) {
        MethodUtils.Log("wx支付回调");
        // 微信登录注册
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Dispatches the launching intent to onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);

        super.onCreate(arg0);
    }
    @Override
    public void onReq(BaseReq resp) {
    }
    @Override
    public void onResp(BaseResp resp) {
        MethodUtils.Log("WxonPayFinishresp.errCode:" +
                resp.errCode + ",resp.errStr:" + resp.errStr);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //授权被拒绝
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                // Denied and cancelled both report the literal "error", so listeners must tell it
                // apart from a real code by its value.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.codeid, null, "error"));
                break;
            case BaseResp.ErrCode.ERR_OK: //授权成功
                // Only an auth response carries this code, and the cast assumes that type.
                String code = ((SendAuth.Resp) resp).code;
                Log.e("=====1","resp.Code:" + code);
                // 通过EventBus把code传递出去
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.codeid, null, code));
                break;
            // Any other code posts nothing, but the activity still closes below.
            default:
                break;
        }
        finish();
    }
}
