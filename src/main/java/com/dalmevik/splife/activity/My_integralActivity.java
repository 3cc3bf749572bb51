/*
 * Shows the user's remaining points and their point log. initData starts two separate requests:
 * getMyintegral for the balance and GetUserPointLogList for one page of log entries. Each request
 * wraps an action name, an app vcode and a JSON data string in an AesRequestDataModel. The wrapper
 * is serialized with GsonUtil, AES-encrypted with the configured key and IV, and sent through
 * NetService.ResquestData. A pull-to-refresh runs initData again, so both requests are repeated.
 * The gift button opens Gift_integralActivity.
 */
package com.dalmevik.splife.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MyintegralListAdapter;
import com.dalmevik.splife.common.AESOperator;
import com.dalmevik.splife.common.AesEncryptConfig;
import com.dalmevik.splife.common.AppVcodeManger;
import com.dalmevik.splife.common.GsonUtil;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.My_integralLisetModel;
import com.dalmevik.splife.model.MyintegralModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.service.AesRequestDataModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.DividerItemLineDecoration;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class My_integralActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_myjifen;
    private TextView bt_Gift_integral;

    private UP72RecyclerView recyclerView;
    /**
     * These are sent with every log request, and nothing here changes them, so each load asks for
     * page 1 with 10 entries.
     */
    private int pageindex = 1;
    private int pagesize = 10;
    /**
     * Static reference to the instance, set in initView. It keeps pointing at the most recently
     * created activity until another instance overwrites it.
     */
    public static   My_integralActivity My_integralActivityThis;

    private MyintegralListAdapter adapter;

    @Override
    protected void initView() {
        My_integralActivityThis = this;
        initTitle(R.drawable.ic_back,"我的云豆");
        tv_myjifen = (TextView) findViewById(R.id.tv_myjifen);
        bt_Gift_integral = (TextView) findViewById(R.id.bt_Gift_integral);



        recyclerView = (UP72RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemLineDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initData() {
        // The two requests run on their own, so their replies can arrive in either order. Only the
        // log request shows the loading dialog.
        getMyintegral();
        GetUserPointLogList();


    }


    public void GetUserPointLogList(){

        UserModel userModel = new UserModel();
        userModel = UserManager.getInstance().getUserModel();

        AesRequestDataModel requestDataModel = new AesRequestDataModel();
        // The action name picks the server operation. The payload travels as a JSON string inside
        // the outer object, for example data = {"UserID":…,"PageIndex":1,"PageSize":10}.
        requestDataModel.setAction("GetUserPointLogList");
        requestDataModel.setVcode(AppVcodeManger.AppVCode());

        JSONObject object = new JSONObject();
        try {
            object.put("UserID", userModel.getUserID());
            object.put("PageIndex",pageindex);
            object.put("PageSize",pagesize);

        } catch (JSONException e) {
        }
        requestDataModel.setData(object.toString());

        String tostring  = GsonUtil.GsonString(requestDataModel);


        Log.i("Dalmevik","积分列表数据明文-"+tostring);

//                    整体数据加密

        AESOperator temp = new AESOperator();
        try {
           // The whole serialized envelope is encrypted, including action and vcode, with the key
           // and IV from AesEncryptConfig.
           tostring = temp.Encrypt(tostring, AesEncryptConfig.AesKeyCode, AesEncryptConfig.ivcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("Dalmevik","积分列表数据加密-"+tostring);

        // The dialog opens here, before the request, not in onSubscribe; onNext and onError close
        // it.
        showLoading("正在加载");
        NetService netService = new NetService();
        netService.ResquestData(tostring, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

                cancelLoading();
                // Ends the list's refresh state once a reply arrives, whatever its status.
                recyclerView.onComplete();
                Log.i("Dalmevik","积分列表接口数据"+s);
                 Gson gson = new Gson();
                My_integralLisetModel My_integralLisetModel = gson.fromJson(s,My_integralLisetModel.class);
                List<My_integralLisetModel.DataBean> My_integralLisetModelList = My_integralLisetModel.getData();

                // The adapter is rebuilt only when status is 1; any other status leaves the list
                // as it was.
                if (My_integralLisetModel.getStatus() == 1){
                    adapter = new MyintegralListAdapter(My_integralActivity.this,My_integralLisetModelList);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the dialog is closed and the message is logged; no toast is shown.
                cancelLoading();
                Log.i("Dalmevik","错误"+e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 查询剩余积分
     */
    public void getMyintegral() {
        UserModel userModel = new UserModel();
        userModel = UserManager.getInstance().getUserModel();

        AesRequestDataModel requestDataModel = new AesRequestDataModel();
        // Same envelope and encryption as the log request, but with action GetRemainPointS and
        // only UserID in the data.
        requestDataModel.setAction("GetRemainPointS");
        requestDataModel.setVcode(AppVcodeManger.AppVCode());

        JSONObject object = new JSONObject();
        try {
            object.put("UserID", userModel.getUserID());
        } catch (JSONException e) {
        }
        requestDataModel.setData(object.toString());

        String gsonString =  GsonUtil.GsonString(requestDataModel);
        Log.i("Dalmevik","tostring数据明文-"+gsonString);
        //整体数据加密

        AESOperator temp = new AESOperator();
        try {
            gsonString = temp.Encrypt(gsonString, AesEncryptConfig.AesKeyCode, AesEncryptConfig.ivcode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("Dalmevik","tostring数据加密-"+gsonString);

        NetService netService = new NetService();
        netService.ResquestData(gsonString, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                Log.i("Dalmevik","接口数据"+value);
                Gson gson = new Gson();
                MyintegralModel myintegralModel = gson.fromJson(value, MyintegralModel.class);
                // The balance is printed through toString of the data value, as received. Any
                // status other than 1 leaves the previous text in place.
                if (myintegralModel.getStatus() == 1){
                      tv_myjifen.setText(myintegralModel.getData().toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Dalmevik","错误"+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh runs both the balance and the log request again, not only the list.
                initData();
            }
        });

        bt_Gift_integral.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
     switch (v.getId()){
         // Only the gift button is handled; other views that use this listener do nothing.
         case R.id.bt_Gift_integral:
             Intent intent = new Intent(My_integralActivity.this,Gift_integralActivity.class);
             startActivity(intent);

             break;
     }
    }



    private void popwindow(){
    }

}
