/*
 * Runs the sign-up form for residents and staff, checks the input and sends it with
 * NetService.register. The identity group decides which address fields are shown and required. The
 * relation group switches between two paths: the user registering themselves picks a community and
 * building from bottom-sheet lists, while a relative or tenant enters an invite code whose lookup
 * fills the address. List picks and scanned codes come back through onEventMainThread, which
 * updates the shared communityId and buildingId that register() later sends. The SMS code is
 * requested through NetService_Z and starts a sixty-second lockout on the resend button.
 */
package com.dalmevik.splife.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MenuAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommunityListModel;
import com.dalmevik.splife.model.InvideInfoModel;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetService_Z;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "RegisterActivity";
    private TextView tvCode;
    private TextView btn_login;
    private EditText etName;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPass;
    private EditText etConfirmPass;
    private EditText etWorkSpace;
    private EditText etPersonCode;
    private EditText etService;
    private EditText etCarCard;
    private EditText etElement;
    private EditText etMark;
    private EditText etInviteCode;
    private RadioGroup rgRelative;
    private RadioGroup rgSex;
    private RadioGroup rgShenfen;
    private RadioButton rbSelf; // 本人
    private RadioButton rbMan;
    private RadioButton rbGirl;
    private RadioButton rbCouple;//配偶/另一半
    private RadioButton rbChildren;//子女
    private RadioButton rbParent;//父母
    private RadioButton rbRent;//租客
    private RadioButton rbStaff; //员工
    private RadioButton rbInhabitant;//居民
    private TextView tvComminty; //小区
    private TextView tvBuilding; // 楼号
    private ImageView ivNeighborhoodsRight;
    private ImageView ivBuildRight;
    private TextView tvGetInviteCode;
    private View vInhabitant;//居民
    private View vInhabitant1;//居民
    private View divideCommunity;//小区分割线
    private TextView tvScanCode;
    /**
     * Relation code sent to the server, as assigned in onCheckedChanged: 1 self, 2 spouse, 3
     * child, 4 parent, 5 tenant, and 0 for staff.
     */
    private int relative = 1; // 关系 1：本人 2：配偶
    /**
     * Set to 1 for the male button and 2 for the female button, and passed unchanged to register.
     */
    private int sex = 1; // 性别
    private MenuAdapter adapter;
    private RecyclerView recycleView;
    /**
     * One list shared by both pickers: each fetch in getCommunityList or getBuildingList replaces
     * it, and show() displays whatever was fetched last.
     */
    private List<CommunityListModel> models = new ArrayList<>();//列表数据
    /**
     * Kept as a string and parsed with Integer.parseInt before sending. "0" means no community
     * chosen, and getCode rejects it. Staff mode sets it to "", which register replaces with "1".
     */
    private String communityId = "0";
    private String buildingId = "0";
    /**
     * Inviting user's ID, taken from the first record of an invite-code lookup. It stays 0 unless
     * a lookup succeeded, and it is always sent with register.
     */
    private int upUserID;
    /**
     * 0 for resident and 1 for staff. Only residents must fill in community, building, unit and
     * door number.
     */
    private  int isStaff;
    /**
     * Also false in staff mode, so the building picker and invite-driven address fill are limited
     * to the resident self path and the resident-relative path respectively.
     */
    private boolean isSelf = true; //false 代表是邀请码
    private int staffRelationID;
    private StaffListModel staffListModel; //员工列表。

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "注册");
        tvCode = (TextView) findViewById(R.id.tvCode);
        btn_login = (TextView) findViewById(R.id.btn_login);
        etName = (EditText) findViewById(R.id.etName);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        etPass = (EditText) findViewById(R.id.etPass);
        etConfirmPass = (EditText) findViewById(R.id.etConfirmPass);
        etWorkSpace = (EditText) findViewById(R.id.etWorkSpace);
        etPersonCode = (EditText) findViewById(R.id.etPersonCode);
        etService = (EditText) findViewById(R.id.etService);
        etCarCard = (EditText) findViewById(R.id.etCarCard);
        etElement = (EditText) findViewById(R.id.etElement);
        etMark = (EditText) findViewById(R.id.etMark);
        rgRelative = (RadioGroup) findViewById(R.id.rgRelative);
        rbSelf = (RadioButton) findViewById(R.id.rbSelf);
        rbCouple = (RadioButton) findViewById(R.id.rbCouple);
        rbChildren = (RadioButton) findViewById(R.id.rbChildren);
        rbParent = (RadioButton) findViewById(R.id.rbParent);
        rbRent = (RadioButton) findViewById(R.id.rbRent);

        ivNeighborhoodsRight = (ImageView) findViewById(R.id.ivNeighborhoodsRight);
        ivBuildRight = (ImageView) findViewById(R.id.ivBuildRight);
        tvComminty = (TextView) findViewById(R.id.tvComminty);
        tvBuilding = (TextView) findViewById(R.id.tvBuilding);
        etInviteCode = (EditText) findViewById(R.id.etInviteCode);
        tvGetInviteCode = (TextView) findViewById(R.id.tvGetCode);
        tvScanCode = (TextView) findViewById(R.id.tvScanCode);
        etInviteCode.addTextChangedListener(textWatcher);
        rgSex = (RadioGroup) findViewById(R.id.rgSex);
        rbMan = (RadioButton) findViewById(R.id.rbMan);
        rbGirl = (RadioButton) findViewById(R.id.rbGirl);

        rgShenfen = (RadioGroup) findViewById(R.id.rgshenfen);
        rbStaff = (RadioButton) findViewById(R.id.rbStaff);
        rbInhabitant = (RadioButton) findViewById(R.id.rbInhabitant);
        vInhabitant = findViewById(R.id.view_inhabitant);
        vInhabitant1 = findViewById(R.id.view_inhabitant_1);
        divideCommunity = findViewById(R.id.comminty_divide);
    }


    /**
     * 判断是居民还是员工 0：居民 1: 员工
     * 员工不需要填写地址 居民需要填写地址
     */

    @Override
    protected void initData() {
        // Defaults match the field initialisers sex = 1 and relative = 1, so the state is
        // consistent even if no change callback fires here.
        rgSex.check(R.id.rbMan);
        rgRelative.check(R.id.rbSelf);
        tvComminty.setText(getIntent().getStringExtra("CommunityName"));
        // A missing extra gives 0 and so "0", the "no community" marker. Example: CommunityID 12
        // gives "12", and the name label shows the passed name.
        communityId = String.valueOf(getIntent().getIntExtra("CommunityID", 0));
        // 0 selects resident and 1 selects staff. Any other value leaves the identity group
        // unchecked.
        int isHost = getIntent().getIntExtra("shenfen", 0);
        if (isHost == 0) {
            rgShenfen.check(R.id.rbInhabitant);
        } else if (isHost == 1) {
            rgShenfen.check(R.id.rbStaff);
            // Calling the handler directly applies staff mode in full. Doing so clears the
            // community label and sets communityId to "", so a community passed in the intent is
            // dropped for staff.
            onCheckedChanged(rgShenfen, R.id.rbStaff);
        }
    }

    @Override
    protected void initListener() {
        tvCode.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        ivNeighborhoodsRight.setOnClickListener(this);
        ivBuildRight.setOnClickListener(this);
        findViewById(R.id.layoutNeighborhoods).setOnClickListener(this);
        findViewById(R.id.layoutBuild).setOnClickListener(this);
        rgRelative.setOnCheckedChangeListener(this);
        tvGetInviteCode.setOnClickListener(this);
        tvScanCode.setOnClickListener(this);
        rgSex.setOnCheckedChangeListener(this);
        rgShenfen.setOnCheckedChangeListener(this);
    }

    /**
     * Counts down 60 seconds in one-second ticks. For example, a tick with 59000 ms left shows 59
     * s. The button stays disabled until onFinish restores its label.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvCode.setText("已发送(" + l / 1000 + "s)");
            tvCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvCode.setEnabled(true);
            tvCode.setText("获得验证码");
        }
    };

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etPhone.getText().toString().trim();

        if (StringUtil.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        // The same phone checks run again in register, because the number may be edited after the
        // code is sent.
        if (!StringUtil.checkMobileNO(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        // The request carries the community as an int, so both a real ID and a visible community
        // name are required first.
        if (communityId.equals("0") || tvComminty.getText().toString().trim().length() <= 0) {
            showToast("请先选择小区.");
            return;
        }

        NetService_Z netService_z = new NetService_Z();
        showLoading("正在获取验证码...");
        // The reply is a raw JSON string. A positive Status means the code was sent; otherwise the
        // server's SuccessStr text is shown. A malformed reply is only printed, with the loading
        // dialog already closed.
        netService_z.GetCode(phone, 1, Integer.parseInt(communityId), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(String str) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int status = jsonObject.getInt("Status");
                    if (status > 0) {
                        // The lockout starts only after the server accepts, so a rejected or
                        // failed request leaves the button usable.
                        timer.start();
                    } else {
                        showToast(jsonObject.getString("SuccessStr"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast(e.getMessage());
            }
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCode:
                getCode();
                break;
            case R.id.btn_login:
                register();
                break;
            case R.id.tvScanCode:
                RouteManager.getInstance().toCaptureActivity(RegisterActivity.this, 0);
                break;
            case R.id.tvGetCode:
                // The manual check accepts any non-empty text, while the text watcher and the scan
                // result only act on exactly 8 characters.
                if (etInviteCode.getText().toString().length() > 0) {
                    checkInviteCode(etInviteCode.getText().toString());
                } else {
                    Toast.makeText(this, "请输入邀请码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivNeighborhoodsRight:
            case R.id.layoutNeighborhoods:
                // The community list opens for self-registration or for staff. For relatives the
                // community comes from the invite code instead.
                if (isSelf || isStaff == 1) {
                    getCommunityList();
                }
                break;
            case R.id.ivBuildRight:
            case R.id.layoutBuild:
                // The building picker is only available in self mode. Only an empty communityId
                // counts as missing here.
                if (isSelf) {
                    if (!StringUtil.isEmpty(communityId)) {
                        getBuildingList();
                    } else {
                        showToast("请先选择小区");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Fields are checked in a fixed order, and the first failure shows one toast and returns. The
     * order is: name; then, for residents only, community label, building label, unit and door
     * number; then ID card format, phone, SMS code, password pair and, for resident relatives, the
     * invite code.
     */
    private void register() {
        final String name = etName.getText().toString().trim();//姓名
        final String phone = etPhone.getText().toString().trim();//手机
        String code = etCode.getText().toString().trim();
        String pass = etPass.getText().toString().trim();
        String confirmPass = etConfirmPass.getText().toString().trim();
        String workSpace = etWorkSpace.getText().toString().trim();
        String personCode = etPersonCode.getText().toString().trim();
        String service = etService.getText().toString().trim();
        String carCard = etCarCard.getText().toString().trim();
        String element = etElement.getText().toString().trim();
        String mark = etMark.getText().toString().trim();
        String inviteCode = etInviteCode.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        if (isStaff == 0 && StringUtil.isEmpty(tvComminty.getText().toString())) {
            showToast("小区不能为空");
            return;
        }
        if (isStaff == 0 && StringUtil.isEmpty(tvBuilding.getText().toString())) {
            showToast("楼号不能为空");
            return;
        }
        if (isStaff == 0 && StringUtil.isEmpty(element)) {
            showToast("单元不能为空");
            return;
        }
        if (isStaff == 0 && StringUtil.isEmpty(mark)) {
            showToast("门牌号不能为空");
            return;
        }

        // The ID card number is optional and is format-checked only when something was typed.
        if (!StringUtil.isEmpty(personCode) && !StringUtil.IsIDcard(personCode)) {
            showToast("身份证号码格式不正确");
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        if (!StringUtil.checkMobileNO(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        if (StringUtil.isEmpty(pass)) {
            showToast("密码不能为空");
            return;
        }
        if (StringUtil.isEmpty(confirmPass)) {
            showToast("确认密码不能为空");
            return;
        }
        // Both passwords are compared after trimming, so surrounding spaces never cause a
        // mismatch.
        if (!pass.equals(confirmPass)) {
            showToast("密码输入不一致");
            return;
        }
        // Staff have isSelf false too, but isStaff == 1 skips this check, so only resident
        // relatives must supply a code.
        if (isStaff == 0 && !isSelf && StringUtil.isEmpty(inviteCode)) {
            showToast("邀请码不能为空");
            return;
        }
        showLoading(getResources().getString(R.string.load_more));
        // Staff who never picked a community leave communityId as "", which would make
        // Integer.parseInt throw. It becomes "1" instead. "0" is not replaced and is sent as 0.
        if (communityId.length() <= 0) {
            communityId = String.valueOf(1);
        }

        // Both the building label and buildingId are sent. The current token comes from
        // UserManager, and upUserID from the last successful invite lookup.
        new NetService().register(name, sex, isStaff, phone, workSpace, tvBuilding.getText().toString(), buildingId, Integer.parseInt(communityId), service, relative, element, mark, personCode, pass, carCard, UserManager.getInstance().GetToken(),
                inviteCode, upUserID, code, 1, new Observer<CommonList<UserModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disabling the button at subscribe time blocks a second submit while the
                        // request runs. onError and onComplete turn it back on, and success closes
                        // the screen.
                        btn_login.setEnabled(false);
                    }

                    @Override
                    public void onNext(CommonList<UserModel> userModelCommonList) {
                        cancelLoading();
                        // Success needs a non-null, non-empty data list and a positive status.
                        // Anything else shows the server's SuccessStr message.
                        if (userModelCommonList.getData() != null && userModelCommonList.getData().size() > 0 && userModelCommonList.getStatus() > 0) {
                            showToast("注册成功");
                            finish();
                        } else {
                            showToast(userModelCommonList.getSuccessStr());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        btn_login.setEnabled(true);
                        cancelLoading();
                        showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {
                        btn_login.setEnabled(true);
                    }
                });


    }

    /**
     * 检查邀请码.
     */
    private void checkInviteCode(String inviteCode) {
        if (inviteCode.length() > 0) {
            new NetService().invideAddress(inviteCode, new Observer<CommonList<InvideInfoModel>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    showLoading("正在加载邀请码信息");
                }

                @Override
                public void onNext(CommonList<InvideInfoModel> invideInfoModelCommonList) {
                    // Only the first record is used. A positive status with an empty list changes
                    // nothing.
                    if (invideInfoModelCommonList.getStatus() > 0) {

                        if (invideInfoModelCommonList.getData().size() > 0) {
                            // The address is applied only if the relation is still non-self when
                            // the reply arrives, so switching back to self meanwhile leaves the
                            // fields empty.
                            if (!isSelf) {
                                tvComminty.setText(invideInfoModelCommonList.getData().get(0).getCommunityName());
                                tvBuilding.setText(invideInfoModelCommonList.getData().get(0).getBuildingNo());
                                etElement.setText(invideInfoModelCommonList.getData().get(0).getBuildingUnit());
                                etMark.setText(invideInfoModelCommonList.getData().get(0).getDoorplate());
                                upUserID = invideInfoModelCommonList.getData().get(0).getUserID();
                                buildingId = String.valueOf(invideInfoModelCommonList.getData().get(0).getBuildingID());
                                communityId = String.valueOf(invideInfoModelCommonList.getData().get(0).getCommunityID());
                            }
                        }


                    } else {
                        // A rejected code in relative mode empties the address fields again, so no
                        // stale address from an earlier code is submitted.
                        if (!isSelf) {
                            showToast("邀请码错误");
                            clearSelf();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A network failure clears the address fields whatever the current relation
                    // is.
                    e.printStackTrace();
                    showToast("网络异常");
                    cancelLoading();
                    clearSelf();
                }

                @Override
                public void onComplete() {
                    // On the success path the loading dialog is closed here, because onNext does
                    // not close it.
                    cancelLoading();
                }
            });
        }
    }


    /**
     * 邀请码检测
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The lookup fires only when the text is exactly 8 characters long, for example on
            // typing the eighth character or pasting 8 at once. A ninth character triggers
            // nothing.
            if (s.toString().length() == 8) {
                checkInviteCode(s.toString());
            }
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One handler serves all three groups and tells them apart by group identity. More than
        // one block can run only if the same group matched, which cannot happen.
        if (rgRelative == group) {
            // Self mode hides the invite rows, unlocks unit and door number for typing, and clears
            // the address and invite code so that nothing filled from a code remains.
            if (rbSelf.isChecked()) {
                relative = 1;
                findViewById(R.id.vInviteCode).setVisibility(View.GONE);
                findViewById(R.id.vInviteCode1).setVisibility(View.GONE);
                etElement.setEnabled(true);
                etMark.setEnabled(true);
                isSelf = true;
                etInviteCode.setText("");
                tvComminty.setText("");
                tvBuilding.setText("");
                etElement.setText("");
                etMark.setText("");
            } else if (rbParent.isChecked()) {
                //父母
                clearSelf();
                relative = 4;
                isSelf = false;
            } else if (rbRent.isChecked()) {
                //租客
                clearSelf();
                relative = 5;
                isSelf = false;
            } else if (rbChildren.isChecked()) {
                //子女
                clearSelf();
                relative = 3;
                isSelf = false;
            } else if (rbCouple.isChecked()) {
                //配偶
                clearSelf();
                relative = 2;
                isSelf = false;

            }

        }
        if (group == rgShenfen) {
            // Resident mode restores the self-registration defaults and shows the address block.
            if (checkedId == R.id.rbInhabitant) {
                //居民
                isStaff = 0;
                //显示居民信息
                vInhabitant.setVisibility(View.VISIBLE);
                vInhabitant1.setVisibility(View.VISIBLE);
                //分割线隐藏
                divideCommunity.setVisibility(View.GONE);
                //默认选中本人
                rbSelf.setChecked(true);
                relative = 1;
                //隐藏邀请码
                findViewById(R.id.vInviteCode).setVisibility(View.GONE);
                findViewById(R.id.vInviteCode1).setVisibility(View.GONE);
                etElement.setEnabled(true);
                etMark.setEnabled(true);
                isSelf = true;
                etInviteCode.setText("");
                //小区清除所有数据，包括楼栋
                tvComminty.setText("");
                tvBuilding.setText("");
                etElement.setText("");
                etMark.setText("");
            } else if (checkedId == R.id.rbStaff) {
                //员工
                isSelf = false;
                // Staff mode empties both IDs, so register falls back to community 1 unless a
                // community is picked from the list, which staff may still open.
                clearSelf();
                buildingId = "";
                communityId = "";
                //默认是本人
                rbSelf.setChecked(true);
                //清除内容
                etInviteCode.setText("");
                //1:本人 2：配偶 3.子女 4.父母 5.租户 0: 员工
                relative = 0;
                //0:居民 1：员工
                isStaff = 1;
                //隐藏居民信息
                vInhabitant.setVisibility(View.GONE);
                vInhabitant1.setVisibility(View.GONE);
                //显示分割线
                divideCommunity.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rbOther) {
                // The third identity option hands off to TouristRegisterActivity and closes this
                // screen, so no state here carries over.
                startActivity(new Intent(RegisterActivity.this, TouristRegisterActivity.class));
                finish();
            }
        }

        if (rgSex == group) {
            if (checkedId == R.id.rbMan) {
                sex = 1;
            } else if (checkedId == R.id.rbGirl) {
                sex = 2;
            }
        }
    }

    /**
     * Switches the form to the invite-code layout and empties every address field. It is used when
     * choosing a relative relation or staff, and after a rejected or failed code lookup.
     */
    private void clearSelf() {
        //显示邀请码
        findViewById(R.id.vInviteCode).setVisibility(View.VISIBLE);
        findViewById(R.id.vInviteCode1).setVisibility(View.VISIBLE);
        etElement.setEnabled(false);
        etMark.setEnabled(false);
        tvComminty.setText("");
        tvBuilding.setText("");
        etElement.setText("");
        etMark.setText("");
    }

    /**
     * Builds a full-width bottom sheet listing the current models. The flag tells MenuAdapter
     * whether the rows are communities or buildings. The adapter receives the dialog itself.
     */
    public void show(boolean isCommunity) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        recycleView = (RecyclerView) contentView.findViewById(R.id.recycleViewMenu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RegisterActivity.this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setHasFixedSize(true);
        adapter = new MenuAdapter(dialog);
        recycleView.setAdapter(adapter);
        if (isCommunity) {
            adapter.getFlag(true);
            adapter.replaceAll(models);
        } else {
            adapter.getFlag(false);
            adapter.replaceAll(models);
        }
        // The layout params are read after dialog.setContentView because a view inflated with a
        // null parent has none until the dialog attaches it.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        // The base class handling runs first, and only the three pick and scan types are handled
        // here.
        super.onEventMainThread(event);
        switch (event.type) {
            // Picks made in the sheet come back as events; picking a different community clears a
            // building chosen earlier.
            case COMMUNITY_ID: {
                //获取小区信息成功
                CommunityListModel data = (CommunityListModel) event.data;
                String newCommunityId = String.valueOf(data.getCommunityID());
                if (!newCommunityId.equals(communityId)) {
                    buildingId = "0";
                    tvBuilding.setText("");
                }
                communityId = newCommunityId;
                tvComminty.setText(data.getCommunityName());
                break;
            }
            case BUILDING_ID: {
                //获取楼栋信息成功
                CommunityListModel data = (CommunityListModel) event.data;
                // The building ID arrives already as a string, and the title shown is the one
                // validated later as the building label.
                buildingId = data.getBuildingID();
                tvBuilding.setText(data.getBuildingTitle());
                break;
            }
            case CAPTURE_SCAN: {
                String code = (String) event.data;
                // A scan result is accepted only at exactly 8 characters, the same length the text
                // watcher uses. The code is placed in the field and looked up.
                if(!StringUtil.isEmpty(code) && code.length()==8){
                    //邀请码
                    etInviteCode.setText(code);
                    checkInviteCode(code);
                }else{
                    Toast.makeText(this, "二维码错误", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Loads all communities and opens the sheet in community mode. A null or empty list, or a
     * non-positive status, just closes the loading dialog with no sheet and no message.
     */
    private void getCommunityList() {
        showLoading(getString(R.string.load_more));
        new NetService().registCommunity(new Observer<CommonList<CommunityListModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<CommunityListModel> communityListModelCommonList) {
                cancelLoading();
                if (communityListModelCommonList.getData() != null && communityListModelCommonList.getData().size() > 0 && communityListModelCommonList.getStatus() > 0) {
                    models = communityListModelCommonList.getData();
                    show(true);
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

    /**
     * Loads the buildings of the current communityId into the shared list and opens the sheet in
     * building mode, with the same silent handling of an empty or failed result.
     */
    private void getBuildingList() {
        showLoading(getString(R.string.load_more));
        new NetService().registBuilding(communityId, new Observer<CommonList<CommunityListModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<CommunityListModel> communityListModelCommonList) {
                cancelLoading();
                if (communityListModelCommonList.getData() != null && communityListModelCommonList.getData().size() > 0 && communityListModelCommonList.getStatus() > 0) {
                    models = communityListModelCommonList.getData();
                    show(false);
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


}
