/*
 * Shows one card's details and its trade records. initData reads the card number from the
 * launching intent and fetches the user's cards, copying the matching card's name, balances and
 * status into DataLists. It then calls GetList, which requests trades ten per page for that card
 * and the optional date range. Each page's rows are appended to DataLists, and the adapter
 * receives the whole object after every successful response. Pull-to-refresh and a date filter
 * chosen in RightActivity both clear the rows and restart at page one, while load-more moves to
 * the next page and appends to what is already shown.
 */
package com.dalmevik.splife.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.CardDetailAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CardDetailModel;
import com.dalmevik.splife.service.NetService_Z;
import com.dalmevik.splife.utils.VeDate;
import com.dalmevik.splife.widget.UP72RecyclerView;
import com.mabeijianxi.smallvideorecord2.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailActivity extends BaseActivity implements View.OnClickListener {

    private UP72RecyclerView recycleView;
    private CardDetailAdapter adapter;
    /**
     * Page index sent to Trade, starting at 1; it is reset to 1 whenever the rows are cleared.
     */
    private int pageNumber = 1;
    private boolean isPull = true;
    /**
     * Number is the card being shown. StartTime and EndTime are the optional range, parsed as
     * yyyy-MM-dd, and stay null until a filter result sets them.
     */
    private String Number,StartTime,EndTime;
    /**
     * Running sum of TradeMoney over all loaded rows; it is reset to zero together with the rows.
     */
    private Double totalPrice=0.0;
    private int Count=0;
    /**
     * Holds both the card header fields and the growing list of trade rows; this one object is
     * what the adapter is given.
     */
    private CardDetailModel DataLists;

    @Override
    protected void initView() {
        recycleView = findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setHasFixedSize(true);
        DataLists = new CardDetailModel();
        // The row list must exist before GetList appends to it or the refresh handlers clear it.
        DataLists.setmDataList(new ArrayList<HashMap<String, Object>>());
        recycleView.setAdapter(adapter = new CardDetailAdapter());
    }

    @Override
    protected void initData() {
        // Requires a CardNumber extra from the screen that launched this one.
        Number=getIntent().getExtras().getString("CardNumber");
        NetService_Z Service = new NetService_Z();
        showLoading("加载中...");
        // Every returned card is checked, and only one whose Number matches is copied into
        // DataLists; if several match, the last one wins.
        Service.QueryDetail(UserManager.getInstance().getUserModel().getPhone(), Number, 1, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jb = new JSONObject(s);
                    if (jb.getInt("Status") == 0) {
                        if (jb.getInt("Count") > 0) {
                            JSONArray ja = jb.getJSONArray("Data");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject json = ja.getJSONObject(i);
                                if(Number.equals(json.getString("Number"))){
                                    DataLists.setName(json.getString("Name"));
                                    DataLists.setSex(json.getString("Sex"));
                                    DataLists.setNumber(json.getString("Number"));
                                    DataLists.setTelephone(json.getString("Telephone"));
                                    DataLists.setCashBalance(json.getString("CashBalance"));
                                    DataLists.setSubsidyBalance(json.getString("SubsidyBalance"));
                                    DataLists.setStatus(json.getInt("Status"));
                                }
                            }
                            // The loading dialog stays up during this second request and is closed
                            // when GetList gets its response.
                            GetList();
                        } else {
                            cancelLoading();
                        }
                    }else{
                        cancelLoading();
                        // On a non-zero Status, the server's Msg text is shown.
                        showToast(jb.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showToast("加载失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    private void GetList(){
        NetService_Z Service = new NetService_Z();
        // Fetches page pageNumber, ten rows per page, for this card and the current range; null or
        // empty times are passed on as they are.
        Service.Trade(UserManager.getInstance().getUserModel().getPhone(), Number, StartTime, EndTime, pageNumber, 10, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jb = new JSONObject(s);
                    if (jb.getInt("Status") == 0) {
                        if (jb.getInt("Count") > 0) {
                            JSONArray ja = jb.getJSONArray("Data");
                            for (int i = 0; i < ja.length(); i++) {
                                HashMap<String, Object> map = new HashMap<>();
                                JSONObject json = ja.getJSONObject(i);
                                map.put("Name", json.getString("Name"));
                                map.put("Number", json.getString("Number"));
                                map.put("Telephone", json.getString("Telephone"));
                                map.put("TradeMoney", json.getString("TradeMoney"));
                                map.put("TradeTime", json.getString("TradeTime"));
                                map.put("TTypeName", json.getString("TTypeName"));
                                map.put("MerchantName", json.getString("MerchantName"));
                                map.put("TradeNo", json.getString("TradeNo"));
                                map.put("SerialNo", json.getString("SerialNo"));
                                map.put("TradeMode", json.getInt("TradeMode"));
                                // Rows are appended rather than replaced, so load-more builds on
                                // earlier pages; code that restarts the list must clear it first.
                                DataLists.getmDataList().add(map);
                                totalPrice=totalPrice+json.getDouble("TradeMoney");
                            }
                    // The range label is set only when this page had rows. With both ends it joins
                    // the two reformatted dates with a dash. With only a start it adds a
                    // since-then suffix, and with only an end a before-then suffix. Each date is
                    // converted from yyyy-MM-dd to a year-month-day pattern with Chinese unit
                    // characters.
                    if (!TextUtils.isEmpty(StartTime) || !TextUtils.isEmpty(EndTime)) {
                        if (!TextUtils.isEmpty(StartTime)) {
                            if (!TextUtils.isEmpty(EndTime)) {
                                DataLists.setTimes(VeDate.FormatStr(StartTime,"yyyy-MM-dd","yyyy年MM月dd日") + "-" + VeDate.FormatStr(EndTime,"yyyy-MM-dd","yyyy年MM月dd日"));
                            } else {
                                DataLists.setTimes(VeDate.FormatStr(StartTime,"yyyy-MM-dd","yyyy年MM月dd日") + "至今");
                            }
                        } else {
                            DataLists.setTimes(VeDate.FormatStr(EndTime,"yyyy-MM-dd","yyyy年MM月dd日") + "之前");
                        }
                    }

                            cancelLoading();
                        } else {
                            cancelLoading();
                        }
                        // With no range set, the label is cleared.
                        if (TextUtils.isEmpty(StartTime) && TextUtils.isEmpty(EndTime)) {
                            DataLists.setTimes(StartTime);
                        }
                        // The displayed total is the card's cash balance plus its subsidy balance,
                        // not the trade sum. For example, 12.5 and 3 give "15.50". Both values
                        // come from the header fetch in initData.
                        Double total=Double.parseDouble(DataLists.getCashBalance())+Double.parseDouble(DataLists.getSubsidyBalance());
                        DataLists.setTotlePrice(String.format("%.2f",total));
                        // Runs for any zero-Status response, even one with an empty page, so the
                        // adapter is refreshed and the list's refresh or load-more state is ended
                        // each time.
                        adapter.replaceAll(DataLists);
                        recycleView.onComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, both the dialog and the list's loading state are ended.
                cancelLoading();
                recycleView.onComplete();
                Log.e("-----",e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvFinish).setOnClickListener(this);
        findViewById(R.id.tvScreen).setOnClickListener(this);
        recycleView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops all rows and the trade sum and starts again at page 1, so earlier
                // pages are not shown twice.
                isPull = true;
                DataLists.getmDataList().clear();
                totalPrice=0.0;
                pageNumber = 1;
                GetList();
            }
        });
        recycleView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isPull = false;
                // The page number is advanced before the request, and the new page's rows are
                // appended to those already shown.
                pageNumber++;
                GetList();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card_detail;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvFinish) {
            finish();

        }else if(i == R.id.tvScreen){
            // Opens the filter screen with a type extra of 2 and request code 2; its result
            // arrives in onActivityResult.
            Intent intent = new Intent(this,RightActivity.class);
            intent.putExtra("type",2);
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.transte_in, R.anim.transte_out);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2 is used. Its extras carry the new StartTime and
        // EndTime, either of which may be absent. The rows and the sum are then cleared, and
        // loading starts again at page 1.
        if(resultCode==Activity.RESULT_OK&&requestCode==2){
            StartTime=data.getExtras().getString("StartTime");
            EndTime=data.getExtras().getString("EndTime");
            isPull = true;
            DataLists.getmDataList().clear();
            totalPrice=0.0;
            pageNumber = 1;
            GetList();
        }
    }
}
