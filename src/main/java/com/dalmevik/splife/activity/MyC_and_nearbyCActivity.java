/*
 * Lets a user switch between two lists: the communities they belong to and the communities of a
 * chosen city, and then move their account to another community. The first tab loads through
 * loadConverienceList into recyclerView, building a fresh adapter each time. The second tab loads
 * through nearbyC, which refills the shared datas list behind adapter2 in recyclerView2, and both
 * tabs toggle the same tvNoData view. The chosen city lives in the "all_city" preferences; it is
 * written after Change_cityActivity returns and read by initData and nearbyC. A SELECT_COMMUNITY
 * event opens a confirm dialog whose OK saves the new community, reloads staff identity through
 * getStaffList and closes the screen.
 */
package com.dalmevik.splife.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.ApplyCommunitytList_for_homeAdapter;
import com.dalmevik.splife.adapter.MyCommunityList_for_homeAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommunityListModel;
import com.dalmevik.splife.model.MyCommuinityListModel;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.officetypeModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both tabs share one tvNoData view, so each load sets its visibility for whichever list it has
 * just filled.
 */
public class MyC_and_nearbyCActivity extends BaseActivity implements View.OnClickListener {
    private UP72RecyclerView recyclerView, recyclerView2;
    private MyCommunityList_for_homeAdapter adapter;
    private ApplyCommunitytList_for_homeAdapter adapter2;
    private ImageView iv_back, img_city;
    private LinearLayout layout_myc, layout_nearby_c;
    private EditText et_cname;
    private TextView tv_myc, tv_nearby_c, tv_myc_Line, tv_nearby_Line,tv_city_name;
    /**
     * Backing list for adapter2. nearbyC clears and refills this list in place rather than
     * replacing it, because adapter2 was built over this exact list in initData.
     */
    private List<CommunityListModel> datas;
    /**
     * Last city ID returned by the city picker. nearbyC does not read this field; it uses its own
     * local copy taken from preferences.
     */
    private int cityid;
    private String city;
    private TextView tvNoData;
    /**
     * Held so that onDestroy can dismiss a confirm dialog that is still showing.
     */
    private AlertDialog dialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_c_and_nearby_c;
    }

    @Override
    protected void initView() {
        iv_back = ((ImageView) findViewById(R.id.iv_back));
        et_cname = ((EditText) findViewById(R.id.et_cname));
        tv_myc = ((TextView) findViewById(R.id.tv_myc));
        tv_myc_Line = ((TextView) findViewById(R.id.tv_myc_Line));
        tv_nearby_c = ((TextView) findViewById(R.id.tv_nearby_c));
        tv_nearby_Line = ((TextView) findViewById(R.id.tv_nearby_Line));
        layout_myc = ((LinearLayout) findViewById(R.id.layout_myc));
        layout_nearby_c = ((LinearLayout) findViewById(R.id.layout_nearby_c));

        recyclerView = (UP72RecyclerView) findViewById(R.id.recycler_view);
        recyclerView2 = (UP72RecyclerView) findViewById(R.id.recycler_view2);
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2 = (UP72RecyclerView) findViewById(R.id.recycler_view2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        img_city = (ImageView) findViewById(R.id.img_city);
        tv_city_name = (TextView) findViewById(R.id.tv_city_name);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tv_nearby_c = (TextView) findViewById(R.id.tv_nearby_c);
    }

    @Override
    protected void initData() {
        // adapter2 is created once, empty, and bound before any request, so nearbyC only has to
        // change datas and notify. The my-community list instead gets a new adapter with each
        // reply.
        datas = new ArrayList<>();
        adapter2 = new ApplyCommunitytList_for_homeAdapter(this, datas);
        recyclerView2.setAdapter(adapter2);
        // The screen opens on the my-community tab. The nearby list stays empty until nearbyC
        // runs.
        loadConverienceList();
        SharedPreferences ph1 = getSharedPreferences("all_city", MODE_PRIVATE);
        System.out.println("ccccccctttttt="+ph1.getString("city", ""));
        // The labels come from the saved city name. When nothing is saved, getString returns the
        // empty default and a fixed city name is shown instead. The nearby tab label is the city
        // name plus a fixed suffix.
        if (!ph1.getString("city", "").isEmpty()){
            tv_city_name.setText(ph1.getString("city",""));
            tv_nearby_c.setText(ph1.getString("city","")+"小区");
        }else {
            tv_city_name.setText("北京市");
            tv_nearby_c.setText("北京市"+"小区");
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result with request code 1, the code used when opening
        // Change_cityActivity, is handled. A cancelled picker leaves the city unchanged.
        if (resultCode == RESULT_OK){
            //说有选择城市，获取城市名称
            if (requestCode == 1){
                city = data.getExtras().getString("city");
                cityid = data.getExtras().getInt("cityid");
                // A result without a city string is ignored, so neither the labels nor the saved
                // preferences change.
                if (city!=null){
                    System.out.println("ccccccctttttt"+city+cityid);
                    tv_city_name.setText(city);
                    tv_nearby_c.setText(city+"小区");
                    SharedPreferences ph1 = getSharedPreferences("all_city", MODE_PRIVATE);
                    // 实例化SharedPreferences.Editor对象
                    SharedPreferences.Editor editor = ph1.edit();
                    // 用putString的方法保存数据
                    editor.putString("city", city);
                    // Both keys are written and committed before nearbyC runs, because nearbyC
                    // reads the city ID back from these preferences rather than from the cityid
                    // field.
                    editor.putInt("cityid",cityid);
                    // 提交当前数据
                    editor.commit();
                    // Picking a city always switches to the nearby tab and reloads it for the new
                    // city.
                    nearbyC();

                }

            }
        }



    }

    @Override
    protected void initListener() {
        layout_myc.setOnClickListener(this);
        layout_nearby_c.setOnClickListener(this);
        img_city.setOnClickListener(this);
        tv_city_name.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Restyles the tabs and reloads the member list from the server on every tap, not just
            // the first.
            case R.id.layout_myc:
                tv_myc.setTextColor(tv_myc.getResources().getColor(R.color.new_green));
                tv_myc_Line.setVisibility(View.VISIBLE);
                tv_nearby_c.setTextColor(tv_nearby_c.getResources().getColor(R.color.black));
                tv_nearby_Line.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                loadConverienceList();
                break;
            case R.id.layout_nearby_c:
                nearbyC();

                break;
            // This case has no break, so tapping the city icon falls through and opens the same
            // picker as tapping the city name.
            case R.id.img_city:
                //选择城市
            case R.id.tv_city_name:
                Intent intent = new Intent(this, Change_cityActivity.class);
                // Request code 1 is what onActivityResult matches to take the picked city.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 我的小区列表查询
     */
    private void loadConverienceList() {
        UserModel userModel1 = new UserModel();
        userModel1 = UserManager.getInstance().getUserModel();
        NetService netService = new NetService();
        // Sends the current user's ID from UserManager. The list, the empty-state view and the
        // loading dialog are all updated from the callbacks below.
        netService.MyCommunityList(userModel1.getUserID(), 1, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog is shown on subscription and closed in onNext, onError and
                // onComplete, so every ending path hides it.
                showLoading("正在加载");

            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                recyclerView.onComplete();
                Gson gson = new Gson();
                // The reply is parsed with Gson. The list is shown only when Status is 1 and Data
                // holds at least one entry; otherwise the empty-state text replaces it. For
                // example, Status 1 with an empty Data array shows tvNoData.
                MyCommuinityListModel myCommuinityListModel = gson.fromJson(s, MyCommuinityListModel.class);;
                List<MyCommuinityListModel.DataBean> dataBeans = myCommuinityListModel.getData();

                Log.i("Dalmevik", "我的社区列表" + s);
                if (myCommuinityListModel.getStatus() == 1 && myCommuinityListModel.getData().size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    if (dataBeans.size() == 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }
                    // A new adapter is built for each reply, so the previous rows are discarded
                    // rather than merged.
                    adapter = new MyCommunityList_for_homeAdapter(MyC_and_nearbyCActivity.this, dataBeans);
                    recyclerView.setAdapter(adapter);

                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);


                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                // Only a failed request shows a toast. A reply with a non-1 status just shows the
                // empty state.
                showToast("网络异常，请重试");
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });


    }

    private void nearbyC(){
        // Mirror of the layout_myc case: the nearby title turns green and gets its underline, and
        // the member list is hidden in favour of recyclerView2.
        tv_myc.setTextColor(tv_nearby_c.getResources().getColor(R.color.black));
        tv_myc_Line.setVisibility(View.GONE);
        tv_nearby_c.setTextColor(tv_myc.getResources().getColor(R.color.new_green));
        tv_nearby_Line.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        recyclerView2.setVisibility(View.VISIBLE);
        SharedPreferences ph = getSharedPreferences("all_city", MODE_PRIVATE);
        NetService netService = new NetService();
        // Loading is shown here, before the request is made, rather than in onSubscribe as in
        // loadConverienceList.
        showLoading("正在加载");
        // This local shadows the cityid field. A missing or zero saved ID keeps the default of 1.
        // For example, before any city is picked, getInt returns 0, so the request is made for
        // city 1.
        int cityid = 1;
        if (ph.getInt("cityid",0) != 0){
            cityid = ph.getInt("cityid",0);
        }
        UserModel userModel = new UserModel();
        userModel = UserManager.getInstance().getUserModel();
        // The request also carries the user's current community ID and user ID from UserManager.
        netService.LoadCommunityListByCityID(cityid, userModel.getCommunityID(), userModel.getUserID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                MethodUtils.Log("未加入社区JSON" + s);
                recyclerView2.onComplete();
                cancelLoading();
                recyclerView2.onComplete();
                cancelLoading();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("Status");
                    // SuccessStr is read before the status check. A reply without it therefore
                    // raises JSONException and falls into the catch, leaving the list as it was.
                    String SuccessStr = jsonObject.getString("SuccessStr");
                    if (status == 1) {
                        JSONArray datas2 = jsonObject.getJSONArray("Data");
                        if (datas2.length() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            recyclerView2.setVisibility(View.VISIBLE);
                            // Clearing before refilling keeps a single copy of each row. Only the
                            // name and ID are copied from each Data entry.
                            datas.clear();
                            for (int i = 0; i < datas2.length(); i++) {
                                JSONObject dataJson = datas2.getJSONObject(i);
                                CommunityListModel model = new CommunityListModel();
                                model.setCommunityName(dataJson.getString("CommunityName"));
                                model.setCommunityID(dataJson.getInt("CommunityID"));
                                MethodUtils.Log("小区名称" + dataJson.getString("CommunityName"));
                                datas.add(model);

                            }
                            // adapter2 already wraps datas, so notifying it is enough to show the
                            // refilled rows.
                            adapter2.notifyDataSetChanged();
                            recyclerView2.setAdapter(adapter2);


                        } else {    //数据为空
                            tvNoData.setVisibility(View.VISIBLE);
                            recyclerView2.setVisibility(View.GONE);


                        }
                    } else {
                        // A non-1 status shows the server's message and leaves the previous rows
                        // and visibility untouched.
                        showToast(SuccessStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors only close the loading dialog; this tab shows no message for them.
                cancelLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });


    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        switch (event.type) {

            case SELECT_COMMUNITY:
                MyCommuinityListModel.DataBean models = new MyCommuinityListModel.DataBean();
                models = (MyCommuinityListModel.DataBean) event.data;
                // Nothing happens unless the user is logged in and their Utype is not "1". Tapping
                // a different community asks for confirmation; tapping the current one only shows
                // a toast with its name.
                if (UserManager.getInstance().isLogin()) {
                    if (!"1".equals(UserManager.getInstance().getUserModel().getUtype())) {

                        if (models.getCommunityID() != UserManager.getInstance().getUserModel().getCommunityID()) {
                            showDialog(models);

                        } else {
                            Toast.makeText(this, "您当前在" + models.getCommunityName(), Toast.LENGTH_SHORT).show();

                        }


                    }
                }


                break;
            default:
                break;
        }

    }

    public void showDialog(final MyCommuinityListModel.DataBean models) {
        // Cancel just closes the dialog. OK moves the saved user to the tapped community, tells
        // the menus to update, reloads staff identity and closes this screen. getStaffList reads
        // the community ID back from UserManager, so the save must come first.
        dialog = new AlertDialog.Builder(this).setTitle("提示信息")
                .setMessage("将切换到" + models.getCommunityName())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserModel userModel = new UserModel();
                        userModel = UserManager.getInstance().getUserModel();
                        userModel.setCommunityID(models.getCommunityID());
                        userModel.setCommunityName(models.getCommunityName());
                        UserManager.getInstance().save(userModel);
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateCommuntityMenus, null, null));
                        // getStaffList runs asynchronously, and its callbacks may arrive after
                        // finish() has closed this screen.
                        getStaffList();
                        finish();

                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();

    }

    /**
     * Asks the server whether the user is staff in the community now saved in UserManager. It then
     * posts CHANGE_COMMUNITY and UpdateStaffMenus and stores the resulting staff list on the user.
     */
    private void getStaffList() {
        Log.d("Dalmevik", "重新加载员工身份" + UserManager.getInstance().getUserModel().getUserID() + "---" + UserManager.getInstance().getUserModel().getCommunityID());
        NetService netService = new NetService();
        netService.GetStaffInfo(UserManager.getInstance().getUserModel().getUserID(), UserManager.getInstance().getUserModel().getCommunityID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // Null or empty replies are ignored: no event is posted and the saved staff list
                // is left as it was.
                if (s != null && !s.equals("")) {
                    try {
                        Log.d("Dalmevik", "获取员工身份JSON：" + s);
                        Gson gson = new Gson();
                        // The reply is parsed twice. Gson supplies the status and whether Data is
                        // present, while org.json reads the identity fields from Data.
                        officetypeModel typeModel = gson.fromJson(s, officetypeModel.class);
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.getInt("Status");
                        List<StaffListModel> data = new ArrayList<>();
                        UserModel userModel1 = new UserModel();
                        userModel1 = UserManager.getInstance().getUserModel();
                        // Status 1 with data means the user is staff in the new community, posted
                        // as 1; any other reply posts 0.
                        if (typeModel.getStatus() == 1 && typeModel.getData() != null) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                            StaffListModel staffListModel = new StaffListModel();
                            staffListModel.setCommunityID(userModel1.getCommunityID());
                            staffListModel.setUserID(userModel1.getUserID());
                            staffListModel.setIdentityID(jsonObject1.getString("IdentityID"));
                            staffListModel.setIdentityTypes(jsonObject1.getString("IdentityTypes"));
                            // At most one staff entry is built, from the Data object, with the
                            // user and community IDs taken from the saved user.
                            data.add(staffListModel);
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY, null, 1));
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateStaffMenus, null, null));


                        } else {

                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY, null, 0));
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateStaffMenus, null, null));

                        }
                        // The staff list is replaced on every parsed reply, and this save happens
                        // after both events are posted. For example, a non-staff reply saves an
                        // empty list and logs a count of 0.
                        userModel1.setStaffList(data);
                        Log.d("Dalmevik", "员工组数量：" + data.size());
                        UserManager.getInstance().save(userModel1);

                    } catch (JSONException e) {
                        // A malformed reply is only logged. No event is posted and nothing is
                        // saved.
                        Log.d("Dalmevik", "获取员工身份异常：" + e.getMessage());
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                Log.d("Dalmevik", "获取员工身份异常：" + e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDestroy();

    }
}
