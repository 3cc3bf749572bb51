/*
 * Lists the signed-in user's cards. initData shows a loading dialog and fetches the card list for
 * the user's phone through NetService_Z. It turns each returned card into a map of display fields
 * inside an ItemModel and then hands the whole list to MyCarAdapter. A non-zero Status or a zero
 * Count closes the dialog and shows a no-card toast, and a failed request shows a retry toast
 * instead. The only listener closes the screen from the tvFinish view.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MyCarAdapter;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.service.NetService_Z;
import com.mabeijianxi.smallvideorecord2.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recycleView;
    private MyCarAdapter adapter;
    /**
     * Collects the parsed cards; it is filled once per initData call and then passed to the
     * adapter.
     */
    private List<ItemModel> itemModels = new ArrayList<>();

    @Override
    protected void initView() {
        recycleView = findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        // A fixed size lets RecyclerView skip measuring itself again when the adapter's contents
        // change.
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(adapter = new MyCarAdapter());
    }

    @Override
    protected void initData() {
        NetService_Z Service = new NetService_Z();
        showLoading("加载中...");
        // Needs a logged-in user model, because the phone number is read from it.
        Service.QueryList(UserManager.getInstance().getUserModel().getPhone(), 1, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.e(s);
                try {
                    JSONObject jb = new JSONObject(s);
                    // Data is read only when Status is zero and Count is positive; if either check
                    // fails, the same no-card toast is shown.
                    if (jb.getInt("Status") == 0) {
                        if (jb.getInt("Count") > 0) {
                            JSONArray ja = jb.getJSONArray("Data");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject json = ja.getJSONObject(i);
                                Map<String, Object> map = new HashMap<>();
                                // Each field is copied as a string under its JSON key. getString
                                // throws JSONException when a card lacks one, and the catch below
                                // prints it.
                                map.put("Name", json.getString("Name"));
                                map.put("Sex", json.getString("Sex"));
                                map.put("Number", json.getString("Number"));
                                map.put("Telephone", json.getString("Telephone"));
                                map.put("CashBalance", json.getString("CashBalance"));
                                map.put("SubsidyBalance", json.getString("SubsidyBalance"));
                                map.put("Status", json.getString("Status"));
                                // Each ItemModel pairs the field map with the constant 1006, and
                                // the adapter receives it unchanged.
                                ItemModel itemModel = new ItemModel(1006,map);
                                itemModels.add(itemModel);
                            }
                            // The dialog is closed only after every card has been parsed, just
                            // before the list is handed to the adapter.
                            cancelLoading();
                            adapter.replaceAll(itemModels);
                        }else{
                            cancelLoading();
                            showToast("您还没有航服卡!");
                        }
                    }else{
                        cancelLoading();
                        showToast("您还没有航服卡!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelLoading();
                showToast("加载失败,请稍后重试");

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvFinish).setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvFinish) {
            finish();

        }
    }
}
