/*
 * Shows one community membership of the logged-in user and either offers to rejoin or lets the
 * user leave. The "type" extra picks the mode: 0 shows the rejoin button, anything else shows the
 * exit button. initData loads the owner record from GetCommunityModelByID and fills the text
 * views. Confirming exit calls SignOutCommunity, and on success reloads the user's community list.
 * From that list it stores a new current community, or community 0 with the app name, and posts
 * REST and UPDATE_HOMECommunity events. getStaffList then refreshes the staff identity for
 * whichever community was saved and posts CHANGE_COMMUNITY.
 */
package com.dalmevik.splife.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.MyCommuinityListModel;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.officetypeModel;
import com.dalmevik.splife.model.toGetCommunityModel;
import com.dalmevik.splife.service.NetService;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//退出社区
public class ExitCommunityActivity extends BaseActivity implements View.OnClickListener {


    private TextView TxtCommunityName;//社区名
    private TextView TxtBuidingName;//楼号
    private TextView TxtDoor;//门牌
    private TextView EdtIdentity;//身份证
    private TextView EdtCarNo;//车牌号
    private TextView tv_OwnerRelationship;//业主关系
    private TextView Btnexit;//退出
    private TextView Btjoin;//加入社区
    private TextView TxtOwnerPhone;
    private TextView TxtOwnerName;
    private int type;
    private int Communityid;
    private String CommunityName;
    /**
     * Holds the last parsed owner-record response; onNext copies its data into the fields below.
     */
    private toGetCommunityModel listModel;//业主基本信息
    private int CommunityID2;
    private String CarNo;
    private String BuildingNo;
    private String BuildingUnit;
    private String Doorplate;
    private int BuildingID;
    private String IdentityNo;
    private int Owner;
    private int OwnerRelationship;

    @Override
    protected int getContentView() {
        return R.layout.activity_exit_community;
    }

    @Override
    protected void initView() {
        TxtCommunityName = (TextView) findViewById(R.id.TxtCommunityName);
        TxtBuidingName = (TextView) findViewById(R.id.TxtBuidingName);
        TxtDoor = (TextView) findViewById(R.id.TxtDoor);
        EdtIdentity = (TextView) findViewById(R.id.EdtIdentity);
        EdtCarNo = (TextView) findViewById(R.id.EdtCarNo);
        tv_OwnerRelationship = (TextView) findViewById(R.id.tv_OwnerRelationship);
        Btnexit = (TextView) findViewById(R.id.Btnexit);
        TxtOwnerPhone = (TextView) findViewById(R.id.TxtOwnerPhone);
        TxtOwnerName = (TextView) findViewById(R.id.TxtOwnerName);
        Btjoin = (TextView) findViewById(R.id.Btjoin);

        // Missing extras default to 0, so an intent without "type" opens the rejoin mode and one
        // without "CommunityID" queries community 0.
        type = getIntent().getIntExtra("type", 0);
        Communityid = getIntent().getIntExtra("CommunityID", 0);
        // The name comes only from the intent; it is shown on screen and used in the exit dialog's
        // message.
        CommunityName=getIntent().getStringExtra("CommunityName");


        if (type == 0) {
            initTitle(R.drawable.ic_back, "重新申请加入社区");
            Btjoin.setVisibility(View.VISIBLE);
            Btnexit.setVisibility(View.GONE);
        } else {
            initTitle(R.drawable.ic_back, "退出社区");
            Btjoin.setVisibility(View.GONE);
            Btnexit.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initData() {

        // The request pairs the stored user's ID with the community ID from the intent.
        UserModel userModel = new UserModel();
        userModel = UserManager.getInstance().getUserModel();
        //获取业主基本信息
        new NetService()
                .GetCommunityModelByID(userModel.getUserID(), Communityid, new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading("正在加载");
                    }

                    @Override
                    public void onNext(String map) {
                        cancelLoading();

                        Gson gson = new Gson();

                        // A response is used only when Status is 1 and Data is present; anything
                        // else shows a toast and leaves the views empty.
                        listModel = gson.fromJson(map, toGetCommunityModel.class);
                        Log.i("Dalmevik", "信息" + map.toString());
                        if(listModel.getStatus()==1&&listModel.getData()!=null){
                            // The community name is set from the intent value, not from the
                            // response.
                            TxtCommunityName.setText(CommunityName);//社区名
                            TxtBuidingName.setText(listModel.getData().getBuildingNo());//楼号
                            TxtDoor.setText(listModel.getData().getBuildingUnit());//门牌
                            EdtIdentity.setText(listModel.getData().getIdentityNo());//身份证
                            EdtCarNo.setText(listModel.getData().getCarNo());//车牌
                            TxtOwnerName.setText(listModel.getData().getOwnerName());//姓名
                            TxtOwnerPhone.setText(listModel.getData().getOwnerPhone());//手机号

                            //业主关系
                            if (listModel.getData().getOwnerRelationship() == 1) {
                                // Relationship codes 1 to 5 each pick one label; any other code
                                // leaves this view's text unchanged.
                                tv_OwnerRelationship.setText("本人");
                            } else if (listModel.getData().getOwnerRelationship() == 2) {
                                tv_OwnerRelationship.setText("夫妻");
                            } else if (listModel.getData().getOwnerRelationship() == 3) {
                                tv_OwnerRelationship.setText("子女");
                            } else if (listModel.getData().getOwnerRelationship() == 4) {
                                tv_OwnerRelationship.setText("父母");
                            } else if (listModel.getData().getOwnerRelationship() == 5) {
                               tv_OwnerRelationship.setText("租赁");
                            }


                            // Copies the loaded record into fields for later use on this screen.
                            CommunityID2 = listModel.getData().getCommunityID();
                            OwnerRelationship = listModel.getData().getOwnerRelationship();
                            CarNo = listModel.getData().getCarNo();
                            BuildingNo = listModel.getData().getBuildingNo();

                            BuildingUnit = listModel.getData().getBuildingUnit();
                            Doorplate = listModel.getData().getDoorplate();

                            BuildingID = listModel.getData().getBuildingID();
                            IdentityNo= listModel.getData().getIdentityNo();
                            Owner = listModel.getData().getOwnerID();

                        }else{
                            Toast.makeText(ExitCommunityActivity.this, "返回参数为空", Toast.LENGTH_SHORT).show();
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        showToast("网络异常，请重试");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }

                });


    }

    @Override
    protected void initListener() {

        Btnexit.setOnClickListener(this);
        Btjoin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The exit button asks first; Btjoin (the rejoin view) opens the list of communities to apply to.
        switch (view.getId()) {
            case R.id.Btnexit:
                showDialog();
                break;
            case R.id.Btjoin:
                RouteManager.getInstance().touserApplycommunityListActivity(this);
                break;
        }
    }


    /**
     * Built on the first showDialog call and then reused, so its message keeps the CommunityName
     * value read in initView.
     */
    private AlertDialog dialog;

    //退出社区申请
    public void showDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle("提示信息")
                    .setMessage("您将退出" + CommunityName)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UserModel userModel = new UserModel();
                            userModel = UserManager.getInstance().getUserModel();
                            // Signs out of the community given by the intent extra, not the
                            // CommunityID field copied from the loaded record.
                            new NetService().SignOutCommunity(userModel.getUserID(), Communityid, new Observer<CommonList>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                    showLoading("正在加载");
                                    // Disables the exit button while the request is pending;
                                    // onNext and onError enable it again.
                                    Btnexit.setEnabled(false);
                                }

                                @Override
                                public void onNext(CommonList map) {
                                    cancelLoading();
                                    Btnexit.setEnabled(true);
                                    // Status 1 means the sign-out succeeded. Otherwise the
                                    // server's SuccessStr text is still shown as the toast, and
                                    // the screen stays open.
                                    if(map.getStatus()==1){
                                        Toast.makeText(ExitCommunityActivity.this, "" + map.getSuccessStr(), Toast.LENGTH_SHORT).show();

                                        //申请退出成功后重新获取个人社区列表，若无社区则设置社区为0
                                        // 社区名称设置为应用名
                                        UserModel userModel = new UserModel();
                                        userModel = UserManager.getInstance().getUserModel();

                                        // After a successful sign-out, the remaining communities
                                        // are fetched to decide which one becomes the stored
                                        // current community.
                                        new NetService().MyCommunityList(userModel.getUserID(), 1, new Observer<String>() {
                                            @Override
                                            public void onSubscribe(Disposable disposable) {
                                                showLoading("正在加载");

                                            }

                                            @Override
                                            public void onNext(String data) {
                                                cancelLoading();
                                                Gson gson = new Gson();

                                                List<MyCommuinityListModel.DataBean> listModolsData;
                                                MyCommuinityListModel listModels = gson.fromJson(data, MyCommuinityListModel.class);
                                                listModolsData = listModels.getData();

                                                // A non-empty list makes the first entry whose
                                                // UserStatus is 1 the current community. It saves
                                                // that choice, posts REST and stops. If no entry has
                                                // status 1, the stored user is not changed.
                                                if (listModels.getData().size() > 0) {
                                                    UserModel userModel = new UserModel();
                                                    userModel = UserManager.getInstance().getUserModel();
                                                    for (int i = 0; i < listModolsData.size(); i++) {
                                                        Log.i("Dalmevik", "退出社区"+listModolsData.toString());
                                                        if (listModolsData.get(i).getUserStatus()==1 ){
                                                            //状态为使用中的 值
                                                            userModel.setCommunityID(listModolsData.get(i).getCommunityID());
                                                            userModel.setCommunityName(listModolsData.get(i).getCommunityName());
                                                            UserManager.getInstance().save(userModel);
                                                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REST, null, null));
                                                            Log.i("Dalmevik", "退出社区添加"+userModel.getCommunityName());
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    // With no communities left, the stored community
                                                    // becomes 0 and its name becomes the app name.
                                                    Log.i("Dalmevik", "无社区退出社区");
                                                    UserModel userModel = new UserModel();
                                                    userModel = UserManager.getInstance().getUserModel();
                                                    userModel.setCommunityID(0);
                                                    userModel.setCommunityName(getResources().getString(R.string.app_name));
                                                    UserManager.getInstance().save(userModel);
                                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REST, null, null));


                                                }
                                                // getStaffList reads the community from UserManager,
                                                // so it has to run after the saves above to query
                                                // the newly chosen community.
                                                getStaffList();
                                                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOMECommunity, null, null));

                                            }


                                            @Override
                                            public void onError(Throwable e) {
                                                cancelLoading();
                                                showToast("网络异常，请重试");
                                                e.printStackTrace();
                                            }

                                            @Override
                                            public void onComplete() {
                                                cancelLoading();
                                            }
                                        });
                                        // The screen finishes as soon as the list request is
                                        // issued, without waiting for its response.
                                        ExitCommunityActivity.this.finish();

                                    }else{
                                        Toast.makeText(ExitCommunityActivity.this, "" + map.getSuccessStr(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    cancelLoading();
                                    Btnexit.setEnabled(true);
                                    showToast("网络异常，请重试");
                                    e.printStackTrace();

                                }

                                @Override
                                public void onComplete() {
                                    cancelLoading();
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        // Shows the dialog on every call, whether it was just built or reused.
        dialog.show();
    }

    /**
     * 获取员工身份
     */
    private void getStaffList() {
        // Reads the user again so the lookup uses the community ID saved just before this call.
        UserModel localUserModel = UserManager.getInstance().getUserModel();
        Log.d("Dalmevik", "重新加载员工身份"+localUserModel.getUserID()+"---"+localUserModel.getCommunityID());
        new NetService().GetStaffInfo(localUserModel.getUserID(), localUserModel.getCommunityID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String data) {
                // A null or empty response leaves the stored staff list untouched.
                if (data == null || data.equals("")) {

                    return;
                }
                try {
                    Log.d("Dalmevik", "获取员工身份JSON：" + data);
                    // The response is parsed twice. Gson supplies Status and whether Data exists,
                    // and JSONObject supplies the IdentityID and IdentityTypes strings.
                    officetypeModel dataModel = new Gson().fromJson(data, officetypeModel.class);
                    JSONObject jsonObject = new JSONObject(data);
                    // The result is discarded. The call only throws JSONException when Status is
                    // missing or not numeric, which jumps to the catch and skips the save.
                    jsonObject.getInt("Status");

                    List<StaffListModel> list = new ArrayList<>();
                    UserModel userModel = new UserModel();
                    userModel = UserManager.getInstance().getUserModel();
                    // Status 1 with data builds one staff entry from the current user and
                    // community and posts CHANGE_COMMUNITY with 1. Any other status posts it with
                    // 0 and leaves the list empty.
                    if (dataModel.getStatus() == 1) {
                        JSONObject jArray = jsonObject.optJSONObject("Data");
                        if (dataModel.getData() != null) {
                            StaffListModel staffListModel = new StaffListModel();
                            staffListModel.setCommunityID(userModel.getCommunityID());
                            staffListModel.setUserID(userModel.getUserID());
                            staffListModel.setIdentityID(jArray.getString("IdentityID"));
                            staffListModel.setIdentityTypes(jArray.getString("IdentityTypes"));
                            list.add(staffListModel);
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY, null, 1));

                        }


                    } else {
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY, null, 0));

                    }
                    // Replaces the stored staff list; it holds one entry at most and is empty
                    // whenever the check above fails.
                    userModel.setStaffList(list);
                    Log.d("Dalmevik", "员工组数量：" + list.size());
                    UserManager.getInstance().save(userModel);
                } catch (JSONException e) {
                    Log.d("Dalmevik", "获取员工身份异常：" + e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures are only logged, and the stored user is not changed.
                Log.d("Dalmevik", "获取员工身份异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
