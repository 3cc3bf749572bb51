/*
 * Fetches the user's push list with fixed paging arguments, shows only its first entry, and lets
 * the title's right button delete that entry on the server. model holds the shown message and is
 * set only after a successful load, so deleting waits on it.
 */
package com.dalmevik.splife.activity;

import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.CommonList;
import com.dalmevik.splife.model.MessageModel;
import com.dalmevik.splife.service.NetService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's newest pushed message, opened with no extras by its route; the title button deletes
 * it.
 */
public class PushMessageDetailActivity extends BaseActivity {
    private TextView tvTitle, tvDate, tvContent, tvNoData;
    /**
     * Stays null until a non-empty list arrives, and onClickTitleRight uses it as the sign that
     * there is something to delete.
     */
    private MessageModel model;

    @Override
    protected int getContentView() {
        return R.layout.activity_push_message_detail;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "消息详情", "删除");
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }

    @Override
    protected void initData() {
        showLoading(getString(R.string.load_more));
        // The four leading constants and the community and user ids are forwarded unchanged. Only
        // element 0 of the result is ever used.
        new NetService().GetUserPushList(0, 0, 1, 1, UserManager.getInstance().getUserModel().getCommunityID(),
                UserManager.getInstance().getUserModel().getUserID(), new Observer<CommonList<MessageModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonList<MessageModel> list) {
                cancelLoading();
                if (list.getStatus() > 0 && list.getData() != null && list.getData().size() > 0) {
                    model = list.getData().get(0);
                    tvTitle.setText(model.getPushTitle());
                    // Every 'T' in the server's time string becomes a space for display, so a date
                    // and time joined by T read as two words.
                    tvDate.setText(model.getPushTime().replace("T", " "));
                    tvContent.setText(model.getPushMsg());
                } else {
                    // No title, date or content is set in this case, so the fields keep their
                    // layout text.
                    tvNoData.setVisibility(View.VISIBLE);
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
    protected void initListener() {

    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        // Before a load finishes, or when the load found nothing, the delete button does nothing.
        if (model == null) {
            return;
        }
        new NetService().delPush(model.getPushID(), UserManager.getInstance().getUserModel().getUserID(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                try {
                    // Only Status 1 counts as deleted and closes the screen. A body without
                    // Status, or one that is not JSON, is only printed, with no toast.
                    if (1 == new JSONObject(s).getInt("Status")) {
                        showToast("删除成功");
                        finish();
                    } else {
                        showToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The screen stays open after a failed delete, so the user can press again.
                showToast("网络异常，删除失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
