/*
 * Shows a full-screen share popup that slides up from the bottom of an activity. The constructor
 * inflates the layout, sets window options and wires one click listener for four share buttons and
 * a cancel button. In onClick only the QQ, QQ-zone and cancel ids have cases. QQ sends a fixed
 * link, title and summary through the Tencent SDK and dismisses the popup when the share
 * completes; cancel dismisses it at once.
 */
package com.dalmevik.splife.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class SmallVideoBoard extends PopupWindow implements View.OnClickListener {

    private final String TAG = "SmallVideoBoard";
    /**
     * The activity supplies the decor view that showPopup anchors to, and the context the Tencent
     * share needs.
     */
    AppCompatActivity context;
    private LinearLayout share_wx,share_wx_c,share_qq,share_qzone;
    private RelativeLayout r;
    private RelativeLayout rel;
    private TextView write_comment,comment_count;
    private ImageView cancel;
    private boolean flag;

    public SmallVideoBoard(AppCompatActivity context) {
        super(context);
        this.context = context;
        initView(context);

    }

    private void initView(Context context) {
        // Inflating with a null parent drops the root's layout params, which is why width and
        // height are set explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_board, null);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // MATCH_PARENT in both directions lets the popup cover the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹出窗体的高
        setFocusable(true);//设置弹出窗体可获取焦点
        setBackgroundDrawable(new BitmapDrawable());//设置背景，使按物理返回键时可以退出PopupWindow
        setAnimationStyle(R.style.popupwindow_anim_style);
        setTouchable(true);

        initRootView(view);
    }

    private void initRootView(View view) {
        share_wx = (LinearLayout) view.findViewById(R.id.share_wx);
        share_wx_c = (LinearLayout) view.findViewById(R.id.share_wx_c);
        share_qq = (LinearLayout) view.findViewById(R.id.share_qq);
        share_qzone = (LinearLayout) view.findViewById(R.id.share_qzone);
        cancel = (ImageView) view.findViewById(R.id.cancel);

        share_wx.setOnClickListener(this);
        share_wx_c.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_qzone.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }


    public void showPopup() {
            // Zero offsets with BOTTOM gravity against the decor view place the popup at the
            // window's bottom edge. The activity's window must already be attached when this is
            // called.
            showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_qq:
                getJiFen();
                // A new Tencent instance is created on each QQ click, using the given app ID and
                // the activity.
                Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

                Bundle params = new Bundle();
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://sj.qq.com/myapp/detail.htm?apkName=com.dalmevik.splife");
                params.putString(QQShare.SHARE_TO_QQ_TITLE, "Hi~往这里看,好东西都在这里");
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "这里有全网所有商品的打折信息,还有百万买手推荐.");
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getPackageName());

                // Only onComplete dismisses the popup; after an error or a cancel it stays open,
                // so the user can try again or close it.
                tencent.shareToQQ(context, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        dismiss();
                    }

                    @Override
                    public void onError(UiError uiError) {
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.share_qzone:
                getJiFen();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    private void getJiFen() {

    }


}
