/*
 * Lets the signed-in user view and edit a personal profile. initView binds the widgets and hides
 * sections by user type, initData fetches the profile with GetMyInfo and fills the form, and the
 * radio groups keep sex, isCommunity and relative in fields that submit reads. Submitting
 * validates the form, writes the values onto the UserManager model, sends UpdateMyInfo, and on a
 * positive Status saves that model, posts an update event and closes. The community and building
 * pickers load a list into models, show it in a bottom dialog, and receive the chosen item back as
 * a ClickEvent in onEventMainThread. Touches outside a focused EditText hide the keyboard.
 */
package com.dalmevik.splife.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MenuAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.CommunityListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetService_Z;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *个人基本信息
 *
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    //请输入6~12位密码
    private TextView view_youke;
    //新密码
    private LinearLayout  pwd_youke;
    //确认密码
    private LinearLayout  pwdconf_youke;
    //密码
    private EditText  etPass_youke;
    //确认密码
    private EditText  etConfirmPass_youke;
    /**
     * Of these, only etName, etPhone, etEducation, etWorkSpace, etWork, etElement and etDecoration
     * feed the values that updateMyInfo sends; etName, etPhone, etEducation, etWorkSpace and
     * etWork are also filled from the loaded profile.
     */
    private EditText etName, etPhone, etEducation, etWorkSpace, etWork,
            etElement, etMark, etCarCard, etDecoration;
    private RadioGroup rgSex, rgHouse, rgRelative;
    private RadioButton rbMan, rbGirl, rbHospital, rbLobby, rbSelf, rbCouple, rbChildren, rbParent, rbRent;
    /**
     * tvBirthDate holds the birthday as text, filled from the profile or from the date picker; an
     * empty text blocks submit.
     */
    private TextView tvBirthDate, tvComminty, tvBuilding;
    private TextView btnSubmit;
    //业主信息
    private View vInhabitant;
    private RelativeLayout ReStaffCom;
    //员工信息
    private TextView etStaffCom;
    /**
     * adapter and recycleView are replaced each time show opens the picker dialog.
     */
    private MenuAdapter adapter;
    private RecyclerView recycleView;
    private int size;
    /**
     * models holds whichever list was fetched last, communities or buildings, and is what show
     * hands to the adapter.
     */
    private List<CommunityListModel> models = new ArrayList<>();
    /**
     * relative is 1 to 5 from rbSelf, rbCouple, rbChildren, rbParent or rbRent, and 0 until one is
     * picked or when onCheckedChanged gets an unlisted id.
     */
    private int relative = 0;
    /**
     * communityId stays empty until a COMMUNITY_ID event arrives, and the building picker refuses
     * to open while it is empty.
     */
    private String communityId = "", communityName = "", buildingName = "", buildingId = "";
    // 0 : 表示保密
    private int sex = 0;
    /**
     * isCommunity is 1 for rbHospital and 0 for rbLobby, which is also its default.
     */
    private int isCommunity = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "个人基本信息");
        view_youke= (TextView) findViewById(R.id.tx_youke);
        pwd_youke=(LinearLayout)findViewById(R.id.pwd_youke);
        pwdconf_youke=(LinearLayout)findViewById(R.id.pwdconf_youke);
        etPass_youke = (EditText) findViewById(R.id.etPass_youke);
        etConfirmPass_youke = (EditText) findViewById(R.id.etConfirmPass_youke);
        etName = (EditText) findViewById(R.id.etName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etEducation = (EditText) findViewById(R.id.etEducation);
        etWorkSpace = (EditText) findViewById(R.id.etWorkSpace);
        etWork = (EditText) findViewById(R.id.etWork);
        etElement = (EditText) findViewById(R.id.etElement);
        etMark = (EditText) findViewById(R.id.etMark);
        etCarCard = (EditText) findViewById(R.id.etCarCard);
        etDecoration = (EditText) findViewById(R.id.etDecoration);
        rgSex = (RadioGroup) findViewById(R.id.rgSex);
        rgHouse = (RadioGroup) findViewById(R.id.rgHouse);
        rgRelative = (RadioGroup) findViewById(R.id.rgRelative);
        rbMan = (RadioButton) findViewById(R.id.rbMan);
        rbGirl = (RadioButton) findViewById(R.id.rbGirl);
        rbHospital = (RadioButton) findViewById(R.id.rbHospital);
        rbLobby = (RadioButton) findViewById(R.id.rbLobby);
        rbSelf = (RadioButton) findViewById(R.id.rbSelf);
        rbCouple = (RadioButton) findViewById(R.id.rbCouple);
        rbChildren = (RadioButton) findViewById(R.id.rbChildren);
        rbParent = (RadioButton) findViewById(R.id.rbParent);
        rbRent = (RadioButton) findViewById(R.id.rbRent);
        tvBirthDate = (TextView) findViewById(R.id.tvBirthDate);
        tvComminty = (TextView) findViewById(R.id.tvComminty);
        tvBuilding = (TextView) findViewById(R.id.tvBuilding);
        tvComminty.setOnClickListener(this);
        btnSubmit = (TextView) findViewById(R.id.btn_Submit);
        vInhabitant = findViewById(R.id.view_inhabitant);
        ReStaffCom = (RelativeLayout) findViewById(R.id.ReStaffCom);
        //员工信息
        etStaffCom=(TextView)findViewById(R.id.etStaffCom);
        //判断员工 UIsStaff   1:是 ，0：否
        if(1==UserManager.getInstance().getUserModel().getIsStaff()) {
            vInhabitant.setVisibility(View.GONE);
            ReStaffCom.setVisibility(View.GONE);
        }else {
            vInhabitant.setVisibility(View.GONE);
            ReStaffCom.setVisibility(View.GONE);
        }

        // A Utype of "1" hides the password hint and both password rows; every other Utype keeps
        // them. The same "1" check gates the community and building pickers in onClick.
        if(  "1".equals(UserManager.getInstance().getUserModel().getUtype())){
            pwd_youke.setVisibility(View.GONE);
            pwdconf_youke.setVisibility(View.GONE);
            view_youke.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData() {
        getUserInfo();
    }
    //获取用户信息
    private void getUserInfo() {
        NetService_Z netService = new NetService_Z();
        // The request is keyed by the stored user id; the reply fills the form only when Status is
        // positive, and errors are dropped without a message.
        netService.GetMyInfo(UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonModel<UserModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonModel<UserModel> s) {
                if (s.getStatus() > 0) {
                    Log.d("aaaa", "onNext: "+s.getData().toString());
                  UserModel model=  s.getData();
                    etName.setText(model.getUserName());
                    etPhone.setText(model.getPhone());
                    // Sex 1 checks rbMan and 2 checks rbGirl; any other value leaves both
                    // unchecked, so sex stays 0 and submit asks for a choice. Checking a button
                    // inside rgSex also reaches onCheckedChanged once the group listener is
                    // registered, which is how the loaded value gets into sex.
                    if (1==model.getSex()){
                      rbMan.setChecked(true);
                    }else if (2==model.getSex()){
                      rbGirl.setChecked(true);
                    }
                    // A null field is shown as an empty field.
                    tvBirthDate.setText(model.getBirthday() == null ? "" : ""+model.getBirthday());
                    etEducation.setText(model.getEducation() == null ? "" : ""+model.getEducation());
                    etWorkSpace.setText(model.getWorkunit() == null ? "" : ""+model.getWorkunit());
                    etWork.setText(model.getJobPosition() == null ? "" : ""+model.getJobPosition());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 更新信息
     */
    private void updateMyInfo() {

        UserManager.getInstance().GetToken();
        String userName = etName.getText().toString();
        String userPhone = etPhone.getText().toString();

        String userPass = etPass_youke.getText().toString().trim();
        String  userCheckPass =etConfirmPass_youke.getText().toString().trim();


        String userNo = etWorkSpace.getText().toString();
        String userEmail = etWork.getText().toString();
        String StaffCompay = etElement.getText().toString();

        String edu = etMark.getText().toString();
        String birthday = tvBirthDate.getText().toString();
        // userModel is the object UserManager returns; the setters below write onto it before the
        // request, and UserManager.save is called with it only after a positive Status.
        UserModel userModel = UserManager.getInstance().getUserModel();
        // The checks run in order and stop at the first failure with a toast, so nothing is sent
        // until name, phone, phone format, sex and birthday all pass.
        if (StringUtil.isEmpty(userName)) {
            showToast("姓名不能为空");
        } else if (StringUtil.isEmpty(userPhone)) {
            showToast("手机号码不能为空");
        }  else if (!StringUtil.checkMobileNO(userPhone)) {
            showToast("手机号码格式不正确");
        }
        else if (sex == 0) {
            showToast("请选择性别");
        }else if (birthday.equals("")) {
            showToast("请点击选择您的生日");
        } else {
            NetService_Z netService = new NetService_Z();
            userModel.setUserName(etName.getText().toString());
            userModel.setPhone(etPhone.getText().toString());
            userModel.setSex(sex);
            userModel.setBirthday(tvBirthDate.getText().toString());
            userModel.setEducation(etEducation.getText().toString());
            userModel.setUserDesc(etDecoration.getText().toString());
            // etElement is sent as the building unit and etDecoration as the user description.
            userModel.setBuildingUnit(etElement.getText().toString());
            userModel.setWorkunit(etWorkSpace.getText().toString());
            userModel.setJobPosition(etWork.getText().toString());
            // The reply arrives as a raw JSON string and is parsed in onNext.
            netService.UpdateMyInfo(userModel, UserManager.getInstance().getUserModel().getToken(), new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Status above 0 means success; otherwise the server text in SuccessStr is
                        // shown and the screen stays open. A reply that is not valid JSON or lacks
                        // Status or SuccessStr only prints the stack trace.
                        if (jsonObject.getInt("Status") > 0) {
                            UserManager.getInstance().save(userModel);
                            showToast("修改成功！");
                            // Subscribers receive UpdateUserInfoSussess with null extras before
                            // finish closes the screen.
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateUserInfoSussess, null, null));
                            finish();
                        } else {
                            showToast(jsonObject.getString("SuccessStr"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showToast("网络异常");
                }

                @Override
                public void onComplete() {

                }
            });

        }


    }

    @Override
    protected void initListener() {
        btnSubmit.setOnClickListener(this);
        tvBuilding.setOnClickListener(this);
        tvBirthDate.setOnClickListener(this);
        // Tapping the password field shows its length rule as a toast.
        etPass_youke.setOnClickListener(this);

      // One handler serves all three radio groups; onCheckedChanged tells them apart by the
      // checked button id alone.
      rgSex.setOnCheckedChangeListener(this);
      rgHouse.setOnCheckedChangeListener(this);
      rgRelative.setOnCheckedChangeListener(this);
        vInhabitant.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Submit:
                //提交数据
                updateMyInfo();
                break;
            case R.id.etPass_youke:
                showToast("请输入6~12位密码");
                break;
            case R.id.tvBirthDate:
                //选择时间 birthday
              final Calendar calendar = Calendar.getInstance();
              DatePickerDialog datePickerDialog = new DatePickerDialog(
                      this,
                      new DatePickerDialog.OnDateSetListener() {
                          @Override
                          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                              //选中的时间
                              String siftTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth ;
                              tvBirthDate.setText(siftTime);
                              tvBirthDate.setTextColor(getResources().getColor(R.color.grey_800));
                          }
                      },
                      calendar.get(Calendar.YEAR),
                      calendar.get(Calendar.MONTH),
                      calendar.get(Calendar.DAY_OF_MONTH));
              datePickerDialog.show();
              break;
            case R.id.tvComminty:
                // Only Utype "1" can pick a community; doing so resets the building label before
                // the list loads.
                if(  "1".equals(UserManager.getInstance().getUserModel().getUtype())){
                tvBuilding.setText("楼号：");
                getCommunityList();
                }
                break;
            case R.id.tvBuilding:
                if(  "1".equals(UserManager.getInstance().getUserModel().getUtype())){
                // communityId is empty until a COMMUNITY_ID event, so a community must be chosen
                // before the building list loads.
                if (communityId.length() == 0) {
                    showToast("请先选择小区");
                } else {
                    getBuildingList();
                }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rbMan:
                sex = 1;
                break;
            case R.id.rbGirl:
                sex = 2;
                break;
            // rbGirlS maps to 0, the same value as no choice, which submit rejects.
            case R.id.rbGirlS:
                sex = 0;
                break;
            case R.id.rbHospital:
                isCommunity = 1;
                break;
            case R.id.rbLobby:
                isCommunity = 0;
                break;
            case R.id.rbSelf:
                relative = 1;
                break;
            case R.id.rbCouple:
                relative = 2;
                break;
            case R.id.rbChildren:
                relative = 3;
                break;
            case R.id.rbParent:
                relative = 4;
                break;
            case R.id.rbRent:
                relative = 5;
                break;
            // Any unlisted id, such as -1 when a group is cleared, resets relative to 0, whichever
            // group fired.
            default:
                relative = 0;
                break;
        }
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        // The base handler runs first for every event type.
        super.onEventMainThread(event);
        switch (event.type) {
            case COMMUNITY_ID:
                // event.data is cast to CommunityListModel, so COMMUNITY_ID and BUILDING_ID events
                // must carry one.
                CommunityListModel model = (CommunityListModel) event.data;
                // The numeric community id is kept as text; once non-empty it unlocks the building
                // picker.
                communityId = String.valueOf(model.getCommunityID());
                communityName = model.getCommunityName();
                tvComminty.setText("小区：" + model.getCommunityName());
                break;
            case BUILDING_ID:
                CommunityListModel model1 = (CommunityListModel) event.data;
                // Picking a building stores its id and title and leaves communityId unchanged.
                buildingId =  model1.getBuildingID();
                buildingName =  model1.getBuildingTitle();
                tvBuilding.setText("楼号：" + model1.getBuildingTitle());
                break;
            default:
                break;
        }
    }

    /**
     * 弹出地点选择菜单
     */
    public void show(boolean showMenu) {
        // A new dialog and adapter are built on each call, and the adapter receives the dialog it
        // sits in.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        recycleView = (RecyclerView) contentView.findViewById(R.id.recycleViewMenu);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        recycleView.setHasFixedSize(true);
        adapter = new MenuAdapter(dialog);
        recycleView.setAdapter(adapter);
        // showMenu is true for the community list and false for the building list; both branches
        // load the current models, and only the adapter flag differs.
        if (showMenu) {
            adapter.getFlag(true);
            adapter.replaceAll(models);
        } else {
            adapter.getFlag(false);
            adapter.replaceAll(models);
        }
        // Full screen width plus bottom gravity turns the dialog into a full-width sheet anchored
        // to the bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();//显示对话框
    }

    //小区列表
    private void getCommunityList() {
        // The loading indicator is cancelled in both onNext and onError.
        showLoading(getString(R.string.load_more));
        NetService netService = new NetService();
        netService.registCommunity(new Observer<CommonList<CommunityListModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonList<CommunityListModel> s) {
                cancelLoading();
                // A null or empty list, or a non-positive Status, shows a toast and leaves models
                // unchanged, so no picker opens.
                if (s.getData() != null && s.getData().size() > 0 && s.getStatus()>0) {
                    models = s.getData();
                    show(true);
                } else {
                    showToast("该小区下没有楼宇");
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //楼号
    private void getBuildingList() {
        showLoading(getString(R.string.load_more));
        NetService netService = new NetService();
        netService.registBuilding(communityId, new Observer<CommonList<CommunityListModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonList<CommunityListModel> s) {
                cancelLoading();
                if (s.getData() != null && s.getData().size() > 0 && s.getStatus()>0) {
                    models = s.getData();
                    show(false);
                } else {
                    showToast("该小区下没有楼宇");
                    // An empty building list also resets the building label.
                    tvBuilding.setText("楼号：");
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the keyboard is hidden when the focused view is an EditText and the touch
        // lands outside it; the touch is then dispatched as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View deView = getCurrentFocus();
            if ((this.isShouldHideInput(deView, event))) {
                InputMethodManager inputMethodManager = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(deView.getWindowToken(), 0);
                }

            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions skip the base method and go to the window first, falling back to
        // onTouchEvent when no view consumes them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null focus or a focused view that is not an EditText never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. For an EditText
            // at left 40, top 200, width 300, height 60, a touch at (100, 230) keeps the keyboard
            // and one at (100, 300) hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
