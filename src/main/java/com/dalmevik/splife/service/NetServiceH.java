/*
 * Wraps a Retrofit proxy of NetGetH so each HTTP request is one method call. The constructor
 * builds an OkHttp client with 3-second timeouts, SSL settings from SSLSocketClient and
 * CommonInterceptor, points Retrofit at the host HostManager reports, and stores the proxy in
 * netGet. Each request method passes a fixed action name and its arguments to the matching NetGetH
 * method. It runs the call on RxJava's IO scheduler and delivers the result to the caller's
 * Observer on the Android main thread.
 */
package com.dalmevik.splife.service;

import android.util.Log;

import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.model.CarApplyDetails;
import com.dalmevik.splife.model.CommonModel;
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

public class NetServiceH {

    /**
     * Every request method shares this proxy. Only the constructor assigns it, so it is non-null
     * for any constructed instance.
     */
    private NetGetH netGet ;
    public NetServiceH (){
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        //设置连接超时，读取超时和写入超时，超时为3秒
        okHttpBuilder.connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS);


        // The socket factory and the hostname verifier both come from SSLSocketClient, so HTTPS
        // handshakes on this client follow that class's rules instead of OkHttp's defaults.
        okHttpBuilder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());
        okHttpBuilder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        // This application interceptor sees every request made through netGet before it goes out.
        okHttpBuilder.addInterceptor(new CommonInterceptor());


        // The base URL is read only here, so a host change in HostManager after construction
        // reaches only instances built later. Retrofit rejects a base URL whose path lacks a
        // trailing slash. Scalars is registered before Gson, so String results come back as raw
        // text and only other types reach Gson.
        Retrofit  retrofit = new Retrofit.Builder()
                .baseUrl(HostManager.getInstance().GetHost()) //注意这个域名
                .client(okHttpBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                // 设置Retrofit对象Json转换器，此处为Gson
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // For a new object the field is always null at this point, so every constructor call
        // creates a fresh proxy.
        if (netGet==null){
            netGet = retrofit.create(NetGetH.class);
            Log.d("netGet","实例化网络请求H");
        }
    }


    /**
     * subscribe() starts the request at once. The observer gets its Disposable through
     * onSubscribe, which is the only handle for cancelling it. The body reaches onNext as a raw
     * String, and timeouts and network errors arrive at onError on the main thread.
     */
    public void DoorOpenRecord(int optType ,int UserID ,int DoorID ,String cardNumber ,Observer<String> observer){
        netGet.DoorOpenRecord("SaveDoorOpenRecord",optType, UserID,  DoorID, cardNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void GetReadRedTip(int UserID,int communityID,Observer<String> observer){
        netGet.GetReadRedTip("GetUserNotRead_New", UserID, communityID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void GetDoorMypasses(String UserID,Observer<String> observer){
        netGet.GetDoorMypasses(UserID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void GetDoorPassQr(String Json ,Observer<String> observer){
        netGet.GetDoorPassQr(Json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the String methods, Gson parses this body into CommonModel<CarApplyDetails>, because
     * the scalars converter handles only String and primitive types. A body Gson can't read goes
     * to onError.
     */
    public void CarApplyDetail(int carApplyId, int communityId,Observer<CommonModel<CarApplyDetails>> observer){
        netGet.CarApplyDetails("LoadLicenseDetail", carApplyId, communityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void DecorateApplyDetail( int decorateId ,int communityId,Observer<String> observer){
        netGet.DecorateApplyDetail("LoadDecorateDetail",communityId, decorateId )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void ChargingAPplyDetail(  int recordId, Observer<String> observer){
        netGet.ChargingApplyDetail("LoadPileDetail", recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void MyPaymentDetail(  int paymentId, Observer<String> observer){
        netGet.MyPaymentDetail("006", paymentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * This sends the same action name as MyRepairsHistoryDetail. The two differ only in which
     * NetGetH method builds the request.
     */
    public void MyRepairsDetail(  int param, Observer<String> observer){
        netGet.MyRepairsDetail("GetStaffRepairByID", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void MyRepairsHistoryDetail(  int param, Observer<String> observer){
        netGet.MyRepairsHistoryDetail("GetStaffRepairByID", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void MyPatrolDetail(  int param, Observer<String> observer){
        netGet.MyPatrolDetail("GetProtalByID", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void Mykeys(int user,int community, Observer<String> observer){
        netGet.MyKeys("LoadDoorDeviceDetail",user, community)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
