/*
 * Lets a user look up a room by its identification code, then apply to join that room's community
 * with their own resident details. Search sends the code to NetService.GetOnwerInfo and shows the
 * returned community, building, unit, room and owner. It keeps their numeric IDs in the tags of
 * the matching TextViews, and JoinCommunity reads those tags back, so a successful search must
 * come before joining. The relative and Sex fields are kept current by the radio-group listener
 * and are checked before submission. A successful application rewrites the locally saved
 * UserModel, posts refresh events on EventBus, starts getStaffList and closes the screen.
 */
package com.dalmevik.splife.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.addcoummintyModel;
import com.dalmevik.splife.model.officetypeModel;
import com.dalmevik.splife.service.NetService;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplyCommunityUserActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView TxtCommunityName;
    /**
     * After a search, this view's tag holds the building ID. TxtUnit, TxtDoor and TxtOwnerName
     * likewise carry the unit, room and owner IDs as tags, which JoinCommunity parses with
     * Integer.parseInt.
     */
    private TextView TxtBuidingName;
    private TextView TxtUnit;
    private TextView TxtDoor;
    private TextView TxtOwnerPhone;
    private TextView TxtOwnerName;
    private TextView BtnSearch;//查询
    private TextView BtnJoin;//加入社区
    private TextView BtnReSearch;//重新查询
    private LinearLayout linresult;//查询结果

    private LinearLayout linsearch;//查询部分

    private int type;//类型  1：加入房屋   其他：加入社区
    private EditText EdtOwnerNo;//识别码
    /**
     * Search sends this as the community to query, and each successful result overwrites it
     * together with CommunityName. After a search, both describe the community of the room that
     * was found.
     */
    private int CommunityID;
    private String CommunityName;
    //申请入住的信息
    private EditText EdtUserName, EdtPhoneNo, EdtDdu, EdtWorkUint, EdtJob;
    private TextView EdtBirthday;
    private RadioGroup rgRelative, rgSex;//关系，性别
    private RadioButton rbSelf, rbCouple, rbChildren, rbParent, rbRent;//业主，配偶，子女，父母，租户
    private RadioButton rbGirlS, rbMan, rbGirl;//独身 男  女
    //关系参数
    private int relative = 0;
    //性别参数
    private int Sex = 0;




    @Override
    protected void initView() {
        // A missing extra gives 0, so only an explicit 1 selects the room title; any other value
        // shows the community title.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            initTitle(R.drawable.ic_back, "加入房屋");
        } else {
            initTitle(R.drawable.ic_back, "加入社区");
        }
        TxtCommunityName = (TextView) findViewById(R.id.TxtCommunityName);
        TxtBuidingName = (TextView) findViewById(R.id.TxtBuidingName);
        TxtUnit = (TextView) findViewById(R.id.TxtUnit);
        TxtDoor = (TextView) findViewById(R.id.TxtDoor);
        TxtOwnerPhone = (TextView) findViewById(R.id.TxtOwnerPhone);
        TxtOwnerName = (TextView) findViewById(R.id.TxtOwnerName);
        BtnSearch = (TextView) findViewById(R.id.BtnSearch);
        BtnJoin = (TextView) findViewById(R.id.BtnJoin);
        BtnReSearch = (TextView) findViewById(R.id.BtnReSearch);

        linresult = (LinearLayout) findViewById(R.id.linresult);
        linsearch = (LinearLayout) findViewById(R.id.linSearch);

        EdtOwnerNo = (EditText) findViewById(R.id.EdtOwnerNo);

        //入住信息
        EdtUserName = (EditText) findViewById(R.id.EdtUserName);
        EdtPhoneNo = (EditText) findViewById(R.id.EdtPhoneNo);
        EdtBirthday = (TextView) findViewById(R.id.EdtBirthday);
        EdtDdu = (EditText) findViewById(R.id.EdtDdu);
        EdtWorkUint = (EditText) findViewById(R.id.EdtWorkUint);
        EdtJob = (EditText) findViewById(R.id.EdtJob);
        TxtBuidingName.setText(CommunityName);

        //单选组
        rgRelative = (RadioGroup) findViewById(R.id.rgRelative);
        rgSex = (RadioGroup) findViewById(R.id.rgSex);
        //选项
        rbSelf = (RadioButton) findViewById(R.id.rbSelf);
        rbCouple = (RadioButton) findViewById(R.id.rbCouple);
        rbChildren = (RadioButton) findViewById(R.id.rbChildren);
        rbParent = (RadioButton) findViewById(R.id.rbParent);
        rbRent = (RadioButton) findViewById(R.id.rbRent);

        rbGirlS = (RadioButton) findViewById(R.id.rbGirlS);
        rbMan = (RadioButton) findViewById(R.id.rbMan);
        rbGirl = (RadioButton) findViewById(R.id.rbGirl);

    }

    @Override
    protected void initData() {
        //入住信息
        if (UserManager.getInstance().getUserModel().getPhone() != null) {
            // Each field is prefilled only when the saved profile has a value, leaving the rest
            // for the user to type.
            EdtPhoneNo.setText(UserManager.getInstance().getUserModel().getPhone());
        }
        if (UserManager.getInstance().getUserModel().getBirthday() != null) {
            EdtBirthday.setText(UserManager.getInstance().getUserModel().getBirthday().toString());
        }
        if (UserManager.getInstance().getUserModel().getEducation() != null) {
            EdtDdu.setText(UserManager.getInstance().getUserModel().getEducation().toString());
        }

        //电话
        if (UserManager.getInstance().getUserModel().getPhone() != null) {
            EdtPhoneNo.setText(UserManager.getInstance().getUserModel().getPhone().toString());
        }
        if (UserManager.getInstance().getUserModel().getUserName() != null) {
            EdtUserName.setText(UserManager.getInstance().getUserModel().getUserName());
        }
        if (UserManager.getInstance().getUserModel().getWorkunit() != null) {
            EdtWorkUint.setText(UserManager.getInstance().getUserModel().getWorkunit() + "");
        }
        if (UserManager.getInstance().getUserModel().getJobPosition() != null) {
            EdtJob.setText(UserManager.getInstance().getUserModel().getJobPosition().toString());
        }

        //性别
        int sex = UserManager.getInstance().getUserModel().getSex();

        // Sex is assigned directly as well as checking the button, so the field holds the saved
        // value whether or not onCheckedChanged runs for this programmatic check. A saved sex
        // other than 1 or 2 leaves Sex at 0, which JoinCommunity rejects until the user picks one.
        if (sex == 1) {//男
            rbMan.setChecked(true);
            Sex = 1;
        } else if (sex == 2) {//女
            rbGirl.setChecked(true);
            Sex = 2;
        }
    }

    @Override
    protected void initListener() {
        // All three buttons and the birthday field share onClick, which switches on the view ID.
        BtnJoin.setOnClickListener(this);
        BtnSearch.setOnClickListener(this);
        BtnReSearch.setOnClickListener(this);
        rgRelative.setOnCheckedChangeListener(this);//关系
        rgSex.setOnCheckedChangeListener(this);//性别

        //选择出生年月
        EdtBirthday.setOnClickListener(this);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_apply_community_user;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int i) {
        // Maps the checked relationship button to the code sent to the server: owner 1, spouse 2,
        // child 3, parent 4, tenant 5. relative stays 0 until a button is chosen, and 0 blocks
        // submission in JoinCommunity.
        if (rgRelative == group) {
            if (rbSelf.isChecked()) {//业主本人
                relative = 1;
            } else if (rbParent.isChecked()) {//父母
                relative = 4;
            } else if (rbRent.isChecked()) {//租户
                relative = 5;
            } else if (rbChildren.isChecked()) {//子女
                relative = 3;
            } else if (rbCouple.isChecked()) {
                relative = 2;
            }
        } else if (rgSex == group) {
            if (rbMan.isChecked()) {//男
                Sex = 1;
            } else if (rbGirl.isChecked()) {//女
                Sex = 2;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BtnJoin:
                JoinCommunity();
                break;
            case R.id.BtnSearch:
                Search();
                break;
            case R.id.BtnReSearch:
                // Returns to the search panel and clears the code. The tags, CommunityID and
                // CommunityName from the previous result remain until the next successful search
                // replaces them.
                linresult.setVisibility(View.GONE);
                linsearch.setVisibility(View.VISIBLE);
                EdtOwnerNo.getText().clear();
                break;

            //选择生日
            case R.id.EdtBirthday:
                // The dialog opens on today's date.
                Calendar ca = Calendar.getInstance();//获取当前日期
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // DatePicker months are zero-based, hence the +1. Picking 5 March 1990
                        // delivers month 2 and writes "1990-3-5", with no zero padding.
                        String text = year + "-" + (month + 1) + "-" + dayOfMonth;
                        EdtBirthday.setText(text);
                    }
                }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DATE));
                dialog.show();
                break;
        }
    }

    //加入社区
    private void JoinCommunity() {
        // These tags exist only after Search has filled the result panel. The Integer tag is
        // turned into text and parsed back, so a buildId of 12 gives BuildingID 12.
        int BuildingID = Integer.parseInt(TxtBuidingName.getTag().toString());
        String Building = TxtBuidingName.getText().toString();
        String BuildingUnit = TxtUnit.getText().toString();
        String unitId = TxtUnit.getTag().toString();
        // Search prefixes the room with "-", so a room "101" is read here as "-101" and sent in
        // that form.
        String Doorplate = TxtDoor.getText().toString();

        //自行输入
        String UsereName = EdtUserName.getText().toString();
        String Phone = EdtPhoneNo.getText().toString();
        String Birthday = EdtBirthday.getText().toString();
        String Educational = EdtDdu.getText().toString();
        String Workunit = EdtWorkUint.getText().toString();
        String JobPosition = EdtJob.getText().toString();
        int Sex = this.Sex;
        int DoorplateID = Integer.parseInt(TxtDoor.getTag().toString());
        int OwnerID = Integer.parseInt(TxtOwnerName.getTag().toString());


        // Room data is checked before the personal fields, and the personal checks run in the
        // order name, phone, sex, relationship, birthday, so only the first missing item is
        // reported. Education, work unit and job may be left empty.
        if (BuildingID == 0 || BuildingUnit.equals("") || Doorplate.equals("")) {
            showToast("房间信息不完善，请联系补全后重试");
            Log.d("Dalmevik", "业主识别码查询：" + "BulidingID " + BuildingID + "BuildingUnit " + BuildingUnit + "Doorplate " + Doorplate);
        } else {
            if (UsereName.equals("")) {
                showToast("请输入您的真实姓名");
            } else if (Phone.equals("")) {
                showToast("请输入您的手机号");
            } else if (Sex == 0) {
                showToast("请选择性别");
            } else if (relative == 0) {
                showToast("请选择与业主关系");
            } else if (Birthday.equals("")) {
                showToast("请点击选择您的生日");

            } else {
                // The application carries the logged-in user's ID, the community from the last
                // search, the relationship code, the room text and IDs, the owner ID and the
                // personal fields; the two empty strings are passed as they stand.
                UserModel userModel = new UserModel();
                userModel = UserManager.getInstance().getUserModel();
                //申请加入社区
                new NetService().ApplyCommunityUser(
                        userModel.getUserID(),
                        CommunityID,
                        relative,
                        "",
                        Building,
                        BuildingUnit,
                        Doorplate,
                        BuildingID,
                        "",
                        OwnerID,
                        UsereName,
                        Phone,
                        Birthday,
                        Educational,
                        Workunit,
                        JobPosition,
                        Sex,
                        unitId,
                        DoorplateID,
                        new Observer<String>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Both buttons stay disabled while the request is pending, so a
                                // second tap cannot send another application. They are re-enabled
                                // only on a failing status or a network error, because success
                                // closes the screen.
                                showLoading("正在加载");
                                BtnJoin.setEnabled(false);
                                BtnReSearch.setEnabled(false);
                            }

                            @Override
                            public void onNext(String s) {
                                cancelLoading();
                                addcoummintyModel model = new Gson().fromJson(s, addcoummintyModel.class);

                                Log.d("Dalmevik", "入住社区：" + s);
                                // Any positive status counts as success here, whereas Search
                                // accepts only 1.
                                if (model.getStatus() > 0) {

                                    showToast(model.getSuccessStr());
                                    UserModel userModel = new UserModel();
                                    // The shared profile from UserManager is updated in place with
                                    // what was just submitted and then saved, so later screens and
                                    // getStaffList see the new community.
                                    userModel = UserManager.getInstance().getUserModel();

                                    userModel.setUserName(UsereName);
                                    userModel.setPhone(Phone);
                                    userModel.setSex(MyApplyCommunityUserActivity.this.Sex);
                                    userModel.setBuildingNo(Building);
                                    userModel.setBuildingUnit(BuildingUnit);
                                    userModel.setDoorplateID(DoorplateID);
                                    userModel.setBirthday(Birthday);
                                    userModel.setWorkunit(Workunit);
                                    userModel.setJobPosition(JobPosition);
                                    userModel.setCommunityID(CommunityID);
                                    userModel.setCommunityName(CommunityName);
                                    UserManager.getInstance().save(userModel);
                                    // The three events are posted after the save, so subscribers
                                    // that reload read the updated profile.
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REST, null, null));
                                    //更新首页数据
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOME, null, null));
                                    //更新首页数据-社区
                                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOMECommunity, null, null));
                                    //获取服务人员身份
                                    getStaffList();
                                    // getStaffList takes the user and community IDs from the
                                    // profile saved above, so it must run after the save. Its
                                    // callback arrives after the screen closes and only updates
                                    // stored data and posts an event.
                                    finish();
                                } else {
                                    showToast(model.getSuccessStr());
                                    BtnJoin.setEnabled(true);
                                    BtnReSearch.setEnabled(true);
                                }
                                // Runs for both outcomes, logging the server message each time.
                                com.mabeijianxi.smallvideorecord2.Log.d("房间查询异常" + model.getSuccessStr());
                            }

                            @Override
                            public void onError(Throwable e) {
                                cancelLoading();
                                BtnJoin.setEnabled(true);
                                BtnReSearch.setEnabled(true);
                                showToast("网络异常，请重试");
                                e.printStackTrace();
                            }

                            // Loading is already cancelled in onNext or onError, so nothing
                            // remains to do here.
                            @Override
                            public void onComplete() {

                            }
                        });


            }
        }
    }

    /**
     * 查询自己所在房间的信息
     */
    private void Search() {
        String OwnerNo = EdtOwnerNo.getText().toString();
        // An empty code is rejected locally, without a request.
        if (OwnerNo.equals("")) {
            showToast("请输入房间识别码");
        } else {
            showLoading("加载中");
            Log.d("Dalmevik", "社区ID：" + CommunityID);
            // The loading indicator shown above is cancelled in onError or onComplete, not in
            // onNext.
            new NetService().GetOnwerInfo(OwnerNo, CommunityID, new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {

                    try {
                        JSONObject json = new JSONObject(s);
                        // getInt and getJSONObject throw JSONException when a key is missing or
                        // has the wrong type. The catch below only logs it, so the panels stay as
                        // they were and no toast appears.
                        int status = json.getInt("Status");

                        Log.d("Dalmevik", "业主识别码查询：" + s);
                        if (status == 1) {
                            JSONObject data = json.getJSONObject("Data");
                            // An empty Data object such as {} means the code matched no room.
                            if (data == null || data.length() == 0) {
                                showToast("该识别码未查询到房间信息，请确认识别码是否正确");

                            } else {
                                // The found community replaces CommunityID and CommunityName, so
                                // the join request goes to the room's own community.
                                CommunityID = data.getInt("CommunityID");
                                CommunityName = data.getString("CommunityName");
                                TxtCommunityName.setText(data.getString("CommunityName"));
                                TxtBuidingName.setText(data.getString("Building"));
                                TxtBuidingName.setTag(data.getInt("buildId"));
                                TxtUnit.setText(data.getString("Unit"));
                                TxtUnit.setTag(data.getInt("UnitID"));

                                TxtDoor.setText("-" + data.getString("Room"));
                                TxtDoor.setTag(data.getInt("RoomID"));
                                TxtOwnerName.setText(data.getString("OwnerName"));
                                TxtOwnerName.setTag(data.getInt("OwnerID"));
                                TxtOwnerPhone.setText(data.getString("OwnerPhone"));

                                // Swapping the panels reveals BtnJoin together with the result.
                                linresult.setVisibility(View.VISIBLE);
                                linsearch.setVisibility(View.GONE);
                            }

                        } else {
                            // For any status other than 1, the server's SuccessStr message is
                            // shown as it stands.
                            showToast(json.getString("SuccessStr"));
                        }
                    } catch (JSONException e) {
                        MethodUtils.Log("业主查询异常" + e.getMessage());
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
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checking only on ACTION_DOWN hides the keyboard once per tap, before the touch is
        // delivered to the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
            View v = getCurrentFocus();//得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isShouldHideInput(v, ev)) { //判断用户点击的是否是输入框以外的区域
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);   //收起键盘
                }
            }
            // The down event is still dispatched normally after the keyboard check, so the tapped
            // view receives it.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events that the window's views do not consume fall back to the activity's own
        // onTouchEvent, so moves and releases still reach the views first.
        return onTouchEvent(ev);


    }

    /**
     * 判断用户点击的是否是输入框以外的区域
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can need hiding. A null focus or another view type, such as the
        // birthday TextView, returns false.
        if (v != null && (v instanceof EditText)) {  //判断得到的焦点控件是否包含EditText
            int[] leftTop = {0, 0};  //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];  //获取左边
            int top = leftTop[1];  //获取顶部
            int bottom = top + v.getHeight();  //获取底部 获取右部
            int right = left + v.getWidth();  //
            // The bounds are strict, so a touch exactly on an edge counts as outside. Example: an
            // EditText at (40, 200) sized 300 by 80 spans x 40 to 340 and y 200 to 280. A tap at
            // (100, 250) is inside and keeps the keyboard; one at (100, 300) is outside and hides
            // it.
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;  //判断焦点位置坐标是否在空间内部，如果位置在控件外部，则隐藏软键盘

            return !isInEt;  //返回true，隐藏键盘
        }
        return false;  //返回false，不隐藏键盘
    }

    private void getStaffList() {
        Log.d("Dalmevik", "重新加载员工身份" + UserManager.getInstance().getUserModel().getUserID() + "---" + UserManager.getInstance().getUserModel().getCommunityID());
        //获取员工信息
        new NetService().GetStaffInfo(UserManager.getInstance().getUserModel().getUserID(), UserManager.getInstance().getUserModel().getCommunityID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // A null or empty response is ignored, leaving the stored staff list unchanged.
                if (s != null && !s.equals("")) {
                    try {
                        Log.d("Dalmevik", "获取员工身份JSON：" + s);
                        officetypeModel model = new Gson().fromJson(s, officetypeModel.class);
                        UserModel userModel = new UserModel();
                        JSONObject jsondata = new JSONObject(s);
                        // The value is discarded, but a missing Status throws JSONException and
                        // skips the save.
                        jsondata.getInt("Status");
                        List<StaffListModel> staffListModels = new ArrayList<>();
                        //获取本地存储的数据
                        userModel = UserManager.getInstance().getUserModel();
                        // The status comes from the Gson model, while the identity fields come
                        // from the org.json copy of the same response.
                        if (model.getStatus() == 1) {
                            // This runs before the null check on model.getData(), so a Data value
                            // that is not an object throws, and nothing is saved.
                            JSONObject jsonArray = jsondata.getJSONObject("Data");

                            // At most one staff entry is built, tagged with the stored user and
                            // community IDs. The CHANGE_COMMUNITY event carries 1 when the user
                            // holds a staff identity.
                            if (model.getData() != null) {//如果有身份服务信息则加入列表

                                StaffListModel staffListModel = new StaffListModel();
                                staffListModel.setCommunityID(userModel.getCommunityID());
                                staffListModel.setUserID(userModel.getUserID());
                                staffListModel.setIdentityID(jsonArray.getString("IdentityID"));
                                staffListModel.setIdentityTypes(jsonArray.getString("IdentityTypes"));
                                staffListModels.add(staffListModel);
                                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY, null, 1));
                            }
                        } else {//需要重新加入该社区
                            // Any status other than 1 posts CHANGE_COMMUNITY with 0.
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY, null, 0));

                        }
                        // The stored staff list is replaced, not merged, so status 1 without Data,
                        // or a failing status, leaves it empty.
                        userModel.setStaffList(staffListModels);
                        Log.d("Dalmevik", "员工组数量：" + staffListModels.size());

                        UserManager.getInstance().save(userModel);
                    } catch (JSONException e) {

                        Log.d("Dalmevik", "获取员工身份异常：" + e.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, and the stored profile keeps its previous staff list.
                Log.d("Dalmevik", "获取员工身份异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
