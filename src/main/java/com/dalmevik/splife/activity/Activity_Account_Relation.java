/*
 * Account-linking screen that shows whether the signed-in user has a WeChat account linked and can
 * link one. initData creates and registers the WeChat API and chooses the linked or unlinked panel
 * from the UnionId in the locally stored user. The button sends an authorization request; the code
 * comes back as a codeid ClickEvent and runs getAccessToken, then getuserinfo, then WxBind. On a
 * successful bind the WeChat fields are written into the saved user model and the screen closes.
 */
package com.dalmevik.splife.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.WxLoginBindMobileBean;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号关联
 */

public class Activity_Account_Relation extends BaseActivity implements View.OnClickListener {

    /**
     * Created and registered once in initData and reused by every WxLogin tap.
     */
    private IWXAPI api;//微信api
    /**
     * lv_wx is the linked panel and lv_wxno the unlinked one; initData shows one of them, or
     * neither when nobody is logged in.
     */
    private LinearLayout lv_wx;
    private LinearLayout lv_wxno;
    private TextView btn_ok;
    private TextView tv_wxname;

    private ImageView iv_wximg;



    @Override
    protected int getContentView() {
        return R.layout.activity_account_relation;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back,"账号关联");
        tv_wxname=findViewById(R.id.tv_wxname);
        btn_ok=findViewById(R.id.btn_ok);
        iv_wximg=findViewById(R.id.iv_wximg);
        lv_wx=findViewById(R.id.lv_wx);
        lv_wxno=findViewById(R.id.lv_wxno);

    }

    @Override
    protected void initData() {
        // Registration has to happen before any sendReq so the WeChat app will accept requests
        // from this app.
        api = WXAPIFactory.createWXAPI(Activity_Account_Relation.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registers the app id again whenever the WeChat app sends its refresh broadcast.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        if (UserManager.getInstance().isLogin()){
            UserModel user=new UserModel();
            user= UserManager.getInstance().getUserModel();
            MethodUtils.Log("UnionId"+user.getUnionId());
            MethodUtils.Log("Wx_name"+user.getWx_name());
            MethodUtils.Log("Wx_img"+user.getWx_img());
            MethodUtils.Log("OpenID"+user.getOpenid());
            // A null or empty UnionId counts as not linked.
            if (user.getUnionId()!=null&&!user.getUnionId().equals("")){
                lv_wx.setVisibility(View.VISIBLE);
                tv_wxname.setText(user.getWx_name());
                ImageUtils.setImage(this,user.getWx_img(),iv_wximg);
            }else {
                lv_wxno.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initListener() {
        btn_ok.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                WxLogin();
                break;

        }
    }

    private void WxLogin() {
        //微信登录

        if (api != null && api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        } else {
            Toast.makeText(Activity_Account_Relation.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {

            // Data is the authorization code, or the marker "error" when authorization failed.
            case codeid:
                String output = (String) event.data;
                MethodUtils.Log("resp.Code:" + output);
                if (output == "error") {
                    showToast("微信登录授权失败");
                } else {
                    //授权成功，请求access_token
                    getAccessToken(output);

                }
                break;

        }

    }

    /**
     * Exchanges the code for a token and openid; if any of the four expected keys is missing,
     * JSONException ends the chain with only a stack trace.
     */
    private void getAccessToken(String code) {
        new NetService().access_token("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hidden again in onError and onComplete.
                Activity_Account_Relation.this.showLoading("正在加载");
            }

            @Override
            public void onNext(String s) {
                Log.i("Dalmevik", "微信登录返回");
                try {
                    JSONObject result = new JSONObject(s);
                    String access_token = result.getString("access_token");
                    String openid = result.getString("openid");
                    String refresh_token = result.getString("refresh_token");
                    long expires_in = result.getLong("expires_in");
                    //调用获取用户信息的接口
                    getuserinfo(access_token, openid);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity_Account_Relation.this.cancelLoading();
            }

            @Override
            public void onComplete() {
                Activity_Account_Relation.this.cancelLoading();
            }
        });
    }

    /**
     * Fetches the profile that WxBind needs; the request starts only after the token reply.
     */
    private void getuserinfo(String access_token, String openid) {
        new NetService().userinfo(access_token, openid, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Activity_Account_Relation.this.showLoading("正在加载");
            }

            @Override
            public void onNext(String s) {
                Log.i("Dalmevik", "微信返回用户信息" + s);
                try {
                    JSONObject json = new JSONObject(s);
                    String nickname = json.getString("nickname");
                    String openid = json.getString("openid");
                    String headimgurl = json.getString("headimgurl");
                    // unionid is required here; without it getString throws and WxBind is never
                    // called.
                    String UnionId=json.getString("unionid");
                    WxBind( UnionId,openid,headimgurl,nickname);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity_Account_Relation.this.cancelLoading();
            }

            @Override
            public void onComplete() {
                Activity_Account_Relation.this.cancelLoading();
            }
        });
    }

    /**
     * Shows loading itself because its onSubscribe is empty; loading is hidden at the start of
     * onNext or in onError.
     */
    private void WxBind(String UnionId,String OpenID,String Wx_img,String Wx_name){
        showLoading("正在加载");
        UserModel user=new UserModel();
        user=UserManager.getInstance().getUserModel();
        // The server receives the user id, UnionId, avatar, nickname and token; OpenID is only
        // kept locally after success.
        new NetService().BindWx(String.valueOf(user.getUserID()),UnionId,Wx_img,Wx_name,user.getToken(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                MethodUtils.Log("绑定微信结果"+s);
                Activity_Account_Relation.this.cancelLoading();
                WxLoginBindMobileBean result=new WxLoginBindMobileBean();
                Gson gson=new Gson();
                result=gson.fromJson(s,WxLoginBindMobileBean.class);
                // Only status 1 is success; any other status shows the server's message and leaves
                // the stored user unchanged.
                if (result.getStatus()==1){
                    UserModel userchange=new UserModel();
                    userchange=UserManager.getInstance().getUserModel();
                    //更新微信信息回调
                    showToast("绑定成功");
                    userchange.setUnionId(UnionId);
                    userchange.setOpenid(OpenID);
                    userchange.setWx_name(Wx_name);
                    userchange.setWx_img(Wx_img);
                    // Saving the updated model means the next initData on this screen shows the
                    // linked panel.
                    UserManager.getInstance().save(userchange);
                    finish();
                }else {
                    showToast(result.getSuccessStr());
                }


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity_Account_Relation.this.cancelLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
