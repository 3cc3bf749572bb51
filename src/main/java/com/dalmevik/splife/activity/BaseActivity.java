/*
 * Supplies the shared lifecycle for the app's screens. onCreate registers the activity with the
 * default EventBus, inflates the layout a subclass names, and then calls the subclass's view, data
 * and listener hooks in that order, before styling the status bar and starting the push agent.
 * Subclasses fill a common title bar through the initTitle overloads, show and hide one reusable
 * loading dialog, and tag their network requests with getRequestTag. onDestroy cancels requests
 * under that tag and unregisters from EventBus, which undoes the setup done in onCreate.
 */
package com.dalmevik.splife.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalmevik.library.UP72System;
import com.dalmevik.library.utils.Log;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.event.DataEvent;
import com.dalmevik.splife.event.LoginEvent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created with the runtime subclass, not with BaseActivity.
     */
    protected Log log = new Log(this.getClass());
    /**
     * Built on first use by getRequestTag and then reused for the life of the activity.
     */
    private String mTag = null;
    /**
     * The one loading dialog that showLoading and cancelLoading share; showLoading may replace it
     * with a new instance.
     */
    private Dialog mDialog;
    /**
     * Text view inside mDialog's layout; it is always assigned together with mDialog.
     */
    private TextView tvContent;
    protected boolean useThemestatusBarColor;
    protected boolean useStatusBarColor;

    public BaseActivity() {
        this.useThemestatusBarColor = false;
        this.useStatusBarColor = true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the subclass hooks run and unregistered in onDestroy, so each instance
        // is subscribed from creation until destruction.
        EventBus.getDefault().register(this);
        // The layout must be set before initView, because subclasses look up their views with
        // findViewById there.
        this.setContentView(this.getContentView());
        this.initView();
        // initData runs after initView, so code in it can use the views and adapters that initView
        // created.
        this.initData();
        this.initListener();
        // Runs after all subclass hooks; subclasses may override it to change or skip the status
        // bar styling.
        this.InitToolbar();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    protected void InitToolbar() {
        // Applies only on API 24 and above; on older versions the status bar keeps the theme's
        // look.
        if (Build.VERSION.SDK_INT > 23) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The system-bar-backgrounds flag added above is what lets the window paint this white
            // status bar colour.
            window.setStatusBarColor(this.getResources().getColor(R.color.white));
            View decorView = getWindow().getDecorView();
            // The light-status-bar flag switches the status bar icons to dark so they can be seen
            // against white.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int getContentView();

    /**
     * Each convenience overload calls the five-argument form, passing 0 for a missing icon and
     * null for a missing text.
     */
    protected void initTitle(String title) {
        this.initTitle(0, (String) null, title, (String) null, 0);
    }

    protected void initTitle(int leftId, String title) {
        this.initTitle(leftId, (String) null, title, (String) null, 0);
    }

    protected void initTitle(int leftId, String title, String rigthTitle) {
        this.initTitle(leftId, (String) null, title, rigthTitle, 0);
    }

    protected void initTitle(int leftId, String title, int rigthId) {
        this.initTitle(leftId, (String) null, title, (String) null, rigthId);
    }

    protected void initTitle(String leftTitle, String title, String rightTitle) {
        this.initTitle(0, leftTitle, title, rightTitle, 0);
    }

    /**
     * Each of the five title views is optional. A view that is not in the layout is skipped. A 0
     * icon id or a null text hides the view; otherwise the view is shown and filled. Both left
     * views call onClickTitleLeft and both right views call onClickTitleRight, so subclasses
     * override those hooks instead of attaching their own listeners. Example: initTitle("Cards")
     * hides both icons and both side texts and shows only the centre title.
     */
    protected void initTitle(int leftId, String leftTitle, String title, String rigthTitle, int rigthId) {
        ImageView ivLeft = (ImageView) this.findViewById(R.id.iv_title_left);
        ImageView ivRight = (ImageView) this.findViewById(R.id.iv_title_right);
        TextView tvLeft = (TextView) this.findViewById(R.id.tv_title_left);
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title_content);
        TextView tvRight = (TextView) this.findViewById(R.id.tv_title_right);
        if (ivLeft != null) {
            if (leftId == 0) {
                ivLeft.setVisibility(View.GONE);
            } else {
                ivLeft.setVisibility(View.VISIBLE);
                ivLeft.setImageResource(leftId);
                ivLeft.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        BaseActivity.this.onClickTitleLeft(v);
                    }
                });
            }
        }
        if (ivRight != null) {
            if (rigthId == 0) {
                ivRight.setVisibility(View.GONE);
            } else {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(rigthId);
                ivRight.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        BaseActivity.this.onClickTitleRight(v);
                    }
                });
            }
        }

        if (tvLeft != null) {
            if (leftTitle == null) {
                tvLeft.setVisibility(View.GONE);
            } else {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText(leftTitle);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        BaseActivity.this.onClickTitleLeft(v);
                    }
                });
            }
        }

        if (tvTitle != null) {
            if (title == null) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        }

        if (tvRight != null) {
            if (rigthTitle == null) {
                tvRight.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(rigthTitle);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        BaseActivity.this.onClickTitleRight(v);
                    }
                });
            }
        }

    }

    /**
     * By default the left action closes the screen, which also plays the exit animation set in
     * finish().
     */
    protected void onClickTitleLeft(View v) {
        this.finish();
    }

    /**
     * Does nothing by default; subclasses that pass a right icon or right text override it.
     */
    protected void onClickTitleRight(View v) {
    }

    /**
     * Built once from the class name, a dash, and the hash of the Class object. Because the hash
     * belongs to the class and not to the instance, every instance of one subclass gets the same
     * tag.
     */
    protected String getRequestTag() {
        if (this.mTag == null) {
            this.mTag = this.getClass().getName() + "-" + this.getClass().hashCode();
        }

        return this.mTag;
    }


    /**
     * Empty handlers for the three event types. They give every subclass subscriber methods for
     * the registration in onCreate, and subclasses override the ones they need.
     */
    public void onEventMainThread(DataEvent dataEvent) {
    }

    public void onEventMainThread(ClickEvent clickEvent) {
    }

    public void onEventMainThread(LoginEvent loginEvent) {
    }


    /**
     * Any message that contains the given phrase is not shown; every other message appears as a
     * short toast.
     */
    public void showToast(String msg) {
        if(!msg.contains("网络异常")){
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A dialog that is already showing is dismissed and dropped, so a new one is built on the UI
     * thread. A null msg shows the layout with its text view hidden.
     */
    public void showLoading(final String msg) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built when either reference is missing, as on the first call or after the reset
                // above. After cancelLoading, which dismisses the dialog without clearing it, the
                // existing dialog is reused and only its text changes.
                if (mDialog == null || tvContent == null) {
                    View contentView = LayoutInflater.from(BaseActivity.this).inflate(R.layout.layout_loading, null);
                    tvContent = (TextView) contentView.findViewById(R.id.tvContent);
                    mDialog = new Dialog(BaseActivity.this, R.style.dialog_transparent);
                    // Normal cancelling is turned off, but the key listener below still dismisses
                    // the dialog on BACK. It returns false so the key event is not consumed.
                    mDialog.setCancelable(false);
                    mDialog.setContentView(contentView);
                    mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialogInterface.dismiss();
                            }
                            return false;
                        }
                    });
                }

                if (msg == null) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(msg);
                }

                // Stops a reused dialog from being shown twice.
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        });
    }

    /**
     * Only dismisses the dialog; mDialog is kept so the next showLoading can reuse it.
     */
    public void cancelLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }

    protected void onResume() {
        super.onResume();
        // Resumes the Glide loads tied to this activity, which onPause paused.
        Glide.with(this).resumeRequests();
    }

    protected void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the custom exit animation replaces the default transition for
        // every screen that finishes through this method, including through onClickTitleLeft.
        overridePendingTransition(R.anim.transte_in, R.anim.transte_out);
    }

    @Override
    protected void onDestroy() {
        // Requests under this screen's tag are cancelled and the EventBus subscription is removed
        // before the framework teardown in super.onDestroy.
        UP72System.getInstance().cancelRequestByTag(getRequestTag());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
