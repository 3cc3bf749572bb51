/*
 * Lists the communities the user can switch to and, after the user confirms, makes the chosen one
 * the current community of the stored user. initData picks a user ID and calls getData, which
 * parses the community list, removes entries with user status 2, 3 or 4, and hands the rest to
 * ChangeComAdapter. A SELECT_COMMUNITY click event reaching onEventMainThread opens a confirmation
 * dialog. Confirming saves the new community ID and name through UserManager and then calls
 * getStaffList, which fetches the staff identity for that community, stores it on the user model
 * and posts a CHANGE_COMMUNITY event.
 */
package com.dalmevik.splife.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.ChangeComAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommunityListModel;
import com.dalmevik.splife.model.MyCommuinityListModel;
import com.dalmevik.splife.model.StaffListModel;
import com.dalmevik.splife.model.UserModel;
import com.dalmevik.splife.model.officetypeModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.DividerItemLineDecoration;
import com.dalmevik.splife.widget.UP72RecyclerView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换小区
 */

public class ChangeCommActivity extends BaseActivity
{
    /**
     * Shown only when the filtered list request succeeds; tvNoData is shown in its place
     * otherwise.
     */
    private UP72RecyclerView       recyclerView;
    private TextView               tvNoData;
    private ChangeComAdapter       adapter;
    private List<CommunityListModel> datas;
    /**
     * Kept in a field so onDestroy can dismiss the dialog if it is still open.
     */
    private AlertDialog            dialog;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_change_comm;
    }

    @Override
    protected void initView()
    {
        initTitle(R.drawable.ic_back, "切换小区");
        recyclerView = (UP72RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemLineDecoration(this, 1));
        datas = new ArrayList<>();
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }
    
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData()
    {
        UserModel userModel = new UserModel();
        userModel = UserManager.getInstance().getUserModel();
        // A user who is not logged in is queried with user ID 0; a logged-in user is queried with
        // their own ID.
        if (!UserManager.getInstance().isLogin())
        {
            getData(0);
        }
        else
        {
            getData(userModel.getUserID());
        }
    }

    /**
     * The loading indicator appears on subscribe and is cancelled in onComplete or onError.
     */
    private void getData(int userID)
    {
        NetService netService = new NetService();
        netService.GetCommunityListToSignOut(userID, new Observer<String>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {
                showLoading("正在加载");
            }

            @Override
            public void onNext(String o)
            {
                MyCommuinityListModel models = new Gson().fromJson(o, MyCommuinityListModel.class);
                List<MyCommuinityListModel.DataBean> dataList = models.getData();

                // The list is shown only when Status is 1 and Data has at least one entry; any
                // other response shows the no-data text.
                if (models.getStatus() == 1 && models.getData().size() > 0)
                {
                    // drop communities with status 2, 3 or 4
                    for (int i = 0; i< dataList.size(); i++)
                    {
                        if (dataList.get(i).getUserStatus() == 2)
                        {
                            // Stepping i back after a removal re-checks the element that shifted
                            // into slot i. For statuses [1,2,3,1]: at i=1 the 2 is removed, so i
                            // goes to 0 and then 1, where the 3 now sits and is removed too,
                            // leaving [1,1].
                            dataList.remove(i);
                            i--;
                        }
                        else if (dataList.get(i).getUserStatus() == 3)
                        {
                            dataList.remove(i);
                            i--;
                        }
                        else if (dataList.get(i).getUserStatus() == 4)
                        {
                            dataList.remove(i);
                            i--;
                        }

                    }
                    // The views are swapped so that exactly one of the list and the no-data text
                    // is visible.
                    tvNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new adapter is built on each response, wrapping the list that was filtered
                    // in place.
                    adapter = new ChangeComAdapter(ChangeCommActivity.this, dataList);
                    recyclerView.setAdapter(adapter);
                }
                else
                {
                    tvNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                cancelLoading();
                showToast("网络异常，请重试");
                e.printStackTrace();
            }

            @Override
            public void onComplete()
            {
                cancelLoading();
            }
        });
    }

    /**
     * Only SELECT_COMMUNITY is handled here. Its event data must be a
     * MyCommuinityListModel.DataBean, because it is cast without a check.
     */
    @Override
    public void onEventMainThread(ClickEvent event)
    {
        switch (event.type)
        {
            case SELECT_COMMUNITY://选择小区
            {
                MyCommuinityListModel.DataBean models = (MyCommuinityListModel.DataBean) event.data;
                // The click is ignored unless the user is logged in and their user type is not
                // "1".
                if (UserManager.getInstance().isLogin() && !"1".equals(UserManager.getInstance().getUserModel().getUtype()))
                {
                    // Picking a different community asks for confirmation; picking the current one
                    // just shows a toast and closes the screen.
                    if (models.getCommunityID() != UserManager.getInstance().getUserModel().getCommunityID())
                    {
                        showDialog(models);
                    }
                    else
                    {
                        Toast.makeText(this, "您当前在" + models.getCommunityName(), Toast.LENGTH_SHORT).show();

                        finish();
                    }
                }

            }
            break;
        }
    }

    /**
     * Only the positive button changes anything; the negative button just closes the dialog.
     */
    public void showDialog(final MyCommuinityListModel.DataBean models)
    {
        dialog = new AlertDialog.Builder(this).setTitle("提示信息").setMessage("将切换到[" + models.getCommunityName() + "]")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        UserModel userModel = new UserModel();
                        userModel = UserManager.getInstance().getUserModel();
                        // The new ID and name are saved before getStaffList runs, because that
                        // method reads the user and community IDs back from UserManager.
                        userModel.setCommunityID(models.getCommunityID());
                        userModel.setCommunityName(models.getCommunityName());
                        UserManager.getInstance().save(userModel);
                        getStaffList();
                        // The activity closes right after the staff request starts, without
                        // waiting for its result.
                        finish();
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
    }

    /**
     * Loads the staff identity for the saved user in the newly selected community and replaces the
     * user's staff list with the result.
     */
    private void getStaffList()
    {
        Log.d("Dalmevik", "重新加载员工身份" + UserManager.getInstance().getUserModel().getUserID() + "---" + UserManager.getInstance().getUserModel().getCommunityID() + "");
        new NetService().GetStaffInfo(UserManager.getInstance().getUserModel().getUserID(), UserManager.getInstance().getUserModel().getCommunityID(), new Observer<String>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(String o)
            {

                // A null or empty response leaves the user model unchanged and posts no event.
                if (o != null && !o.equals(""))
                {
                    try
                    {
                        Log.d("Dalmevik", "获取员工身份JSON：" + o);
                        // The body is parsed twice: Gson supplies Status and checks that Data is
                        // present, and JSONObject reads the IdentityID and IdentityTypes strings.
                        officetypeModel models = new Gson().fromJson(o, officetypeModel.class);
                        JSONObject jsonObject = new JSONObject(o);
                        // The returned value is discarded, but getInt throws JSONException if
                        // Status is missing or not an int. In that case nothing is saved and no
                        // event is posted.
                        jsonObject.getInt("Status");
                        List<StaffListModel> staffList = new ArrayList<>();
                        UserModel userModel = new UserModel();
                        userModel = UserManager.getInstance().getUserModel();
                        // With Status 1 and non-null Data, one staff entry is built and the event
                        // carries 1. With Status 1 and null Data, the list stays empty and no
                        // event is posted. With any other Status, the list stays empty and the
                        // event carries 0.
                        if (models.getStatus() == 1)
                        {
                            jsonObject = jsonObject.optJSONObject("Data");
                            if (models.getData() != null)
                            {
                                StaffListModel staffListModel = new StaffListModel();
                                staffListModel.setCommunityID(userModel.getCommunityID());
                                staffListModel.setUserID(userModel.getUserID());
                                // getString throws JSONException if either field is absent. That
                                // skips both the event and the save.
                                staffListModel.setIdentityID(jsonObject.getString("IdentityID"));
                                staffListModel.setIdentityTypes(jsonObject.getString("IdentityTypes"));
                                staffList.add(staffListModel);
                                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY, null, 1));
                            }
                        }
                        else
                        {
                            EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHANGE_COMMUNITY, null, 0));
                        }
                        // The staff list is always replaced, even by an empty one, so entries for
                        // the previous community are not kept.
                        userModel.setStaffList(staffList);
                        Log.d("Dalmevik", "员工组数量：" + staffList.size());
                        UserManager.getInstance().save(userModel);
                    }
                    catch (JSONException e)
                    {
                        Log.d("Dalmevik", "获取员工身份异常：" + e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // Network failures are only logged; the community change saved earlier stays in
                // effect.
                Log.d("Dalmevik", "获取员工身份异常：" + e.getMessage());
            }

            @Override
            public void onComplete()
            {

            }
        });
    }


    @Override
    protected void onDestroy()
    {
        // Dismissing an open dialog before destruction avoids leaking its window from a finished
        // activity.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
