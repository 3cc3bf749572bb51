/*
 * Shows a paged list of push messages of one type and lets the user delete one message or clear
 * them all. The type comes from the launching intent. Pages of 15 are fetched through NetService:
 * a pull-to-refresh resets to page 1 and replaces the list, and a load-more asks for the next page
 * and appends it. Deleting one item starts from a DELETE_MESSAGE_ITEM ClickEvent, which opens a
 * confirm dialog; a confirmed delete then reloads page 1. Clearing starts from the title's right
 * button. The callbacks share the messageModels list, pageNumber and isPull, which is why load
 * callers set pageNumber and isPull before calling getUserPushList.
 */
package com.dalmevik.splife.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevik.library.widget.BaseRecyclerView;
import com.dalmevik.splife.R;
import com.dalmevik.splife.adapter.MessageCenterAdapter;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.DeleteModel;
import com.dalmevik.splife.model.MessageModel;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.widget.UP72RecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the most recently created instance, assigned in initView.
     */
    public static MessageListActivity MessageListActivityThis;
    private UP72RecyclerView rvMessageCenter;
    private MessageCenterAdapter adapter;

    private int type;
    private Dialog delDialog;
    private int pageNumber = 1;
    private boolean isPull = true;

    private List<MessageModel> messageModels = new ArrayList<>();

    private MessageModel model;

    private View vNoData;

    @Override
    protected int getContentView() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        MessageListActivityThis=this;
        // Defaults to -1 when the intent carries no "type" extra; the value is passed unchanged as
        // the first argument of every GetUserPushList request.
        type = getIntent().getIntExtra("type", -1);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);

        rvMessageCenter = (UP72RecyclerView) findViewById(R.id.rvMessage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMessageCenter.setLayoutManager(layoutManager);
        rvMessageCenter.setHasFixedSize(true);
        adapter = new MessageCenterAdapter();
        rvMessageCenter.setAdapter(adapter);

        vNoData = findViewById(R.id.tv_no_data);
    }

    @Override
    protected void initData() {
        getUserPushList();
    }

    @Override
    protected void initListener() {
        rvMessageCenter.setOnRefreshListener(new BaseRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() { //下拉刷新
                isPull = true;
                pageNumber = 1;
                //获取数据源
                getUserPushList();
            }
        });

        rvMessageCenter.setOnLoadMoreListener(new BaseRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                isPull = false;
                // Advanced before the request so the request asks for the next page, e.g. from 1
                // to 2; onError steps it back if that page fails.
                pageNumber++;
                getUserPushList();
            }
        });
    }

    /**
     * Shared loader for the first load, refresh, load-more and the reload after a delete; it reads
     * pageNumber and isPull when the response arrives, so callers must set both first.
     */
    private void getUserPushList() {
        showLoading(getString(R.string.load_more));
        // Requests page pageNumber with a page size of 15 for the current user's community and
        // user ID.
        new NetService().GetUserPushList(type, 0, pageNumber, 15, UserManager.getInstance().getUserModel().getCommunityID(), UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonList<MessageModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<MessageModel> messageModelCommonList) {
                cancelLoading();
                // Called in both onNext and onError so the list view's refresh or load-more state
                // ends however the request finishes.
                rvMessageCenter.onComplete();
                // A page counts as data only when the list is non-null and non-empty and the
                // status is positive; anything else falls to the no-data branch.
                if (messageModelCommonList.getData() != null && messageModelCommonList.getData().size() > 0 && messageModelCommonList.getStatus() > 0) {
                    List<MessageModel> tempMsgList = messageModelCommonList.getData();
                    vNoData.setVisibility(View.GONE);
                    rvMessageCenter.setVisibility(View.VISIBLE);
                    // A refresh replaces the accumulated list; a load-more appends. For example,
                    // pages 1 and 2 give 30 items, and a refresh brings it back to 15.
                    if (isPull) {
                        messageModels.clear();
                        messageModels.addAll(0, tempMsgList);
                    } else {
                        messageModels.addAll(tempMsgList);
                    }

                    // The adapter always gets the whole accumulated list, not just the new page.
                    adapter.replaceAll(messageModels);
                } else {
                    // The no-data view is shown only for an empty first page; an empty later page
                    // leaves the existing items visible.
                    if (pageNumber == 1) {
                        //第一页无数据
                        vNoData.setVisibility(View.VISIBLE);
                        rvMessageCenter.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                rvMessageCenter.onComplete();
                if (!isPull) {
                    // Undoing the increment from onLoadMore means the next load-more asks for the
                    // same page again. For example, if page 3 fails, pageNumber goes back to 2 and
                    // the retry asks for 3.
                    pageNumber--;
                }
                showToast("网络异常");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the clear-all confirm dialog once and reuses it afterwards. Its buttons route to this
     * activity's onClick through the tvNeigative and tvCancel ids.
     */
    private void showDialog() {
        if (null == delDialog) {
            delDialog = new Dialog(this, R.style.customDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
            ((TextView) view.findViewById(R.id.tv_message)).setText("确定要清空消息中心？");
            view.findViewById(R.id.tvNeigative).setOnClickListener(this);
            view.findViewById(R.id.tvCancel).setOnClickListener(this);
            delDialog.setContentView(view);
            delDialog.setCanceledOnTouchOutside(true);
            Window window = delDialog.getWindow();
            window.setGravity(Gravity.CENTER);
        }
        delDialog.show();
    }

    /**
     * Built once, on the first delete request; its click listener reads the model and
     * deletePosition fields at click time, not values captured at creation.
     */
    private Dialog itemDialog;
    // position of the item chosen for deletion, updated each time the dialog is shown
    private int deletePosition;

    private void showMsgDialog(DeleteModel dModel) {
        // These fields must be set on every call, because a reused itemDialog would otherwise act
        // on the previously chosen item.
        model = (MessageModel) dModel.getModel();
        deletePosition = dModel.getPosition();
        if (null == itemDialog) {
            itemDialog = new Dialog(this, R.style.customDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
            ((TextView) view.findViewById(R.id.tv_message)).setText("确定要删除此条消息？");
            view.findViewById(R.id.tvNeigative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's push ID from the model chosen most recently is sent with the
                    // current user ID.
                    new NetService().delPush(model.getPushID(), UserManager.getInstance().getUserModel().getUserID(), new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            try {
                                JSONObject object = new JSONObject(s);
                                if (1 == object.getInt("Status")) {//删除成功
                                    // The item is removed at its position and the adapter is told
                                    // about the removal. The whole list is then cleared and
                                    // reloaded from page 1. For example, deleting position 4 of 30
                                    // loaded items ends with only the refreshed first 15.
                                    messageModels.remove(deletePosition);
                                    adapter.notifyItemRemoved(deletePosition);
                                    adapter.notifyItemRangeChanged(deletePosition, messageModels.size() - deletePosition);
                                    messageModels.clear();
                                    adapter.notifyDataSetChanged();
                                    // pageNumber and isPull are reset so initData reloads page 1
                                    // as a refresh.
                                    isPull = true;
                                    pageNumber = 1;
                                    initData();
                                    Toast.makeText(MessageListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(MessageListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Toast.makeText(MessageListActivity.this, "网络异常，删除失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                    // The dialog closes as soon as the request is issued, without waiting for the
                    // server's reply.
                    itemDialog.dismiss();
                }
            });
            view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemDialog.dismiss();
                }
            });
            itemDialog.setContentView(view);
            itemDialog.setCanceledOnTouchOutside(true);
            Window window = itemDialog.getWindow();
            window.setGravity(Gravity.CENTER);
        }
        itemDialog.show();
    }

    /**
     * Closes the clear-all dialog if it exists, then sends delPush with 0 in place of a push ID.
     * Only a reply with Status 1 empties the local list.
     */
    private void clearMessage() {
        if (null!=delDialog){
            delDialog.dismiss();
        }
        new NetService().delPush(0, UserManager.getInstance().getUserModel().getUserID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (1 == object.getInt("Status")) {//清除成功
                        Toast.makeText(MessageListActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                        // The list is emptied in place, so the adapter is refreshed from the same,
                        // now empty, list object.
                        messageModels.clear();
                        adapter.notifyDataSetChanged();
                        adapter.replaceAll(messageModels);
                    } else {
                        Toast.makeText(MessageListActivity.this, "清除失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(MessageListActivity.this, "网络异常，清除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onEventMainThread(ClickEvent event) {
        // DELETE_MESSAGE_ITEM carries a DeleteModel holding the item and its position; a null
        // payload is ignored. TO_OFFICE and TO_TASK close this screen. Every event is also passed
        // on to the base class after the switch.
        switch (event.type) {
            case DELETE_MESSAGE_ITEM:
                DeleteModel dModel = (DeleteModel) event.data;
                if (dModel != null) {
                    showMsgDialog(dModel);
                }
                break;
            case TO_OFFICE:
            case TO_TASK:
                finish();
                break;
        }
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View view) {
        // Handles the title buttons and the clear-all dialog's two buttons. itemDialog sets its
        // own listeners, so its buttons never reach this method.
        switch (view.getId()) {
            case R.id.tv_title_right:
                // The clear-all dialog opens only for a logged-in user with at least one loaded
                // message.
                if (UserManager.getInstance().isLogin() && messageModels.size() > 0) {
                    showDialog();
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tvNeigative:
                clearMessage();
                break;
            case R.id.tvCancel:
                // Cancel dismisses the clear-all dialog only while the user is logged in.
                if (UserManager.getInstance().isLogin()) {
                    if (null != delDialog) {
                        delDialog.dismiss();
                    }
                }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with showLoading in getUserPushList, in case a request is still pending when the
        // activity is destroyed.
        cancelLoading();
        super.onDestroy();
    }
}
