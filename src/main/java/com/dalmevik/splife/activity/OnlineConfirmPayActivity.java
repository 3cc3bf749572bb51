/*
 * Shows the bills a user chose to pay, lets them offset the total with yundou points and a payment
 * channel, then creates the order and confirms it. initView reads the intent extras and wires the
 * views, initData loads the bill list and the yundou balance in parallel, and the text watcher
 * keeps the shown total in step with the typed yundou. Pressing pay picks AddOrder or
 * AddOrder_Equal, which create the order on the server. WeChat results return through a
 * "PayResult" broadcast and payResultInterface, while full yundou deduction goes straight to
 * LoadOrder_Equal and UpdateOrder.
 */
package com.dalmevik.splife.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.dalmevik.library.utils.StringUtil;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.PaymentListAdapter;
import com.dalmevik.splife.common.AESOperator;
import com.dalmevik.splife.common.AesEncryptConfig;
import com.dalmevik.splife.common.AppVcodeManger;
import com.dalmevik.splife.common.GsonUtil;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.CommonModel;
import com.dalmevik.splife.model.HfkModel;
import com.dalmevik.splife.model.MyintegralModel;
import com.dalmevik.splife.model.OnlinePaymentListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.payutil.PayResultInterface;
import com.dalmevik.splife.payutil.WxPayUtil;
import com.dalmevik.splife.service.AesRequestDataModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetService_Z;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: OnlineConfirmPayActivity
 * @Description: 在线缴费/确认支付
 */
public class OnlineConfirmPayActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * 缴费清单列表
     */
    private RecyclerView recycleView;
    /**
     * 支付方式选择图标：汇付卡/支付宝/微信
     */
    private ImageView ivAilPay, ivCard, ivWeChat;
    /**
     * 多项缴费
     */
    private LinearLayout layoutLots;
    /**
     * 单项缴费
     */
    private LinearLayout layoutSingle;
    /**
     * 注意事项
     */
    private WebView tvAttention;
    /**
     * 单项支付价格
     */
    private TextView tvSinglePrice;
    /**
     * 单项支付账期
     */
    private TextView tvSingleDate;
    /**
     * 使用云豆缴费布局
     */
    private LinearLayout linyd;
    /**
     * 使用云豆缴费布局
     */
    private LinearLayout linyundou;
    /**
     * 使用云豆缴费的输入框
     */
    private EditText my_jifen;
    /**
     * 云豆规则
     */
    private TextView yundou_rule;
    /**
     * 使用的云豆数
     */
    private TextView my_payjifeng;
    /**
     * tvTotalPrice holds the amount still to pay after any yundou deduction and is rewritten on
     * every change to the yundou input.
     */
    private TextView tvTotalPrice, tvTitle,yudoutxt;

    private PaymentListAdapter paymentListAdapter;

    /**
     * Read from the intent. The only visible effect is that single mode shows or hides the cut-off
     * date row; both modes fill the list the same way.
     */
    private boolean isSingle;
    /**
     * A JSON array string from the intent whose objects each carry a ProjectID. It is parsed in
     * initData and also sent unchanged with every order.
     */
    private String ids = "";
    //汇付卡数据
    private ArrayList<HfkModel> mHfkDataList = new ArrayList<>();
    //支付方式 0汇付 1微信 2阿里
    private int PayType = 1;
    //扣款金额
    private String PayPrice;
    /**
     * Total of the bill list parsed from the list response's SuccessStr. onClick compares jifennum
     * against it to choose between a full and a partial deduction.
     */
    double mylife_price;
    /**
     * Money value of the yundou being used, derived as paypricejifeng / 100 with integer division,
     * so 250 yundou gives 2.
     */
    int jifennum;
    /**
     * Raw yundou count typed into my_jifen, updated by onTextChanged and by the order methods.
     */
    int paypricejifeng;
    /**
     * The user's yundou balance from getMyintegral. It stays 0 until that request succeeds, so the
     * input limits use 0 before then.
     */
    private int my_jifennum;
    /**
     * Balance left after the deduction, set just before an order is placed: 500 held minus 300
     * used gives 200.
     */
    int user_surplus;
    /**
     * Accumulates "name：precautions" for each bill, joined by double HTML line breaks, across the
     * whole list response.
     */
    private String string = "";

    /**
     * Binds views and reads the isSingle, ids and ProjectType extras. It also configures the
     * attention WebView and registers the pay-result receiver, which onDestroy must later
     * unregister.
     */
    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "物业缴费");
        my_jifen = (EditText) findViewById(R.id.my_jifen);

        isSingle = getIntent().getBooleanExtra("isSingle", false);
        ids = getIntent().getStringExtra("ids");
        // A missing extra gives 0, which falls into the branch that hides every yundou view.
        ProjectType = getIntent().getIntExtra("ProjectType", 0);
        my_payjifeng = (TextView) findViewById(R.id.my_payjifeng);
        yundou_rule=(TextView) findViewById(R.id.yundou_rule);
        ivCard = (ImageView) findViewById(R.id.ivCard);
        ivAilPay = (ImageView) findViewById(R.id.ivAilPay);
        ivWeChat = (ImageView) findViewById(R.id.ivWeChat);
        linyundou = (LinearLayout) findViewById(R.id.linyundou);
        layoutLots = findViewById(R.id.layoutLots);
        layoutSingle = findViewById(R.id.layoutSingle);
        tvAttention = findViewById(R.id.tvAttention);
        tvSinglePrice = findViewById(R.id.tvSinglePrice);
        tvSingleDate = findViewById(R.id.tvSingleDate);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        tvTitle = findViewById(R.id.tvTitle);
        // The WebView gets no zoom, no cache and a long-click handler that consumes the event, so
        // long presses never reach the page.
        this.tvAttention.setWebViewClient(new WebViewClient());
        WebSettings settings = this.tvAttention.getSettings();
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        //禁用长按html
        tvAttention.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //使用云豆缴费
        linyd = (LinearLayout) findViewById(R.id.linyd);
        yudoutxt=(TextView) findViewById(R.id.yudoutxt);
        //缴费项目类型为1、2、3时显示云豆抵扣信息
        if (ProjectType == 1 || ProjectType == 2 || ProjectType == 3) {
            //云豆缴费布局隐藏
            linyd.setVisibility(View.GONE);
            // For project types 1 to 3, only the used-yundou count and its label are shown. Both
            // linyd and linyundou stay hidden in either branch.
            my_payjifeng.setVisibility(View.VISIBLE);
            yudoutxt.setVisibility(View.VISIBLE);
            linyundou.setVisibility(View.GONE);
        } else {
            // WeChat is selected by default to match PayType starting at 1, before the receiver
            // for its result is registered.
            linyd.setVisibility(View.GONE);
            my_payjifeng.setVisibility(View.GONE);
            yudoutxt.setVisibility(View.GONE);
            linyundou.setVisibility(View.GONE);
        }


        //默认设置微信支付
        ivWeChat.setSelected(true);
        //注册接收支付结果广播
        registerBoradcastReceiver();
    }

    //判断字符串是否全为数字
    public static boolean isNumeric(String str) {
        // "[0-9]*" also matches an empty string, so "" returns true while "12a" returns false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Starts the balance request first, then the bill-list request. The two replies can arrive in
     * either order, and the list reply is what sets PayPrice, which the order methods need.
     */
    @Override
    protected void initData() {
        getMyintegral();
        showLoading(getResources().getString(R.string.load_more));
        NetService netService = new NetService();
        // ids must be a valid JSON array string; a null or malformed value throws here before any
        // request is made.
        JsonArray parse = new JsonParser().parse(ids).getAsJsonArray();
        String projectIds = "";
        if (parse.size() > 0) {
            String s = "";
            for (int i = 0; i < parse.size(); i++) {
                s = s + parse.get(i).getAsJsonObject().get("ProjectID").getAsString() + ",";
            }
            // Trims the trailing comma, so [{"ProjectID":"7"},{"ProjectID":"9"}] becomes "7,9". An
            // empty array leaves projectIds as "".
            projectIds = s.substring(0, s.lastIndexOf(","));
        }
        netService.myPayListDetail(projectIds, new Observer<CommonList<OnlinePaymentListModel>>() {
            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<OnlinePaymentListModel> model) {
                cancelLoading();
                Log.i("Dalmevik", "清单" + model.getData() + "------" + model.getSuccessStr());
                // An empty list or a non-positive status returns early, which leaves PayPrice and
                // mylife_price unset.
                if (model.getData() == null || model.getData().size() <= 0 || model.getStatus() <= 0)
                    return;
                // SuccessStr carries the combined total as text, for example "120.50", which is
                // parsed here and also shown verbatim in tvTotalPrice.
                mylife_price = Double.valueOf(model.getSuccessStr().toString());
                Log.i("Dalmevik", "清单小数点" + mylife_price);
                tvTotalPrice.setText("￥" + model.getSuccessStr().toString());
                tvSinglePrice.setText("金额：" + model.getData().get(0).getPaymentPriceStr());
                // The cut-off row is hidden when the date string contains the sentinel the code
                // checks for. Otherwise the first ten characters, the date part, are shown.
                if (isSingle) {
                    //单项缴费
                    if (model.getData().get(0).getCutOffTimeStr() != null && model.getData().get(0).getCutOffTimeStr().contains("1900-01-01")) {
                        // When the cut-off string is null, neither branch touches the row, so it
                        // keeps its layout default.
                        tvSingleDate.setVisibility(View.GONE);
                    } else {
                        if (model.getData().get(0).getCutOffTimeStr() != null) {
                            tvSingleDate.setText("缴费日期：" + model.getData().get(0).getCutOffTimeStr().substring(0, 10));
                        }
                    }
                    // Both branches build a fresh adapter over the same list, replacing any
                    // earlier one.
                    recycleView = (RecyclerView) findViewById(R.id.recycleView);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OnlineConfirmPayActivity.this, LinearLayoutManager.VERTICAL, false);
                    recycleView.setLayoutManager(linearLayoutManager);
                    recycleView.setHasFixedSize(true);
                    recycleView.setAdapter(paymentListAdapter = new PaymentListAdapter());
                    paymentListAdapter.replaceAll(model.getData());
                    // PayPrice keeps the undiscounted total as a string; every deduction is
                    // calculated from it again rather than from the shown text.
                    PayPrice = model.getSuccessStr();
                    //遍历集合
                    for (int i = 0; i < model.getData().size(); i++) {
                        // The first entry starts the text without a separator, and each later one
                        // is appended after two line breaks.
                        if (StringUtil.isEmpty(string)) {
                            string = model.getData().get(i).getPaymentProjectName() + "：" + model.getData().get(i).getPrecautions();
                        } else {
                            string = string + "<br/><br/>" + model.getData().get(i).getPaymentProjectName() + "：" + model.getData().get(i).getPrecautions();
                        }
                    }
                } else {
                    //多项缴费
                    recycleView = (RecyclerView) findViewById(R.id.recycleView);
                    // Same list and precaution set-up as the single branch.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OnlineConfirmPayActivity.this, LinearLayoutManager.VERTICAL, false);
                    recycleView.setLayoutManager(linearLayoutManager);
                    recycleView.setHasFixedSize(true);
                    recycleView.setAdapter(paymentListAdapter = new PaymentListAdapter());
                    paymentListAdapter.replaceAll(model.getData());
                    PayPrice = model.getSuccessStr();
                    //遍历集合
                    for (int i = 0; i < model.getData().size(); i++) {
                        if (StringUtil.isEmpty(string)) {
                            string = model.getData().get(i).getPaymentProjectName() + "：" + model.getData().get(i).getPrecautions();
                        } else {
                            string = string + "<br/><br/>" + model.getData().get(i).getPaymentProjectName() + "：" + model.getData().get(i).getPrecautions();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取我的积分余额
     */
    private void getMyintegral() {
        // Sends an encrypted "GetRemainPointS" request with the user's ID and uses the reply to
        // set my_jifennum and the hint on the yundou input. A balance under 100 disables the
        // input, since one deduction unit is 100 yundou.
        UserModel userModel;
        userModel = new UserModel();
        userModel = UserManager.getInstance().getUserModel();
        AesRequestDataModel model = new AesRequestDataModel();
        // The request envelope carries an action name, the app vcode and the JSON payload as a
        // string. The whole envelope is serialized and then encrypted with the configured key and
        // IV.
        model.setAction("GetRemainPointS");
        model.setVcode(AppVcodeManger.AppVCode());
        JSONObject object = new JSONObject();
        try {
            object.put("UserID", userModel.getUserID());
        } catch (JSONException e) {
        }
        model.setData(object.toString());
        // The JSONException from put is ignored, so a failure there sends an empty payload object.
        String tostring = GsonUtil.GsonString(model);
        //Post参数
        Log.i("Dalmevik", "tostring数据明文-" + tostring);
        AESOperator aesOperator = new AESOperator();
        try {
            tostring = aesOperator.Encrypt(tostring, AesEncryptConfig.AesKeyCode, AesEncryptConfig.ivcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("Dalmevik", "tostring数据加密-" + tostring);
        NetService netService = new NetService();
        // The reply is plain JSON parsed into MyintegralModel; Data holds the balance as text that
        // must parse as an int.
        netService.ResquestData(tostring, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i("Dalmevik", "接口数据" + s);
                Gson gson = new Gson();
                MyintegralModel my_yundoumodel = gson.fromJson(s, MyintegralModel.class);
                if (my_yundoumodel.getStatus() == 1) {
                    my_jifennum = Integer.parseInt(my_yundoumodel.getData().toString());
                    Log.i("Dalmevik", "积分" + my_jifennum + "====" + my_yundoumodel.getData().toString());
                    //提示移到输入框内
                    if (my_jifennum < 100) {
                        // Disabling the input prevents any yundou deduction, so the pay button
                        // then always takes the AddOrder path with no points.
                        my_jifen.setEnabled(false);
                        my_jifen.setHint("您的云豆余额" + my_jifennum + "不足100无法抵扣");
                    } else {
                        my_jifen.setHint("您的云豆余额" + my_jifennum);
                    }
                } else {
                    // On a non-success status my_jifennum keeps its previous value, initially 0,
                    // so the input is disabled.
                    if (my_jifennum < 100) {
                        my_jifen.setEnabled(false);
                        my_jifen.setHint("您的云豆余额" + my_jifennum + "不足100无法抵扣");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Dalmevik", "错误" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Registers the three payment rows, the pay button and the rule link with onClick. The text
     * watcher drives the live total.
     */
    @Override
    protected void initListener() {
        findViewById(R.id.layoutCard).setOnClickListener(this);
        findViewById(R.id.layoutAliPay).setOnClickListener(this);
        findViewById(R.id.layoutWeChat).setOnClickListener(this);
        findViewById(R.id.id_pay).setOnClickListener(this);
        // From here on every edit to the yundou field runs onTextChanged.
        my_jifen.addTextChangedListener(this);
        yundou_rule.setOnClickListener(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_online_confirm_pay;
    }

    @Override
    public void onClick(View v) {
        // Row clicks set PayType and the matching check icon together. The values are 0 for the
        // card, 1 for WeChat and 2 for Alipay, matching how AddOrder chooses its follow-up.
        switch (v.getId()) {
            case R.id.layoutCard:
                PayType = 0;
                setCheck(ivCard);
                break;
            case R.id.layoutAliPay:
                PayType = 2;
                setCheck(ivAilPay);
                break;
            case R.id.layoutWeChat:
                PayType = 1;
                setCheck(ivWeChat);
                break;
            case R.id.id_pay:
                // With no yundou entered, the order is placed directly at the full amount.
                if (my_jifen.getText().toString().trim().equals("")) {
                    //添加订单2提交
                    AddOrder();
                } else {
                    // Only multiples of 100 are accepted. paypricejifeng and jifennum come from
                    // the last onTextChanged, for example 300 typed gives jifennum 3.
                    if (paypricejifeng % 100 == 0) {
                        Log.i("Dalmevik", "清单2积分" + jifennum + "-----金额" + mylife_price);
                        // If jifennum exceeds mylife_price the order is refused. For a bill of
                        // 3.00, 300 yundou gives 3 == 3.0 and takes the full-deduction path, while
                        // 200 yundou gives 2 < 3.0 and takes the normal path.
                        if (jifennum > mylife_price) {
                            showToast("输入的云豆大于金额");
                        } else if (jifennum == mylife_price) {
                            //云豆全额抵扣
                            user_surplus = my_jifennum - paypricejifeng;
                            // Full deduction leaves nothing to pay externally, so AddOrder_Equal
                            // goes straight on to confirm the order.
                            AddOrder_Equal();
                        } else {
                            //添加订单1提交
                            user_surplus = my_jifennum - paypricejifeng;
                            // Partial deduction still needs an external payment for the remainder.
                            AddOrder();
                        }

                    } else {
                        showToast("请输入100整数倍云豆");
                    }
                }
                break;
            case R.id.yundou_rule:
                startActivity(new Intent(OnlineConfirmPayActivity.this, YunDou_ruleActivity.class));
                break;
        }
    }

    /**
     * 初始化汇付
     */
    private void LoadHFK() {
        // Queries the cards bound to the user's phone and switches the payment choice. If any card
        // is kept, the card row is shown and selected with PayType 0; otherwise the row is hidden
        // and Alipay (PayType 2) is selected. A failed Status or an empty list ends the same way.
        NetService_Z netService_z = new NetService_Z();
        netService_z.QueryList(UserManager.getInstance().getUserModel().getPhone(), 0, new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Status 0 means success for this service, unlike the order endpoints, which
                    // treat a positive Status as success.
                    if (jsonObject.getInt("Status") == 0) {
                        JSONArray Data = jsonObject.getJSONArray("Data");
                        for (int i = 0; i < Data.length(); i++) {
                            mHfkDataList.clear();
                            HfkModel hfkModel = new HfkModel();
                            JSONObject o = Data.getJSONObject(i);
                            hfkModel.setCashBalance(o.getDouble("CashBalance"));
                            hfkModel.setName(o.getString("Name"));
                            hfkModel.setNumber(o.getString("Number"));
                            hfkModel.setSex(o.getString("Sex"));
                            hfkModel.setTelephone(o.getString("Telephone"));
                            hfkModel.setSubsidyBalance(o.getDouble("SubsidyBalance"));
                            hfkModel.setStatus(o.getInt("Status"));
                            if (o.getInt("Status") == 0) {
                                mHfkDataList.add(hfkModel);
                            }
                        }
                        //如果未绑定汇付卡，则默认采用支付宝支付
                        if (mHfkDataList.size() > 0) {
                            // Selecting the card here overrides the WeChat default set in
                            // initView.
                            findViewById(R.id.layoutCard).setVisibility(View.VISIBLE);
                            //默认选择汇付卡
                            setCheck(ivCard);
                            PayType = 0;
                        } else {
                            // No usable card means the card row disappears and Alipay becomes the
                            // default.
                            PayType = 2;
                            setCheck(ivAilPay);
                            findViewById(R.id.layoutCard).setVisibility(View.GONE);
                        }
                    } else {
                        // A failed query is handled exactly like having no card.
                        PayType = 2;
                        setCheck(ivAilPay);
                        findViewById(R.id.layoutCard).setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 订单ID回调
     */
    private String OrderNo = "";
    /**
     * 订单ID回调
     */
    private String OrderNo_Equal = "";
    /**
     * 缴费项目类型
     */
    private int ProjectType = 0;

    /**
     * @Description: 生成缴费订单
     */
    private void AddOrder() {
        // Recomputes the deduction from the current input, posts the order with the full price,
        // the deduction and the remaining amount, stores the returned order number and starts
        // WeChat pay when PayType is 1. PayPrice must already be set by the list reply, because
        // Double.valueOf(PayPrice) runs first.
        NetService_Z netService_z = new NetService_Z();
        // mylife_end starts at the full price and becomes the amount to pay after yundou, which is
        // sent as a string.
        double mylife_end= Double.valueOf(PayPrice);
        // An empty input resets jifennum and paypricejifeng to 0, so the order carries no
        // deduction even if earlier edits set them.
        if (my_jifen.getText().toString().trim().equals("")) {
            my_jifen.setHint("您可用云豆" + my_jifennum);
            my_payjifeng.setText("0");
            jifennum = 0;
            paypricejifeng = 0;

        } else {
            // Example: input "300" with a balance of 500 and a price of 120.50 gives jifennum 3
            // and mylife_end 117.5, shown as "￥117.5" by the "#.##" format.
            paypricejifeng=Integer.valueOf(my_jifen.getText().toString());
            my_payjifeng.setText(my_jifen.getText().toString());
            // When the input exceeds the balance, the field is cleared and mylife_end stays at the
            // full price. paypricejifeng still holds the typed value when the order is posted.
            if (paypricejifeng>my_jifennum){
                tvTotalPrice.setText("￥" + PayPrice);
                my_jifen.getText().clear();
                my_jifen.setHint("您可用云豆" + my_jifennum);
                showToast("您输入的云豆大于您现有的云豆，请重新输入");
            }else{
                // Integer division drops any remainder below 100, though onClick has already
                // required a multiple of 100.
                jifennum=paypricejifeng/100;
                DecimalFormat df = new DecimalFormat("#.##");
                if (jifennum>mylife_end){
                    showToast("云豆抵扣额度大于支付额度");
                    tvTotalPrice.setText("￥" + PayPrice);
                    my_jifen.getText().clear();
                    my_jifen.setHint("您可用云豆" + my_jifennum);
                }else{
                    // Subtracting the whole-unit deduction here is what makes the posted amount
                    // differ from PayPrice.
                    mylife_end -= Double.valueOf(jifennum);
                    tvTotalPrice.setText("￥" + df.format(mylife_end));
                    MethodUtils.Log("抵扣云豆"+jifennum);
                }
            }
        }
        Log.i("Dalmevik", "清单3订单金额" + PayPrice + "-类型" + PayType +
                "-ids+" + ids + "-抵扣金额" +jifennum+ "-实际支付金额" + mylife_price+"-抵扣积分"+paypricejifeng+"-剩余积分"+my_jifennum);
        // The argument order is community, user, full price, channel, ids, deduction, remaining
        // amount, yundou used and the balance before deduction.
        netService_z.AddPayOrder(UserManager.getInstance().getUserModel().getCommunityID(), UserManager.getInstance().getUserModel().getUserID(), PayPrice, PayType, ids,jifennum ,String.valueOf(mylife_end), paypricejifeng, my_jifennum, new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                Log.i("Dalmevik", "清单4" + s);
                Log.i("AddOrderResult", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A positive Status carries the new order number in SuccessStr; otherwise
                    // SuccessStr holds a message that is shown to the user.
                    if (jsonObject.getInt("Status") > 0) {
                        OrderNo = jsonObject.getString("SuccessStr");
                    } else {
                        showToast(jsonObject.getString("SuccessStr"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only WeChat continues here; its result comes back through the "PayResult"
                // broadcast.
                if (PayType == 1) {
                    SendWePay();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Runs the same deduction as AddOrder but always posts channel 1. On success it goes straight
     * to LoadOrder_Equal to mark the order paid, with no external payment step. Unlike AddOrder,
     * an empty input does not reset jifennum or paypricejifeng.
     */
    private void AddOrder_Equal() {
        NetService_Z netService_z = new NetService_Z();
        double mylife_end= Double.valueOf(PayPrice);
        if (my_jifen.getText().toString().trim().equals("")) {
            my_jifen.setHint("您可用云豆" + my_jifennum);
            my_payjifeng.setText("0");

        } else {
            paypricejifeng=Integer.valueOf(my_jifen.getText().toString());
            my_payjifeng.setText(my_jifen.getText().toString());
            if (paypricejifeng>my_jifennum){
                tvTotalPrice.setText("￥" + PayPrice);
                my_jifen.getText().clear();
                my_jifen.setHint("您可用云豆" + my_jifennum);
                showToast("您输入的云豆大于您现有的云豆，请重新输入");
            }else{
                jifennum=paypricejifeng/100;
                DecimalFormat df = new DecimalFormat("#.##");
                if (jifennum>mylife_end){
                    showToast("云豆抵扣额度大于支付额度");
                    tvTotalPrice.setText("￥" + PayPrice);
                    my_jifen.getText().clear();
                    my_jifen.setHint("您可用云豆" + my_jifennum);
                }else{
                    mylife_end -= Double.valueOf(jifennum);
                    tvTotalPrice.setText("￥" + df.format(mylife_end));
                    MethodUtils.Log("抵扣云豆"+jifennum);

                }
            }
        }
        Log.i("Dalmevik", "清单3订单金额" + PayPrice + "-类型" + PayType +
                "-ids+" + ids + "-抵扣金额" +jifennum+ "-实际支付金额" + mylife_price+"-抵扣积分"+paypricejifeng+"-剩余积分"+my_jifennum);
        // The channel argument is fixed at 1 here whatever row the user selected.
        netService_z.AddPayOrder(UserManager.getInstance().getUserModel().getCommunityID(), UserManager.getInstance().getUserModel().getUserID(), PayPrice, 1, ids,jifennum ,String.valueOf(mylife_end), paypricejifeng, my_jifennum, new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                Log.i("Dalmevik", "清单4" + s);
                Log.i("AddOrderResult", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("Status") > 0) {
                        OrderNo_Equal = jsonObject.getString("SuccessStr");
                        // The new order is looked up right away, so full deduction ends in
                        // UpdateOrder without any payment app.
                        LoadOrder_Equal(OrderNo_Equal);
                    } else {
                        showToast(jsonObject.getString("SuccessStr"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param OrderNo 订单ID
     * @Description: 查询特定订单
     */
    private void LoadOrder_Equal(final String OrderNo) {
        // Fetches the order by number and confirms it when it exists and is unpaid, using the
        // order's own PaymentTime as the trade time. A positive PaymentState shows "already paid",
        // and a non-positive OrderID shows "not found".
        NetService_Z netService_z = new NetService_Z();
        netService_z.GetPayOrderModel(OrderNo, new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A non-positive Status ends silently with no toast.
                    if (jsonObject.getInt("Status") > 0) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                        if (jsonObject1.getInt("OrderID") > 0) {
                            if (jsonObject1.getInt("PaymentState") > 0) {
                                showToast("该订单已支付！");
                            } else {
                                // No external trade number exists on this path, so null is passed
                                // as TradeNo.
                                UpdateOrder(jsonObject1.getInt("OrderID"), jsonObject1.getString("PaymentTime"), null);
                            }
                        } else {
                            showToast("未找到订单信息！");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param TradeTime       交易时间
     * @param PaymentResultNo 支付流水号
     * @Description: 查询当前订单
     */
    private void LoadOrder(final String TradeTime, final String PaymentResultNo) {
        // Same checks as LoadOrder_Equal, but it confirms the order with the trade time and number
        // supplied by the payment callback.
        NetService_Z netService_z = new NetService_Z();
        // The lookup uses the OrderNo field set by AddOrder, not a parameter, so it must run after
        // that order reply.
        netService_z.GetPayOrderModel(OrderNo, new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("Status") > 0) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                        if (jsonObject1.getInt("OrderID") > 0) {
                            if (jsonObject1.getInt("PaymentState") > 0) {
                                showToast("该订单已支付！");
                            } else {
                                // The callback's trade details are recorded on the order instead
                                // of the stored PaymentTime.
                                UpdateOrder(jsonObject1.getInt("OrderID"), TradeTime, PaymentResultNo);
                            }
                        } else {
                            showToast("未找到订单信息！");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * @param OrderID    订单ID
     * @param TradeTime  交易时间
     * @param TradeNo    微信/支付宝支付流水号
     * @Description:确认更新支付信息
     */
    private void UpdateOrder(int OrderID, String TradeTime, String TradeNo) {
        // Marks the order as paid on the server. Status 1 opens the payment list and closes this
        // screen; any other status shows a failure toast and also closes it.
        NetService_Z netService_z = new NetService_Z();
        Log.i("Dalmevik", "清单3修改OrderID：" + OrderID + "-TradeTime：" + TradeTime + "-TradeNo：" + TradeNo);
        // The channel label sent is always the WeChat name, including on the full-deduction path.
        netService_z.UpdatePayOrder(OrderID, TradeTime, TradeNo, "微信", new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only exactly 1 counts as success, stricter than the positive-Status checks
                    // used elsewhere.
                    if (jsonObject.getInt("Status") == 1) {
                        showToast("支付成功！");
                        RouteManager.getInstance().toMyPaymentActivity(OnlineConfirmPayActivity.this);
                        finish();
                    } else {
                        showToast("支付失败！");
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        // Listens only for the "PayResult" action. This registration pairs with the
        // unregisterReceiver call in onDestroy.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("PayResult");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Asks the server for an Alipay order string for OrderNo and logs it when Status is positive.
     * Only onNext cancels the loading dialog.
     */
    private void SendAliPay() {
        showLoading("正在打开支付宝！");
        NetService netService = new NetService();
        netService.AliPayOrder(OrderNo, new Observer<CommonModel<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonModel<String> s) {
                cancelLoading();
                // The returned data is only written to the log; nothing here launches a payment.
                if (s.getStatus() > 0) {
                    Log.d("支付宝订单返回结果：", s.getData());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Hands OrderNo to WxPayUtil, which starts WeChat pay. The outcome arrives later through
     * mBroadcastReceiver.
     */
    private void SendWePay() {
        WxPayUtil wxPayUtil = new WxPayUtil(this, OrderNo, OnlineConfirmPayActivity.this, 1);
        wxPayUtil.WxPayNow();
    }

    /**
     * 微信广播接受支付回调结果
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        // Turns a "PayResult" broadcast into a call on payResultInterface with type 2, passing
        // only the Message extra.
        @Override
        public void onReceive(Context context, Intent intent) {

            // getAction() is dereferenced without a check, so the broadcast must carry an action;
            // the filter already ensures it is "PayResult".
            if (intent.getAction().equals("PayResult")) {
                //是微信支付的返回广播
                HashMap<String, Object> objectHashMap = new HashMap<String, Object>();
                // A missing Status extra counts as 0 and is reported as a failure.
                if (intent.getIntExtra("Status", 0) > 0) {
                    objectHashMap.put("Message", intent.getStringExtra("Message"));
                    payResultInterface.PaySuccess(objectHashMap, 2);
                } else {
                    objectHashMap.put("Message", intent.getStringExtra("Message"));
                    payResultInterface.PayFailed(objectHashMap, 2);
                }
            }
        }
    };
    /**
     * 支付成功回调
     */
    private PayResultInterface payResultInterface = new PayResultInterface() {
        @Override
        public void PaySuccess(HashMap<String, Object> resultObject, Integer PayType) {
            // This PayType parameter shadows the field. Type 0 expects TradeTime and TradeNo in
            // the map and confirms through LoadOrder, while the broadcast's type 2 only shows the
            // message and leaves.
            if (PayType == 0) {
                LoadOrder(resultObject.get("TradeTime").toString(), resultObject.get("TradeNo").toString());
            } else {
                showToast(resultObject.get("Message").toString());
                RouteManager.getInstance().toMyPaymentActivity(OnlineConfirmPayActivity.this);
                finish();
            }
        }

        @Override
        public void PayFailed(HashMap<String, Object> errorObject, Integer PayType) {
            // Appending "" turns a missing message into "null" rather than throwing.
            showToast(errorObject.get("Message") + "");
            finish();
        }
    };

    /**
     * Keeps exactly one of the three icons selected. Any other view changes nothing.
     */
    private void setCheck(ImageView view) {
        if (view == ivCard) {
            ivCard.setSelected(true);
            ivAilPay.setSelected(false);
            ivWeChat.setSelected(false);
        } else if (view == ivAilPay) {
            ivCard.setSelected(false);
            ivAilPay.setSelected(true);
            ivWeChat.setSelected(false);
        } else if (view == ivWeChat) {
            ivCard.setSelected(false);
            ivAilPay.setSelected(false);
            ivWeChat.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in initView so it does not outlive the activity.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field resets only the shown count; the total keeps whatever it last
        // displayed.
        if (my_jifen.getText().toString().trim().equals("")) {
            my_jifen.setHint("您可用云豆" + my_jifennum);
            my_payjifeng.setText("0");

        } else {
            // Integer.valueOf runs on every keystroke, so the field must hold only digits for the
            // parse to succeed.
            paypricejifeng=Integer.valueOf(my_jifen.getText().toString());
            my_payjifeng.setText(my_jifen.getText().toString());
            if (paypricejifeng>my_jifennum){
                tvTotalPrice.setText("￥" + PayPrice);
                my_jifen.getText().clear();
                my_jifen.setHint("您可用云豆" + my_jifennum);
                showToast("您输入的云豆大于您现有的云豆，请重新输入");
            }else{
                // Same deduction rule as the order methods: 300 typed against a price of 50 gives
                // 3, and the shown total becomes ￥47.
                jifennum=paypricejifeng/100;
                DecimalFormat df = new DecimalFormat("#.##");
                double mylife_end= Double.valueOf(PayPrice);
                // A deduction larger than the price clears the input. That clear fires this
                // watcher again with an empty field.
                if (jifennum>mylife_end){
                    showToast("云豆抵扣额度大于支付额度");
                    tvTotalPrice.setText("￥" + PayPrice);
                    my_jifen.getText().clear();
                    my_jifen.setHint("您可用云豆" + my_jifennum);
                }else{
                    // This only updates the display; the order methods recompute the deduction
                    // themselves.
                    double ddf= mylife_end-Double.valueOf(jifennum);
                    tvTotalPrice.setText("￥" + df.format(ddf));
                    MethodUtils.Log("抵扣云豆"+jifennum);

                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 点击输入框以外区域时隐藏软键盘
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down the keyboard is hidden when the focused EditText lies outside the touch
        // point, then the event is dispatched normally. Other actions go to the window first and
        // fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached only when the window did not consume a non-down event.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window rectangle. A
     * null or non-EditText focus never hides the keyboard.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // Edges are built from the window position plus size. A view at (20,100) sized 200x50
            // spans x 20–220 and y 100–150.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons treat a touch exactly on an edge as outside, so the keyboard is
            // hidden then.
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
