/*
 * Shows the signed-in user's door passes as a list with pull-to-refresh. LoadData builds a JSON
 * request with action "mypassinfo", the user ID and one page of up to 1000 entries, encrypts it
 * with AESOperator using the AesEncryptConfig key and IV, and sends it through NetServiceH. The
 * observer parses each entry of the "Data" array into a UserPasses and installs a fresh
 * MyDoorPassesAdapter on the list, or shows the no-data text when Status is not 1. initData calls
 * LoadData, and each refresh calls it again.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MyDoorPassesAdapter;
import com.dalmevik.splife.common.AESOperator;
import com.dalmevik.splife.common.AesEncryptConfig;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.UserPasses;
import com.dalmevik.splife.service.NetServiceH;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_door_mypasses extends BaseActivity implements View.OnClickListener{

    private TextView tvNoData;
    private UP72RecyclerView recyclerView;
    private MyDoorPassesAdapter adapter;

    /**
     * Static, so the value is shared by every instance and can be read without one; each initView
     * overwrites it from the launching intent.
     */
    public static int daytype=0;

    @Override
    protected int getContentView() {
        return R.layout.activity_door_mypasses;
    }


    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back,"我的通行证");
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);

        // Falls back to 0 when the intent carries no "daytype" extra.
        daytype=getIntent().getIntExtra("daytype",0);
    }

    @Override
    protected void initData() {
        LoadData();
    }

    @Override
    protected void initListener() {
        // Each refresh reruns the full request for page 1, so the list is replaced rather than
        // extended.
        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载数据
                LoadData();
            }
        });
    }
    /**
     * Requests the passes and rebuilds the list; the loading dialog opened here is closed in
     * onNext or onError.
     */
    private void LoadData(){
        showLoading("正在加载...");
        new AESOperator();
        //构建json
        JSONObject postjson=new JSONObject();
        JSONObject datajson=new JSONObject();
        // A JSONException here is only logged; the request still goes out with whatever fields
        // were added before it.
        try{
            postjson.put("action","mypassinfo");
            datajson.put("UserID", UserManager.getInstance().getUserModel().getUserID());
            datajson.put("PageIndex",1);
            // Page 1 with a page size of 1000 fetches every pass up to that count in a single
            // request; this screen has no load-more.
            datajson.put("PageSize",1000);
            postjson.put("data",datajson);
        }catch (JSONException e){Log.d("Tidewell","我的通行证"+e.getMessage());
        }
        Log.d("Tidewell","我的通行证数据"+postjson.toString());
        NetServiceH netServiceH=new NetServiceH();
        // Starts as the plain JSON, so if Encrypt throws, the catch leaves this text in ps and it
        // is sent unencrypted.
        String ps=postjson.toString();
        try{
            ps=AESOperator.Encrypt(postjson.toString(), AesEncryptConfig.AesKeyCode,  AesEncryptConfig.ivcode);
            Log.d("Tidewell","加密参数"+ps);
        }catch (Exception e) {
            Log.d("Tidewell",e.getMessage());
        }

        netServiceH.GetDoorMypasses(ps,new Observer<String>(){
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(String result) {
                // The loading dialog and refresh indicator are stopped before parsing, so both end
                // whatever the response holds.
                cancelLoading();
                recyclerView.onComplete();
                Log.d("Tidewell","JSON"+result);
                List<UserPasses> passesList=new ArrayList<>();
                try{
                    JSONObject json=new JSONObject(result);
                    if(json.getInt("Status")==1)//数据获取成功
                    {
                        JSONArray array=json.getJSONArray("Data");
                        // An empty Data array changes nothing: the old adapter stays and the
                        // no-data text is not shown.
                        if(array.length()>0)
                        {
                            for(int i=0;i<array.length();i++)
                            {
                                // getInt and getString throw JSONException on a missing or
                                // mistyped key; the catch then logs it and the adapter is not
                                // replaced, so entries parsed before the bad one are dropped too.
                                JSONObject obj=array.getJSONObject(i);
                                UserPasses userPasses=new UserPasses();
                                userPasses.setCommunityID(obj.getInt("CommunityID"));
                                userPasses.setCommunityName(obj.getString("CommunityName"));
                                userPasses.setDeviceSN(obj.getString("DeviceSN"));
                                userPasses.setUserPassID(obj.getInt("UserPassID"));
                                userPasses.setISLock(obj.getInt("ISLock"));
                                passesList.add(userPasses);
                            }

                            //构建适配器
                            Log.d("Tidewell","条目数量"+passesList.size());
                            // A new adapter is built on each successful load instead of updating
                            // the existing one.
                            adapter=new MyDoorPassesAdapter(Activity_door_mypasses.this,passesList);
                            recyclerView.setAdapter(adapter);
                        }
                    }else{//数据获取失败
                        // Any Status other than 1 hides the list and shows the no-data text.
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }catch (JSONException e){
                    Log.d("Tidewell","我的通行证"+e.getMessage());
                }
            }
            @Override
            public void onError(Throwable e) {
                // A network error only ends the indicators; the current list stays and no message
                // is shown.
                cancelLoading();
                recyclerView.onComplete();
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 控件点击监听
     * */
    @Override
    public void onClick(View v) {

    }

}
