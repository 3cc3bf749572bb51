/*
 * Lists community activities ten per page, with pull-to-refresh and load-more. getlife asks
 * NetService for page pageNumber of the user's community, or of community 0 when nobody is signed
 * in. It then replaces or extends allData, the list the adapter was built on, before notifying the
 * adapter. pageNumber and isPull are shared by the listeners, onResume, the ClickEvent handler and
 * the response callback. Refresh, resume and a Life event reset to page 1 with isPull true, while
 * load-more clears isPull and moves to the next page.
 */
package com.dalmevik.splife.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.HomeAll_lifeAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.homelifeModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class All_life_serviceActivity extends BaseActivity{


    private UP72RecyclerView recyclerView;
    private HomeAll_lifeAdapter homelifeAdapter;

    /**
     * 1-based; reset to 1 on refresh, resume and a Life event, and raised by one on each
     * load-more.
     */
    private int pageNumber=1;
    private TextView tvNoData;
    /**
     * True makes the next response replace the list, false makes it append. The callback reads
     * this when the response arrives, so a newer listener call changes how an older pending
     * response is applied.
     */
    private boolean isPull = true;

    /**
     * The adapter keeps this same list object, so it must be changed in place and never
     * reassigned.
     */
    private List<homelifeModel.DataBean> allData=new ArrayList<>();//列表集合

    @Override
    protected int getContentView() {
        return R.layout.activity_all_life_service;
    }

    @Override
    protected void initView() {

        initTitle(R.drawable.ic_back, "社区活动");
        tvNoData = (TextView) findViewById(R.id.tv_no_data);

        recyclerView = (UP72RecyclerView) findViewById(R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        homelifeAdapter = new HomeAll_lifeAdapter(this, this.allData);
        recyclerView.setAdapter(homelifeAdapter);
    }

    @Override
    protected void initData() {
        //加载生活信息
        Log.i("Tidewell","生活服务信息--");
        // Signed-in users get their own community's entries; otherwise community 0 is requested.
        if(UserManager.getInstance().isLogin()){
            getlife(UserManager.getInstance().getUserModel().getCommunityID());
        }else {
            getlife(0);
        }

    }

    @Override
    protected void initListener() {
        recyclerView.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPull = true;
                pageNumber=1;
                initData();
            }
        });

        recyclerView.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isPull = false;
                // The page counter goes up even if the request comes back empty, so a later
                // load-more skips that page.
                pageNumber++;
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one after initView, and each run reloads the
        // list from page 1.
        isPull = true;
        pageNumber=1;
        initData();
        super.onResume();
    }

    private void getlife(int commid){
        NetService netService=new NetService();

        Log.i("Tidewell","生活服务信息page"+pageNumber+"-----"+commid);

        netService.Gethomelift(pageNumber, 10, commid, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(String result) {
                cancelLoading();
                Gson gson=new Gson();
                homelifeModel lifeModel=gson.fromJson(result,homelifeModel.class);
                List<homelifeModel.DataBean> dataBeanList=lifeModel==null?null:lifeModel.getData();
                Log.i("Tidewell","生活服务信息+++"+result);
                // The refresh or load-more indicator ends before the data is checked, so it stops
                // even on an empty result.
                recyclerView.onComplete();
                Log.i("Tidewell","生活服务信息pull_1"+isPull);
                // A missing body or a null list in the response counts as no data here.
                if(lifeModel!=null&&lifeModel.getStatus()>0&&dataBeanList!=null&&dataBeanList.size()>0){
                    Log.i("Tidewell","生活服务信息+++"+dataBeanList.size());
                    tvNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Example: after two pages of 10 the list holds 20 rows; a refresh clears it
                    // and inserts the new page-1 rows, while a third load-more appends its rows
                    // for up to 30.
                    if(isPull){
                        allData.clear();
                        allData.addAll(0,dataBeanList);
                    }else {
                        //把获取到的数据添加到List里面
                        allData.addAll(dataBeanList);
                    }
                    homelifeAdapter.notifyDataSetChanged();
                }else {
                    // An empty load-more keeps the current rows and leaves the list visible; only
                    // an empty refresh switches to the no-data text.
                    if(isPull){
                        tvNoData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                cancelLoading();
                recyclerView.onComplete();
                // Undoes the load-more increment so the failed page is requested again: if
                // pageNumber was raised from 2 to 3, an error brings it back to 2 and the next
                // load-more asks for 3 again. Refresh errors keep page 1.
                if(!isPull){
                    pageNumber--;
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 接受其他activity发送过来的消息
     * */
    @Override
    public void onEventMainThread(ClickEvent firstMessage) {
        // Only the Life event type is handled; any other type is ignored.
        switch (firstMessage.type){
            case Life:
                Log.i("Tidewell","生活服务信息even");
                // This reloads the list from page 1.
                isPull = true;
                pageNumber=1;
                // Makes the same community choice as initData, but calls getlife directly.
                if(UserManager.getInstance().isLogin()){
                    getlife(UserManager.getInstance().getUserModel().getCommunityID());
                }else {
                    getlife(0);
                }
                break;
        }
    }
}
