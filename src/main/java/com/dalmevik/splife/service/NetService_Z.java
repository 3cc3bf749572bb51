/*
 * Wraps a Retrofit interface of server actions so Android code can send each request off the main
 * thread and get its answer back on it. The constructor builds one OkHttpClient and one
 * NetGetInterface proxy, reading the base URL from HostManager once at that moment. Each public
 * method passes a fixed action name, then the caller's values, to the matching interface method.
 * It subscribes on the IO scheduler and delivers to the caller's Observer on the main thread.
 * Every response except GetMyInfo's arrives as a raw String for the caller to parse.
 */
package com.dalmevik.splife.service;

import android.util.Log;

import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.utils.CommonInterceptor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetService_Z {
    /**
     * Proxy used by every request method except visitorUpdateMyInfo; it is assigned only in the
     * constructor.
     */
    private NetGetInterface netGetInterface;
    /**
     * Kept as a field so visitorUpdateMyInfo can reuse the same timeouts, socket factory and
     * interceptor when it builds its own Retrofit.
     */
    private OkHttpClient okHttpClient;
    public NetService_Z(){
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
       //设置连接超时，读取超时和写入超时，超时为3秒
        okHttpBuilder.connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS);

        // The socket factory and hostname verifier both come from SSLSocketClient, so TLS handling
        // for requests through either Retrofit instance is whatever that class supplies.
        okHttpBuilder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());
        okHttpBuilder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        // Added with addInterceptor, so CommonInterceptor runs as an application interceptor on
        // each request made through this client.
        okHttpBuilder.addInterceptor(new CommonInterceptor());
        okHttpClient = okHttpBuilder.build();


        // Scalars is registered before Gson, and Retrofit uses the first converter that accepts a
        // type. String responses therefore come back as raw body text, while
        // CommonModel<UserModel> falls through to Gson. The host is read only here, so later
        // HostManager changes do not reach this proxy.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The field is always null in a newly constructed object, so this branch runs on every
        // construction and each NetService_Z gets its own proxy.
        if(netGetInterface == null) {
            Log.d("netGet","实例化网络请求z");
            netGetInterface = retrofit.create(NetGetInterface.class);
        }
    }




  /**
   * Consume and Recharge send the same four values in the same order and differ only in the action
   * name.
   */
  public void Consume(String CardNo,String MerchantNo,String StoreNo,String key,Observer<String> observer){
      netGetInterface.Consume("Consume",CardNo,MerchantNo,StoreNo,key)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(observer);
  }
    public void QueryBalance(String CardNo,String MerchantNo,Observer<String> observer){
        netGetInterface.QueryBalance("QueryBalance",CardNo,MerchantNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The interface takes tradeindex before MerchantNo, so the arguments are reordered here;
     * QueryList below shares the "Query" action and likewise places tradeindex before CardNo.
     */
    public void QueryDetail(String CardNo,String MerchantNo,int tradeindex,Observer<String> observer){
        netGetInterface.QueryDetail("Query",CardNo,tradeindex,MerchantNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void QueryList(String CardNo,int tradeindex,Observer<String> observer){
        netGetInterface.QueryList("Query",tradeindex,CardNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void Recharge(String CardNo,String MerchantNo,String StoreNo,String key,Observer<String> observer){
        netGetInterface.Recharge("Recharge",CardNo,MerchantNo,StoreNo,key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * StoreNo precedes MerchantNo here, unlike Consume and Recharge, and is forwarded in that
     * order.
     */
    public void TradeCancel(String CardNo,String StoreNo,String MerchantNo,Observer<String> observer){
        netGetInterface.TradeCancel("TradeCancel",CardNo,StoreNo,MerchantNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * PageIndex and PageSize are forwarded unchanged, with no range check in this method.
     */
    public void Trade(String CardNo,String MerchantNo,String StoreNo,String key,int PageIndex,int PageSize,Observer<String> observer){
        netGetInterface.Trade ("Trade",CardNo,MerchantNo,StoreNo,key,PageIndex,PageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void AddPayOrder(int CommunityID,int UserID,String OrderMoney ,int PaymentType,String ProjectIDArray,int DeductMoney, String RealMoney,int DeductPoints,int UserPoints, Observer<String> observer){
        // The logged text goes only to the Android log and has no effect on the request, which the
        // interface call below builds from the same arguments.
        Log.i("AppLog","添加订单"+"action=AddPayOrder&CommunityID="+CommunityID+"&UserID+"+UserID+"&OrderMoney"+OrderMoney+"&PaymentType="+PaymentType+"&ProjectIDArray="+ProjectIDArray+"&DeductMoney="+DeductMoney+"&RealMoney"+RealMoney+"&DeductPoints="+DeductPoints+"&UserPointS"+UserPoints);
        netGetInterface.AddPayOrder("AddPayOrder",CommunityID,UserID,OrderMoney,PaymentType,ProjectIDArray,DeductMoney,RealMoney,DeductPoints,UserPoints)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void UpdatePayOrder(int OrderID,String TradeTime,String TradeNo,String PaymentName, Observer<String> observer){
        Log.i("AppLog","修改?"+"action=UpdatePayOrder&OrderID"+OrderID+"&TradeTime："+TradeTime+"&TradeNo："+TradeNo+"&PaymentName"+PaymentName);
        netGetInterface.UpdatePayOrder("UpdatePayOrder",OrderID,TradeTime,TradeNo,PaymentName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    /**
     * OrderID is taken as a String here, while UpdatePayOrder takes it as an int.
     */
    public void GetPayOrderModel(String OrderID, Observer<String> observer){
        netGetInterface.GetPayOrderModel("GetPayOrderModel",OrderID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*
    * 获取个人信息
    * */
    public void GetMyInfo(int memberId, Observer<CommonModel<UserModel>> observer){

        // The Observer receives the Gson-parsed CommonModel<UserModel> on the main thread; a body
        // that fails to parse reaches it through onError instead.
        netGetInterface.GetMyInfo("GetMyInfo",memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //修改个人信息
    public void UpdateMyInfo(UserModel user,String token, Observer<String> observer){

        // Sends action "UpdateMyInfov20". Each +"" turns its value into a String, so a null field
        // is sent as the text "null" rather than left out; for example, a null birthday becomes
        // "null". The user argument itself must be non-null.
        netGetInterface.UpdateMyInfo("UpdateMyInfov20",user.getUserID(), user.getUserName(),user.getPhone(), user.getSex(),user.getBirthday()+"",
                user.getEducation()+"",user.getJobPosition()+"",user.getWorkunit()+"",token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //修改个人信息
    public void visitorUpdateMyInfo(UserModel user,int dromId, Observer<String> observer){

        // A fresh Retrofit is built on each call, reading HostManager's host again. This request
        // therefore goes to the host current at call time rather than at construction, while still
        // sharing the OkHttpClient.
        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();  //创建实例
        NetGetInterface ngi = retrofit2.create(NetGetInterface.class);
        Log.d("aaa", "visitorUpdateMyInfo: "+user.toString());
        // Uses action "UpdateMyInfo", not the "UpdateMyInfov20" of UpdateMyInfo, and passes the
        // constant "1" in a fixed position. A null login password makes toString() throw
        // NullPointerException before any request is sent.
        ngi.visitorUpdateMyInfo(
                "UpdateMyInfo",
                user.getUserID(),
                user.getUserName(),
                user.getPhone(),
                user.getSex(),
                user.getBirthday()+"",
                user.getEducation()+"",
                user.getAddress()+"",
                user.getIsCommunity(),
                user.getOwnerRelationship(),
                user.getBuildingID(),
                dromId,
                user.getBuildingUnit()+"",
                user.getDoorplate()+"",
                user.getCarNo()+"",
                user.getUserDesc(),
                user.getBuildingNo()+"",
                user.getWorkunit()+"",
                user.getJobPosition()+"",
                "1",
                user.getLoginPsw().toString(),
                user.getDeviceToken(),
                user.getDeviceType()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //修改个人信息
    public void UpMyHeadIcon(int userId,String imagePath, Observer<String> observer){

        // The image path is passed as a plain string; no file is opened or read in this method.
        netGetInterface.UpMyHeadIcon("UpMyHeadIcon",userId,imagePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取验证码
    public void GetCode(
            String phone ,
            int Contenttype,
            int SourceType,
            Observer<String> observer){

        // The first argument is "v001" rather than an action name. SourceType is passed before
        // Contenttype, the reverse of this method's own parameter order.
        netGetInterface.GetCode("v001",phone,SourceType,Contenttype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
