/*
 * Shows a door-opening QR code at full screen brightness, together with the community name and a
 * usage hint. initView sets the title, whose right button leads to the my-passes list, picks the
 * community name from the intent or the signed-in user, and chooses the hint text from the
 * "daytype" extra. initData sends an encrypted "doorqr" request through NetServiceH. On success it
 * puts the returned image URL into a small HTML page loaded in the WebView. onDestroy hands screen
 * brightness back to the system setting.
 */
package com.dalmevik.splife.activity;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.common.AESOperator;
import com.dalmevik.splife.common.AesEncryptConfig;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.service.NetServiceH;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_door_pass extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    private TextView CommunityName,locktime;
    private String CName="";
    /**
     * Copied from the intent in initView and only used there to pick the hint text.
     */
    private int daytype=0;

    @Override
    protected int getContentView() {
        return R.layout.activity_door_pass;
    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        // Opens the my-passes list with 0 and closes this screen, so going back from that list
        // does not return here.
        RouteManager.getInstance().ToActivity_door_mypasses(Activity_door_pass.this,0);
        finish();
    }

    /**
     * 设置屏幕亮度
     */
    private void setWindowBrightness(float bright) {
        // Per WindowManager.LayoutParams, 1 forces full brightness, and a negative value drops the
        // window override so the user's system setting applies again.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = bright;
        window.setAttributes(lp);
    }
    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back,"一键开锁","我的通行证");

        // Stays at full brightness until onDestroy resets it.
        setWindowBrightness(1);//------设置亮度


        CommunityName = (TextView) findViewById(R.id.CommunityName);
        locktime = (TextView) findViewById(R.id.locktime);
        webView = (WebView) findViewById(R.id.doorqr);

        String CName1=getIntent().getStringExtra("CommunityName");
        // A non-empty name from the intent wins; an empty one falls back to the signed-in user's
        // community name.
        if(!CName1.equals("")){
            CName=CName1;
        }else {
            CName= UserManager.getInstance().getUserModel().getCommunityName();
        }
        CommunityName.setText(CName);

        daytype=getIntent().getIntExtra("daytype",0);
        // Values 0 to 4 each set their own hint: 0 gives the scanning-distance hint, and 1 to 4
        // give validities of 1, 7, 15 and 30 days; any other value leaves the text set by the
        // layout.
        if(daytype==0){
            locktime.setText("请距离设备10-15厘米扫码");
        }else if(daytype==1){
            locktime.setText("通行证有效期1天，截图分享");
        }else if(daytype==2){
            locktime.setText("通行证有效期7天，截图分享");
        }else if(daytype==3){
            locktime.setText("通行证有效期15天，截图分享");
        }else if(daytype==4){
            locktime.setText("通行证有效期30天，截图分享");
        }
    }

    @Override
    protected void initData() {

        new AESOperator();
        // "qrdata" in the img src is a placeholder that onNext replaces with the returned URL; it
        // occurs once in this template.
        StringBuffer sb=new StringBuffer();
        sb.append("<html>")
                .append("<head>")
                .append("<title>开门二维码</title>")
                .append("<style>body{margin:0;padding:0;}</style>")
                .append("</head>")
                .append("<body>")
                .append("<img src=\"qrdata\"  width=\"99%\" height=\"99%\"/>")
                .append("</body>")
                .append("</html>");

        // The dialog stays up until onNext or onError cancels it.
        showLoading(getString(R.string.load_more));

        //构建json
        JSONObject postjson=new JSONObject();
        try{
            // Every field of this request is a fixed literal; no user or community value is sent.
            postjson.put("action","doorqr");
            postjson.put("cardno","10010");
            postjson.put("allowcount","10");

            Log.d("Tidewell","门禁参数："+postjson.toString());
        }catch (JSONException e){Log.d("Tidewell",e.getMessage());}
        // If Encrypt throws, ps stays empty and the empty string is what gets sent.
        String ps="";
        try{
            ps=AESOperator.Encrypt(postjson.toString(),AesEncryptConfig.AesKeyCode, AesEncryptConfig.ivcode);
            Log.d("Tidewell","加密参数"+ps);
        }catch (Exception e) {
            Log.d("Tidewell",e.getMessage());
        }
        //开门二维码
        NetServiceH netServiceH=new NetServiceH();
        netServiceH.GetDoorPassQr(ps,new Observer<String>(){
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(String result) {
                cancelLoading();
                Log.d("Tidewell","门禁二维码Json："+result);
                try{
                    JSONObject json=new JSONObject(result);
                    // Only Status 1 reads Data.Url; other values show a toast and leave the
                    // WebView empty, and a parse error is swallowed by the empty catch.
                    if(json.getInt("Status")==1){//门禁二维码成功
                        JSONObject obj=json.getJSONObject("Data");
                        Log.d("Tidewell","门禁二维码"+obj.getString("Url"));

                        String htmlbody=sb.toString().replace("qrdata",obj.getString("Url"));
                        // The HTML is loaded from a string rather than a URL; the image inside it
                        // is fetched from the returned Url.
                        webView.loadDataWithBaseURL(null,htmlbody , "text/html", "utf-8", null);
                    }else{
                        showToast("门禁二维码加载失败");
                    }
                }catch (JSONException e){
                }
            }
            @Override
            public void onError(Throwable e) {
                // On a network error only the dialog closes; the WebView stays blank and no
                // message is shown.
                cancelLoading();
            }
            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    protected void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // -1 removes the brightness override set in initView.
        setWindowBrightness(-1);//------设置亮度
    }

    /**
     * 控件点击监听
     * */
    @Override
    public void onClick(View v) {
        v.getId();
    }
}
