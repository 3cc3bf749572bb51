/*
 * Shows the user's withdrawable activity-profit balance, lets them bind a WeChat account and sends
 * a withdrawal request. initData starts two separate requests: MallWallet fills the balance label
 * and totalmoney, and GetWx shows the binding state and reveals the withdrawal area only when an
 * account is bound. Binding runs as a chain: BindWx asks the WeChat app for authorization, the
 * code comes back as a codeid ClickEvent, and then getAccessToken, getuserinfo and UpUserWxInfo
 * each start from the previous response before GetWx refreshes the view. Submit checks the amount
 * against totalmoney and fixed limits, then posts UpdateProfit and closes on success.
 */
package com.dalmevik.splife.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.databean.CommonBean;
import com.dalmevik.splife.databean.CommuntityProfitMoney;
import com.dalmevik.splife.databean.UserWxInfoBean;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMoneyProfitCash extends BaseActivity implements View.OnClickListener {
    private TextView txt_money;
    private TextView txtNickName, txttip;
    private EditText EtMoney;
    /**
     * Set by GetWx from the server's binding status; true once a bound account is reported.
     */
    private boolean bindwx = false;
    /**
     * lltixian holds the withdrawal input and stays hidden until GetWx sees a bound account.
     */
    private LinearLayout llbindwx, llSubmit, lltixian;
    private ImageView ivimg;
    /**
     * Created again on every BindWx tap.
     */
    private IWXAPI api;//微信api





    @Override
    protected int getContentView() {
        return R.layout.activity_money_profit_cash;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "活动提现申请");
        txt_money = (TextView) findViewById(R.id.txt_money);
        txtNickName = (TextView) findViewById(R.id.txtNickName);
        txttip = (TextView) findViewById(R.id.txttip);
        EtMoney = findViewById(R.id.EtMoney);
        llbindwx = (LinearLayout) findViewById(R.id.llbindwx);
        llSubmit = (LinearLayout) findViewById(R.id.llSubmit);
        lltixian = (LinearLayout) findViewById(R.id.lltixian);
        ivimg = (ImageView) findViewById(R.id.ivimg);


    }

    @Override
    protected void initData() {
        // Both requests are asynchronous and run in no fixed order; until MallWallet's reply
        // arrives totalmoney is 0, so any positive amount submitted before then is rejected as
        // over the balance.
        MallWallet();
        GetWx();

    }

    @Override
    protected void initListener() {
        llbindwx.setOnClickListener(this);
        llSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llbindwx:

                BindWx();
                break;
            case R.id.llSubmit:
                Submit();
                break;
        }


    }

    /**
     * Called when the screen starts and again after UpUserWxInfo reports a successful bind, so the
     * labels always follow the server's state.
     */
    private void GetWx() {
        new NetService().GetUserBindWx(UserManager.getInstance().getUserModel().getUserID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                Gson gson = new Gson();
                MethodUtils.Log("wx：" + s);
                UserWxInfoBean rsp = new UserWxInfoBean();
                rsp = gson.fromJson(s, UserWxInfoBean.class);
                // Gson returns null for an empty body, so nothing on screen changes in that case.
                if (rsp != null) {
                    // Status 0 means no account is bound; any other status is treated as bound and
                    // shows the stored nickname.
                    if (rsp.getStatus() == 0) {
                        txtNickName.setText("未绑定");
                        txttip.setText("请您单击此处绑定微信后提现");
                        bindwx = false;
                        lltixian.setVisibility(View.GONE);
                    } else {
                        txtNickName.setText(rsp.getData().getWxNickname());
                        txttip.setText("如需更换微信，请单击此处重新绑定");
                        lltixian.setVisibility(View.VISIBLE);
                        bindwx = true;
                    }
                    // The avatar is loaded from getData() in both branches.
                    ImageUtils.setImage(ActivityMoneyProfitCash.this, rsp.getData().getWxImg(), ivimg);

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Balance from MallWallet, used only as the upper bound in Submit.
     */
    double totalmoney = 0;

    private void Submit() {
        // The raw text is sent to the server as typed; the parsed double is used only for the
        // checks below.
        final String amount = String.valueOf(EtMoney.getText());//提现金额
        if (amount.equals("")) {
            showToast("请输入提现金额");
            return;
        }


        double money;
        try {
            money = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }
        // Checks run in order and the first failure wins: with a balance of 8000, "0.2" passes
        // this check but fails the 0.3 minimum, and "6000" passes this check but fails the 5000
        // cap.
        if (money > totalmoney) {
            showToast("输入金额超过可提现金额");
            return;
        }

        if (money < 0.3) {
            showToast("提现金额不能少于0.3元");
            return;
        }
        if (money > 5000) {
            showToast("提现金额不能大于5000元");
            return;
        }


        new NetService().ProfitTiXian(UserManager.getInstance().getUserModel().getUserID(), UserManager.getInstance().getUserModel().getToken(), amount, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                Gson gson=new Gson();
                CommonBean rsp=gson.fromJson(s,CommonBean.class);
                // Status 0 is a failure and shows the server's message; any other status counts as
                // success.
                if (rsp.getStatus()==0){
                    showToast(rsp.getSuccessStr());
                }else {
                    showToast("提现申请成功");
                    // Posted before finish so other screens that listen for UpdateProfit can
                    // reload the balance.
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateProfit,null,null));
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void BindWx() {

        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(ActivityMoneyProfitCash.this, "YOUR_WECHAT_APP_ID", true);

        if (api != null && api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // Requests the profile scope that getuserinfo needs later to read the nickname and
            // avatar.
            req.scope = "snsapi_userinfo";
            // The state value is sent back unchanged and is not checked on return.
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        } else {
            Toast.makeText(ActivityMoneyProfitCash.this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onEventMainThread(ClickEvent event) {
        // The base class handles the event first, then this screen reacts to codeid.
        super.onEventMainThread(event);
        switch (event.type) {

            case codeid:
                // For codeid events the data is the authorization code, or the marker "error" when
                // authorization failed.
                String output = (String) event.data;
                MethodUtils.Log("resp.Code:" + output);
                if (output == "error") {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                } else {
                    //授权成功，请求access_token
                    getAccessToken(output);

                }
                break;

        }

    }

    /**
     * The reply's data is shown as text and also parsed with Double.valueOf, which throws if it is
     * not numeric.
     */
    private void MallWallet() {
        new NetService().GetCommunityProfitMoney(UserManager.getInstance().getUserModel().getUserID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                Gson gson = new Gson();
                CommuntityProfitMoney remain = new CommuntityProfitMoney();
                remain = gson.fromJson(s, CommuntityProfitMoney.class);
                txt_money.setText("可提现金额:￥" + remain.getData());
                totalmoney = Double.valueOf( remain.getData());

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }
    /**
     * Exchanges the authorization code for a token using the app id, secret and grant type
     * "authorization_code". getString and getLong throw JSONException if any of the four keys is
     * missing, and the chain then stops with only a stack trace.
     */
    private void getAccessToken(String code) {
        new NetService().access_token("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code", new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Loading is shown when the request subscribes and hidden on error or completion.
                ActivityMoneyProfitCash.this.showLoading("正在加载");
            }

            @Override
            public void onNext(String s) {
                Log.i("Dalmevik", "微信返回");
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
                ActivityMoneyProfitCash.this.cancelLoading();
            }

            @Override
            public void onComplete() {
                ActivityMoneyProfitCash.this.cancelLoading();
            }
        });
    }

    /**
     * Reads nickname, openid and headimgurl; a missing key stops the chain before anything is sent
     * to the server.
     */
    private void getuserinfo(String access_token, String openid) {
        new NetService().userinfo(access_token, openid, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                ActivityMoneyProfitCash.this.showLoading("正在加载");
            }

            @Override
            public void onNext(String s) {
                Log.i("Dalmevik", "微信返回用户信息" + s);
                try {
                    JSONObject json = new JSONObject(s);
                    String nickname = json.getString("nickname");
                    String openid = json.getString("openid");
                    String headimgurl = json.getString("headimgurl");
                    // Passes the openid from the profile reply, not the one given as a parameter.
                    UpUserWxInfo(openid, headimgurl, nickname);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ActivityMoneyProfitCash.this.cancelLoading();
            }

            @Override
            public void onComplete() {
                ActivityMoneyProfitCash.this.cancelLoading();
            }
        });
    }

    /**
     * Saves the WeChat identity for the current user on the server; only a status above 0
     * refreshes the view and shows the success toast, and other statuses show nothing.
     */
    private void UpUserWxInfo(String openid, String headimgurl, String nickname) {
        new NetService().UpUserWxInfo(UserManager.getInstance().getUserModel().getUserID(), openid, headimgurl, nickname, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                ActivityMoneyProfitCash.this.showLoading("正在加载");
            }

            @Override
            public void onNext(String s) {
                Log.i("Dalmevik", "返回" + s);
                Gson gson = new Gson();
                CommonList rsp = gson.fromJson(s, CommonList.class);
                if (rsp.getStatus() > 0) {
                    GetWx();
                    showToast("微信绑定成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ActivityMoneyProfitCash.this.cancelLoading();
            }

            @Override
            public void onComplete() {
                ActivityMoneyProfitCash.this.cancelLoading();
            }
        });
    }
}
