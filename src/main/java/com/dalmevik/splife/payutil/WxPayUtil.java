/*
 * Fetches WeChat payment parameters for one order from a server, then either passes them to the
 * WeChat SDK or reports a problem with a toast. The constructor registers the app with the SDK and
 * stores the order number and a type number; WxPayNow shows a loading indicator and starts
 * mRunnable on a new thread. mRunnable picks a URL by type, makes a blocking GET and posts a
 * result code to myHandler. myHandler cancels the loading indicator and shows a toast for each
 * error code.
 */
package com.dalmevik.splife.payutil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dalmevik.splife.activity.BaseActivity;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.utils.WxUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付
 */

public class WxPayUtil {
    /**
     * The prefixes are built once, when the object is created, from the host HostManager returns
     * at that time. Types 1 and 2 append the community ID and then "&OrderNo="; types 3 to 5
     * append the order number directly. For example, type 1 with community 12 and order A1 gives
     * baseUrl + "12&OrderNo=A1".
     */
    private String baseUrl = HostManager.getInstance().GetHost() + "/Api/Service_zpa.ashx?"
            + "action=WXPayOrder&CommunityID=" ;
    private String baseUrllife = HostManager.getInstance().GetHost() + "/Api/Service_zpa.ashx?"
            + "action=ShopWXPayOrder&CommunityID=" ;
    private String baseUrldd = HostManager.getInstance().GetHost() + "/ashx/Service_Web.ashx?"
            + "action=AgentOrder&OrderNo=" ;
    private String baseUrlInvitation = HostManager.getInstance().GetHost() + "/ashx/Service_Web.ashx?"
            +"action=CommunityCodeOrder&OrderNo=";
    private String MallOrderPayUrl  =   "https://mall.service.example//wapshop/ashx/apppay.ashx"+"?action=WXPayOrder&OrderNo=";
    private String OrderNo;
    private Context mContext;
    private IWXAPI api;
    private PayResultInterface payResultInterface;
    private int typeNo;
    private BaseActivity activity;
    /**
     * type picks the URL in mRunnable: 1 to 5 map to baseUrl, baseUrllife, baseUrldd,
     * baseUrlInvitation and MallOrderPayUrl, in that order.
     */
    public WxPayUtil(Context context, String OrderNo,BaseActivity mact,int type) {
        this.OrderNo = OrderNo;
        mContext = context;
        api = WXAPIFactory.createWXAPI(context, null); // 初始化一个WXAPIImpl
        api.registerApp("YOUR_WX_APP_ID"); // 将该app注册到微信
        activity = mact;
        typeNo = type;
}

    public void setPayResultInterface(PayResultInterface payResultInterface) {
        this.payResultInterface = payResultInterface;
    }
    public void WxPayNow() {
        // This indicator is cancelled in handleMessage whatever code arrives, including 100, so
        // each run must post at least one message.
        activity.showLoading("获取订单中...");
        new Thread(mRunnable).start();
    }
    /**
     * A Handler built without a Looper binds to the looper of the constructing thread, so this
     * object must be created on a thread that has one (normally the UI thread) for the toasts and
     * activity calls to work.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            activity.cancelLoading();
            Log.e("-----调起支付-----:",msg.what+"");
            // Codes: 100 means parameters were received, 101 means the server returned retcode,
            // 102 means an empty or missing response, 103 means an exception, and 200 means the
            // order is already paid. Case 100 only cancels loading.
            switch (msg.what) {
                case 100:
                break;
                case 101:
                    Toast.makeText(mContext,"返回错误"+msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 102:
                    Toast.makeText(mContext,"服务器请求错误", Toast.LENGTH_SHORT).show();
                    break;
                case 103:
                    Toast.makeText(mContext,"异常："+msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 200:
                    Toast.makeText(mContext,"该订单已支付", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                String url = null;
                // The community ID is read for every type, though only types 1 and 2 use it, so a
                // failure here also stops types 3 to 5 and ends in the code 103 path.
                String urlCommunityID = UserManager.getInstance().getUserModel().getCommunityID() + "";
                if (typeNo == 1) {
                    url = baseUrl + urlCommunityID + "&OrderNo=" + OrderNo;
                } else if (typeNo == 2) {
                    url = baseUrllife + urlCommunityID + "&OrderNo=" + OrderNo;
                } else if (typeNo == 3) {
                    url = baseUrldd + OrderNo ;
                }else if (typeNo ==4){
                    url = baseUrlInvitation+OrderNo;
                }else if(typeNo ==5){
                    url =MallOrderPayUrl+OrderNo;
                }
                byte[] buf = WxUtil.httpGet(url);
                if (buf != null && buf.length > 0) {
                    String content = new String(buf);
                    MethodUtils.Log("wx"+content);
                    Log.e("get server pay params:", content);
                    JSONObject json = new JSONObject(content);
                    JSONObject Data = json.getJSONObject("Data");
                    // A retcode key inside Data marks a server-side error; its retmsg text becomes
                    // the code 101 toast.
                    if(Data!=null&&!Data.has("retcode") ){
                        PayReq req = new PayReq();
                        req.appId = Data.getString("appid");
                        req.nonceStr = Data.getString("noncestr");
                        req.packageValue = Data.getString("package");
                        req.partnerId = Data.getString("partnerid");
                        req.prepayId = Data.getString("prepayid");
                        req.timeStamp = Data.getString("timestamp");
                        req.sign = Data.getString("sign");
                        req.extData = "app data"; // optional
                        Message msg = new Message();
                        // Code 100 is posted before the paid check, so the loading indicator is
                        // cleared in both the paid and the unpaid branch.
                        msg.what = 100;
                        myHandler.sendMessage(msg);
                        Log.e("req.checkArgs",req.checkArgs()+"");
                        // The literal prepay ID "ORDERPAID" means no payment is needed: the SDK is
                        // not called, and code 200 shows the already-paid toast.
                        if(req.prepayId.equals("ORDERPAID")){
                            Message paidMsg = new Message();
                            paidMsg.what=200;
                            myHandler.sendMessage(paidMsg);
                        }else{
                            api.sendReq(req);

                        }
                    }else{
                        Log.d("PAY_GET", "返回错误"+Data.getString("retmsg"));
                        Message msg = new Message();
                        msg.what = 101;
                        msg.obj=Data.getString("retmsg");
                        myHandler.sendMessage(msg);
                    }
                }else {
                    Log.d("PAY_GET", "服务器请求错误");
                    Message msg = new Message();
                    msg.what = 102;
                    myHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                Log.e("PAY_GET", "异常："+e.getMessage());
                Message msg = new Message();
                msg.what = 103;
                msg.obj=e.getMessage();
                myHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Only the type 1 URL changes, and it takes effect only if called before WxPayNow. The value
     * still gets the community ID and "&OrderNo=" appended, so it must end where those can follow.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
