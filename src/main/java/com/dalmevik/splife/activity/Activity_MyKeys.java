/*
 * Shows the current user's door keys, either for plain viewing or, with type 1, for sharing, where
 * the title's right button opens the visitor-pass screen. InitData requests keys for the current
 * user and community. It merges the "MyKeys" unit entries and the "DoorKeys" gate entries into one
 * list, keeps or clears the last-opened key, and saves the result through KeysManager. LoadData
 * rebuilds the adapter only from what KeysManager holds. It runs after a save, after a network
 * error and on pull-to-refresh, so a refresh shows stored data and does not fetch again.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MyKeysAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.manager.KeysManager;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.MyKeysModel;
import com.dalmevik.splife.service.NetServiceH;
import com.dalmevik.splife.widget.UP72RecyclerView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
*  我的钥匙
* */
public class Activity_MyKeys extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initView; each new instance overwrites it.
     */
    public static Activity_MyKeys Activity_MyKeysThis;
    private MyKeysAdapter adapter;
    private UP72RecyclerView recyclerView;
    private TextView tvNoData;
    /**
     * Collects the UnitIDs already added so each unit from "MyKeys" enters the list once.
     * "DoorKeys" entries skip this check and all carry UnitID 0.
     */
    private ArrayList<Integer> repeatlist;
    String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
    public IWXAPI api;
    /**
     * Read from the "type" extra; 1 selects the share title and is passed on to the adapter.
     */
    private int type=0;
    /**
     * Set from the response before LoadData builds the adapter; it stays "" when LoadData runs
     * after a network error.
     */
    private String CommunityLogoUrl="";
    @Override
    protected void initView() {
        repeatlist=new ArrayList<>();
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        Activity_MyKeysThis = this;
        // getInt returns 0 when the key is absent, and any value other than 1 gives the plain
        // "我的钥匙" title.
        type = getIntent().getExtras().getInt("type");
        if(type==1){
            initTitle(R.drawable.ic_back, "分享我的钥匙", "访客通行证");
        }else {
            initTitle(R.drawable.ic_back, "我的钥匙");
        }
    }

    @Override
    protected void initData() {
        // The API object is created before InitData starts the request.
        api = WXAPIFactory.createWXAPI(this,appId);
        InitData();
    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only redisplays the stored model; it sends no request.
                LoadData();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_door_mykeys;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onClickTitleRight(View v) {
        RouteManager.getInstance().ToVistorPass(this);
    }

    private void LoadData() {
        // The refresh indicator is stopped first, whatever the data turns out to be.
        recyclerView.onComplete();
        MyKeysModel mykeys=new MyKeysModel();
        mykeys=KeysManager.getInstance().GetKeyModel();
        // A missing model or an empty list hides the list and shows the no-data text instead.
        if(mykeys==null||mykeys.getMykeyslist().size()<=0){
            recyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }else {
            // A new adapter is built on each call from the stored list, the screen type and the
            // current logo URL.
            adapter = new MyKeysAdapter(this,mykeys.getMykeyslist(),type,CommunityLogoUrl);
            recyclerView.setAdapter(adapter);
        }
    }

    private void InitData(){
        int userID= UserManager.getInstance().getUserModel().getUserID();
        int communityID= UserManager.getInstance().getUserModel().getCommunityID();
        NetServiceH netServiceZ=new NetServiceH();
        netServiceZ.Mykeys(userID,communityID, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                try {
                    MethodUtils.Log("我的钥匙JSON2："+s);
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.getInt("Status")==1){
                        // "Data" is read as a string and parsed again into an object.
                        jsonObject=new JSONObject(jsonObject.getString("Data"));

                        CommunityLogoUrl=jsonObject.getString("CommunityLogoUrl");
                        MyKeysModel mykeys=new MyKeysModel();
                        // The previously stored model is reused so its LastOpenKey can be compared
                        // with the new keys.
                        mykeys=KeysManager.getInstance().GetKeyModel();
                        if(mykeys==null){
                            mykeys=new MyKeysModel();
                        }
                       JSONArray  jsonArray=jsonObject.getJSONArray("MyKeys");
                       if(s.length()>0){
                           List<MyKeysModel.MyKeys> CommunityKeys=new ArrayList<MyKeysModel.MyKeys>();
                           // Example: if LastOpenKey is "A" and no UnitDoorNo or
                           // EntranceguardDeviceCode in either array equals "A", it is reset to ""
                           // before saving.
                           boolean blastopen=false;//如果有为true  如果没有则后续清空 lastopen
                           for(int i=0;i<jsonArray.length();i++){
                               JSONObject privatejson=null;
                               MyKeysModel.MyKeys key=new MyKeysModel.MyKeys();
                               privatejson= jsonArray.getJSONObject(i);
                                key.setCommunityName(privatejson.getString("CommunityName"));
                                key.setBuildNo(privatejson.getString("BuildNo"));
                                key.setUnitTitle(privatejson.getString("UnitTitle"));
                                key.setUnitDoorNo(privatejson.getString("UnitDoorNo"));
                                key.setUnitID(privatejson.getInt("UnitID"));
                               if(mykeys.getLastOpenKey()!=null){
                                   if(mykeys.getLastOpenKey().equals(privatejson.getString("UnitDoorNo"))){
                                       blastopen=true;
                                   }
                               }
                               if(!repeatlist.contains(key.getUnitID())){
                                   CommunityKeys.add(key);
                                   repeatlist.add(key.getUnitID());
                               }
                           }

                           jsonArray=jsonObject.getJSONArray("DoorKeys");
                           if(jsonArray.length()>0){
                               for(int i=0;i<jsonArray.length();i++){
                                   JSONObject privatejson=null;
                                   MyKeysModel.MyKeys key=new MyKeysModel.MyKeys();
                                   privatejson= jsonArray.getJSONObject(i);
                                   key.setCommunityName(privatejson.getString("CommunityName"));
                                   // Gate devices are mapped into the same key shape: the guard
                                   // name goes into BuildNo, the device code into UnitDoorNo,
                                   // UnitTitle is empty and UnitID is 0.
                                   key.setBuildNo(privatejson.getString("EntranceguardName"));
                                   key.setUnitTitle("");
                                   key.setUnitID(0);
                                   key.setUnitDoorNo(privatejson.getString("EntranceguardDeviceCode"));
                                   if(mykeys.getLastOpenKey()!=null){
                                       if(mykeys.getLastOpenKey().equals(privatejson.getString("EntranceguardDeviceCode"))){
                                           blastopen=true;
                                       }
                                   }
                                   CommunityKeys.add(key);
                               }
                           }
                            MethodUtils.Log("钥匙串数量"+CommunityKeys.size());
                           if(!blastopen)//重置最后一条记录
                               mykeys.setLastOpenKey("");
                           mykeys.setMykeyslist(CommunityKeys);
                       }
                        // Saving comes first because LoadData reads the list back from
                        // KeysManager, not from this local model.
                        KeysManager.getInstance().Save(mykeys);
                        LoadData();
                    }else {
                        // For a status other than 1, the message is shown and the list is not
                        // reloaded.
                        showToast(jsonObject.getString("SuccessStr"));
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, and LoadData is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // When the request fails, the last stored keys are shown instead.
                LoadData();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
