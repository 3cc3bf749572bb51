/*
 * Shows one decoration application, fetched with the logged-in user's ID and the
 * "UserDecorationID" intent extra, and offers payment when the application is approved but not yet
 * paid. initView binds the views and reads both IDs. initData requests the detail as raw JSON
 * text, parses it with org.json, fills the text fields, shows sections that depend on the state,
 * and builds the attachment grid from FileList. A "缴费" right-button label is added to the title
 * only for an approved application with IsPay 0. onClickTitleRight then asks for a payment ID,
 * opens the online payment screen and finishes this one.
 */
package com.dalmevik.splife.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.DecorateApplyDetailFilesAdapter;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.service.NetServiceH;
import com.dalmevik.splife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecoreteApplyDetail extends BaseActivity implements View.OnClickListener{


    /**------------申请信息------------------------*/
    private int UserID = 0;//用户ID
    /**
     * Defaults to 0 when the intent carries no "UserDecorationID" extra; it is used by both the
     * detail request and the payment request.
     */
    private int UserDecorationID = 0;//申请ID
    private LinearLayout linDismissedDesc;
    private TextView OwnerName,//申请人姓名
            DecorationAddress,//装修地址
            Phone,//电话
            WorkUnit,//物业管理单位
            ExpectedTime,//预计装修起始时间
            ConstructionName,//施工人姓名
            DecorationNum,//施工人数
            ConstructionWorkUnit,//施工单位
            ConstructionPhone,//施工人电话
            DecorationDesc,//装修项目描述
            IsReceipt;//是否需要发票

    /**
     * The tvDismissedDesc row serves two purposes: it shows the fee breakdown when the application
     * is approved and the rejection reason when it is rejected, with tvStateTitle switching its
     * label.
     */
    private TextView tvOrderNo,tvState,tvDismissedDesc;
    private View DismissedDescLine;

    /**------附件---------------**/
    private GridView myGridView;
    /**
     * Created only once a non-empty attachment list has been parsed; otherwise it stays null and
     * the grid has no adapter.
     */
    private DecorateApplyDetailFilesAdapter adapter;
    /**
     * Full image paths of the attachments, added in server order during parsing; the adapter
     * receives this same list.
     */
    private List<String> FileList = new ArrayList<>();

    /**
     * The payment row and its divider are made visible only for an approved application.
     */
    private LinearLayout linPay;
    private TextView tvIsPay,tvStateTitle;
    private View PayLine;
    private ScrollView scrollView;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back,"装修申请详情");

        UserID = UserManager.getInstance().getUserModel().getUserID();
        UserDecorationID = getIntent().getIntExtra("UserDecorationID",0);

        OwnerName = (TextView)findViewById(R.id.OwnerName);
        DecorationAddress = (TextView) findViewById(R.id.DecorationAddress);
        Phone = (TextView)findViewById(R.id.Phone);
        WorkUnit = (TextView) findViewById(R.id.WorkUnit);
        ExpectedTime = (TextView)findViewById(R.id.ExpectedTime);
        ConstructionName = (TextView) findViewById(R.id.ConstructionName);
        DecorationNum = (TextView)findViewById(R.id.DecorationNum);
        ConstructionWorkUnit = (TextView) findViewById(R.id.ConstructionWorkUnit);
        ConstructionPhone = (TextView)findViewById(R.id.ConstructionPhone);
        DecorationDesc= (TextView) findViewById(R.id.DecorationDesc);
        IsReceipt= (TextView) findViewById(R.id.IsReceipt);
        myGridView = (GridView) findViewById(R.id.myGridView);
        tvOrderNo = (TextView)findViewById(R.id.tv_order_no);
        tvState = (TextView)findViewById(R.id.tv_state);
        tvDismissedDesc = (TextView)findViewById(R.id.tvDismissedDesc);
        linDismissedDesc = (LinearLayout)findViewById(R.id.linDismissedDesc);
        DismissedDescLine = findViewById(R.id.DismissedDescLine);
        PayLine = findViewById(R.id.PayLine);
        linPay = (LinearLayout) findViewById(R.id.linPay);
        tvIsPay = (TextView) findViewById(R.id.tvIsPay);
        tvStateTitle = (TextView) findViewById(R.id.tvStateTitle);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

    }

    @Override
    protected void onClickTitleRight(View v) {
        NetService netService = new NetService();
        // Requests a payment ID for this application with 4 as the project type, which is the same
        // value placed in ProjectType below.
        netService.GetPaymentID(UserDecorationID, 4, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // Only a positive Status continues. Zero, a negative value or a body that
                    // cannot be parsed (caught below) leaves the screen unchanged and shows no
                    // message.
                    if (object.getInt("Status") > 0){
                        // The payment screen receives a JSON array holding one object with string
                        // fields ProjectID and ProjectType.
                        ArrayList<HashMap<String,String>> paymentID = new ArrayList<>();
                        HashMap hashMap = new HashMap();
                        hashMap.put("ProjectID", object.getInt("Status") + "");
                        hashMap.put("ProjectType", "4");
                        paymentID.add(hashMap);
                        RouteManager.getInstance().toOnlineConfirmPayActivity(DecoreteApplyDetail.this,new Gson().toJson(paymentID),4,true);
                        // The detail screen finishes once the payment screen is opened, so going
                        // back from payment does not return here.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures of the payment-ID request are ignored without a message.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The loading dialog is closed at the start of onNext and in onError.
        showLoading("加载中...");
        NetServiceH netServiceH = new NetServiceH();
        // NetServiceH returns the raw response text, which is parsed by hand below.
        netServiceH.DecorateApplyDetail(UserID, UserDecorationID, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String data) {
                cancelLoading();
                MethodUtils.Log("装修详情："+data);
                // A null or empty body is reported with the same "network error" toast as a failed
                // request.
                if(data!=null && !data.isEmpty()){

                    try {
                        JSONObject object = new JSONObject(data);
                        // Success requires Status to be exactly 1, unlike the payment-ID check,
                        // which accepts any positive value; any other Status shows SuccessStr as a
                        // toast.
                        int Status = object.getInt("Status");
                        String SuccessStr = object.getString("SuccessStr");
                        if(Status ==1){//获取数据成功
                            JSONObject o = new JSONObject(object.getString("Data"));
                            OwnerName.setText(o.getString("OwnerName"));//申请人姓名
                            DecorationAddress.setText(o.getString("DecorationAddress"));//装修地址
                            Phone.setText(o.getString("Phone"));//电话
                            WorkUnit.setText(o.getString("WorkUnit"));//物业管理单位
                            ExpectedTime.setText(MethodUtils.FormatDateTime(o.getString("ExpectedTime"),1));//预计装修起始时间
                            ConstructionName.setText(o.getString("ConstructionName"));//施工人姓名
                            DecorationNum.setText(o.getString("DecorationNum"));//施工人数
                            ConstructionWorkUnit.setText(o.getString("ConstructionWorkUnit"));//施工单位
                            ConstructionPhone.setText(o.getString("ConstructionPhone"));//施工人电话
                            DecorationDesc.setText(o.getString("DecorationDesc"));//装修项目描述
                            tvOrderNo.setText(o.getString("WorkOrderNo"));//工单编号

                            //UserDecorationState状态 0待审核 1已审核 2已驳回
                            int state = o.getInt("UserDecorationState");
                            //是否需要发票 0不需要 1需要
                            int IsReceipt = o.getInt("IsReceipt");
                            // Approved: shows the payment row, puts the fee breakdown in the
                            // shared row, and adds the pay action to the title when IsPay is 0.
                            if(state == 1){//已审核

                                // Any IsPay value other than 0 keeps the two-argument title set in
                                // initView, which has no pay label.
                                if(o.getInt("IsPay") == 0){
                                    initTitle(R.drawable.ic_back,"装修申请详情","缴费");

                                }

                                tvState.setText("已审核");
                                PayLine.setVisibility(View.VISIBLE);
                                linPay.setVisibility(View.VISIBLE);
                                // Only IsPay 1 counts as paid; every other value is shown in
                                // yellow as awaiting payment.
                                if(o.getInt("IsPay") == 1){
                                    tvIsPay.setText("已支付");
                                }else{
                                    tvIsPay.setText("待缴费");
                                    tvIsPay.setTextColor(getResources().getColor(R.color.yancy_yellow900));
                                }

                                // The pattern "##.##" prints at most two decimals and drops
                                // trailing zeros; for example, 1500.0 prints as 1500 and 99.5
                                // prints as 99.5.
                                DecimalFormat df=new DecimalFormat("##.##");
                                double DepositMoney =  o.getDouble("DepositMoney");
                                double DecorationMoney =  o.getDouble("DecorationMoney");
                                tvStateTitle.setText("费用明细：");
                                tvDismissedDesc.setText("押金：￥"+df.format(DepositMoney)+"  杂项：￥"+df.format(DecorationMoney));
                                linDismissedDesc.setVisibility(View.VISIBLE);
                                DismissedDescLine.setVisibility(View.VISIBLE);
                            }else if(state == 0){
                                tvState.setText("待审核");
                                tvState.setTextColor(getResources().getColor(R.color.yancy_yellow900));
                            }else if(state == 2){
                                tvState.setText("已驳回");
                                tvState.setTextColor(getResources().getColor(R.color.yancy_yellow900));
                                tvStateTitle.setText("驳回原因：");
                                linDismissedDesc.setVisibility(View.VISIBLE);
                                DismissedDescLine.setVisibility(View.VISIBLE);
                                tvDismissedDesc.setText(o.getString("DismissedDesc"));

                            }
                            // The local int IsReceipt hides the TextView field of the same name,
                            // which is why DecoreteApplyDetail.this is needed to reach the view.
                            if(IsReceipt == 1){
                                DecoreteApplyDetail.this.IsReceipt.setText("是否需要发票：是");
                            }else{
                                DecoreteApplyDetail.this.IsReceipt.setText("是否需要发票：否");
                            }

                            // FileList is also a JSON string; each entry's FileSavePath is
                            // loaded from the backend's address.
                            JSONArray array = new JSONArray(o.getString("FileList"));
                            MethodUtils.Log("图片列表："+o.getString("FileList"));
                            MethodUtils.Log("图片数量:"+array.length());
                            // An empty array leaves the grid without an adapter.
                            if(array.length()>0){
                                for (int i = 0;i<array.length();i++){
                                    // Each element is converted to text and parsed again as an
                                    // object before FileSavePath is read.
                                    JSONObject newO = new JSONObject(array.get(i).toString());
                                    String reportImgUrl = newO.getString("FileSavePath");
                                    MethodUtils.Log("图片地址:"+reportImgUrl);
                                    reportImgUrl = Utils.getPath(reportImgUrl);
                                    FileList.add(reportImgUrl);
                                }
                                if(FileList.size()>0){
                                    adapter = new DecorateApplyDetailFilesAdapter(FileList,DecoreteApplyDetail.this);
                                    myGridView.setAdapter(adapter);
                                    // After the grid receives its adapter, the scroll view is
                                    // moved back to the top and made focusable.
                                    scrollView.smoothScrollTo(0,0);
                                    scrollView.setFocusable(true);
                                }
                            }
                        }else{

                            showToast(SuccessStr);
                        }
                    } catch (JSONException e) {
                        MethodUtils.Log("JSON解析错误："+e.getMessage());
                    }

                }else{

                    showToast("网络错误");
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("网络错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_decorate_apply_details;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
        }
    }
}
