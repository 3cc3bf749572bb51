/*
 * Shows the user's payment items in a paging list and passes the ticked ones on to payment
 * confirmation. Resume, pull-to-refresh and load-more all go through getData, whose parsed pages
 * accumulate in allData; the whole list is re-sent to the adapter each time. isPull and pageNumber
 * are shared state. Refresh and resume set page 1 with isPull true, so the next non-empty page
 * replaces allData. Load-more sets isPull false and advances the page, so its results are
 * appended. The selection arrives as PAYMENT_IDS events and is held in strings until the pay
 * button sends it on.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.OnlinePayAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.OnlinePaymentListModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.SimpleDividerDecoration;
import com.dalmevik.splife.widget.UP72RecyclerView;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线缴费
 */

public class OnlinePayActivity extends BaseActivity {

    private UP72RecyclerView recyclerView;
    private OnlinePayAdapter adapter;
    /**
     * True when the next non-empty response should replace allData instead of appending to it.
     */
    private boolean isPull = true;
    /**
     * Every item parsed since the last refresh, across all loaded pages; the adapter always
     * receives this whole list.
     */
    private List<OnlinePaymentListModel> allData = new ArrayList<>();

    /**
     * Items ticked in the list, as sent by the last PAYMENT_IDS event; each map must carry a
     * numeric ProjectType for the pay button.
     */
    private ArrayList<HashMap<String, String>> strings = new ArrayList<>();

    private ImageView ivNoList;

    /**
     * 1-based page requested by getData; load-more raises it and a failed load-more lowers it
     * again.
     */
    private int pageNumber = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_online_pay;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "物业缴费");
        ivNoList = (ImageView) findViewById(R.id.ivNoList);
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SimpleDividerDecoration(
                this));
        adapter = new OnlinePayAdapter();
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        isPull = true;
    }

    @Override
    protected void onResume() {
        // Returning to the screen always reloads from page 1 and drops the previous selection.
        // clear() empties whichever list strings holds, which after a PAYMENT_IDS event is the
        // event's own list.
        isPull = true;
        pageNumber = 1;
        strings.clear();
        getData();
        super.onResume();
    }

    private void getData() {
        // Shown before every request and cancelled in both onNext and onError.
        showLoading(getString(R.string.load_more));
        new NetService().myPayList(pageNumber, 15, UserManager.getInstance()
                        .getUserModel().getCommunityID(),
                UserManager.getInstance().getUserModel().getUserID(),
                "", new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        cancelLoading();

                        // Called before parsing, so it still runs when parsing throws.
                        recyclerView.onComplete();
                        Log.d("Dalmevik","缴费json"+s);
                        try {
                            // A missing Data array or a missing field in any item throws
                            // JSONException, which only shows a toast; items parsed before the
                            // failure stay in allData, but the adapter is not refreshed.
                            JSONObject object = new JSONObject(s);
                            JSONArray array = object.getJSONArray("Data");
                            if (array.length() > 0) {
                                if (isPull) {
                                    // The clear happens only once some data has arrived, so an
                                    // empty refresh keeps the old entries in allData.
                                    allData.clear();
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    OnlinePaymentListModel model = new OnlinePaymentListModel();
                                    JSONObject item = array.getJSONObject(i);
                                    model.setCarNo(item.getString("CarNo"));
                                    model.setPaymentProjectID(item.getString("PaymentProjectID"));
                                    model.setPaymentProjectName(item.getString("PaymentProjectName"));
                                    model.setPaymentPrice(item.getString("PaymentPrice"));
                                    model.setPaymentID(item.getString("PaymentID"));
                                    model.setProjectType(item.getInt("ProjectType"));
                                    model.setCutOffTime(item.getString("CutOffTime"));
                                    model.setCutOffTimeStr(item.getString("CutOffTimeStr"));
                                    model.setProPaymentNo(item.getString("PaymentNo"));
                                    model.setPaymentPriceStr(item.getString("PaymentPriceStr"));
                                    model.setAddTime(item.getString("EditTime"));
                                    model.setUnitNo(item.getString("UnitNo"));
                                    model.setBuildingNo(item.getString("BuildingNo"));
                                    model.setRoomNo(item.getString("RoomNo"));
                                    model.setDetail(item.getString("Detail"));
                                    model.setComuunityName(item.getString("ComuunityName"));
                                    allData.add(model);
                                }

                                List<ItemModel> list = new ArrayList<>();

                                // All of allData is rewrapped each time, keyed by ProjectType. For
                                // example, a first page of 15 items followed by a load-more of 7
                                // hands the adapter 22 items.
                                for (int i = 0; i < allData.size(); i++) {
                                    list.add(new ItemModel(allData.get(i).getProjectType()
                                            , allData.get(i)));
                                }
                                adapter.replaceAll(list);

                                // Visibility is switched only on page 1; later pages leave the
                                // list as it is shown.
                                if (pageNumber == 1) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    ivNoList.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty later page changes nothing, so the rows already loaded
                                // remain.
                                if (pageNumber == 1) {
                                    recyclerView.setVisibility(View.GONE);
                                    ivNoList.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            showToast("缴费异常" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        recyclerView.onComplete();
                        showToast("网络异常");
                        // A refresh never advanced the counter, so only a load-more is stepped
                        // back.
                        if (!isPull) {
                            pageNumber--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onEventMainThread(ClickEvent event) {

        // The base handler runs first; then PAYMENT_IDS swaps in the event's list as the current
        // selection, and other event types are ignored here.
        super.onEventMainThread(event);
        switch (event.type) {

            case PAYMENT_IDS:
                strings = (ArrayList<HashMap<String, String>>) event.data;
                break;

        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticked bills go on together, as a row tap hands on its one bill.
                if (strings.size() == 0) {
                    showToast("请选择缴费项目");
                    return;
                }
                // The whole selection is serialized to JSON and passed on with the first entry's
                // ProjectType, parsed as an int, and false as the last argument.
                RouteManager.getInstance().toOnlineConfirmPayActivity(OnlinePayActivity.this, new Gson().toJson(strings),
                        Integer.parseInt(strings.get(0).get("ProjectType")), false);
            }
        });
        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as onResume except the selection is not cleared, so ticked items
                // survive a pull-to-refresh.
                isPull = true;
                pageNumber = 1;
                getData();

            }
        });
        recyclerView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isPull = false;
                // pageNumber advances even if the page then comes back empty, so the next
                // load-more asks for the page after that; a failed request rolls it back.
                pageNumber++;
                getData();

            }
        });
    }
}
