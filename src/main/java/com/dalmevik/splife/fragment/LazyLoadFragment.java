/*
 * Base for tab-style fragments that hold back data loading until the view exists and the fragment
 * is marked visible to the user. onViewCreated sets isInit, registers with the default EventBus,
 * runs the subclass hooks initView, initListener and initData in that order, then checks whether
 * to load. setUserVisibleHint checks again on every visibility change, calling lazyLoad when shown
 * and stopLoad when hidden after a load. onDestroyView clears both flags and unregisters, so a
 * recreated view loads again. It also offers title-bar wiring, a single reusable toast, a loading
 * dialog, and pausing of Glide requests while hidden or paused.
 */
package com.dalmevik.splife.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.BaseActivity;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.event.DataEvent;
import com.dalmevik.splife.event.LoginEvent;

import de.greenrobot.event.EventBus;

public abstract class LazyLoadFragment extends Fragment {

    private static final String TAG = "LazyLoadFragment";
    /**
     * True only between onViewCreated and onDestroyView; until then visibility changes cannot
     * trigger a load, because the subclass views do not exist yet.
     */
    protected boolean isInit = false;
    /**
     * Records that lazyLoad has run at least once for the current view, so stopLoad is called only
     * when there is a load to stop.
     */
    protected boolean isLoad = false;
    private Toast toast;
    /**
     * Fallback loading dialog and its message view, built on first use when the host is not a
     * BaseActivity and reused afterwards.
     */
    private Dialog mDialog;
    private TextView tvContent;
    private TextView tvLoading;
    private ImageView ivLoading;

    /**
     * lazyLoad is not skipped when isLoad is already true, so it runs every time the fragment
     * becomes visible. For example: the hint turns true before the view exists and nothing
     * happens; onViewCreated then calls lazyLoad; hidden gives stopLoad; shown again gives
     * lazyLoad again.
     */
    private final void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentView(), container, false);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        // Paired with unregister in onDestroyView, so the fragment receives bus events only while
        // its view exists.
        EventBus.getDefault().register(this);
        initView(view);
        initListener(view);
        initData(view);
        // Runs after the three init hooks, so lazyLoad can rely on views and listeners already
        // being set up.
        isCanLoadData();
    }

    /**
     * Toast提示
     */
    public void showToast(String msg) {
        // Cancelling nulls the field, so each call builds a fresh toast with the new text and
        // hides any toast still on screen.
        cancelToast();
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Layout resource id inflated in onCreateView; the title methods expect it to contain the
     * title-bar ids.
     */
    protected abstract int getContentView();

    protected abstract void initView(View view);

    protected abstract void initListener(View view);

    protected abstract void initData(View view);

    /**
     * Called on the main thread whenever the fragment is visible with a created view; may run many
     * times per view.
     */
    protected abstract void lazyLoad();

    protected abstract void stopLoad();

    /**
     * 初始化头部标题
     */
    protected final void initTitle(String content) {
        // A zero image id or null text in the full overload hides that part of the title bar.
        initTitle(0, null, content, null, 0);
    }

    protected final void initTitle(int left, String content) {
        initTitle(left, null, content, null, 0);
    }

    protected final void initTitle(int left, String content, String right) {
        initTitle(left, null, content, right, 0);
    }

    protected final void initTitle(int left, String content, int right) {
        initTitle(left, null, content, null, right);
    }

    protected final void initTitle(String leftText, String content, String right) {
        initTitle(0, leftText, content, right, 0);
    }

    /**
     * 初始化头部标题
     *
     * @param left         左侧图片
     * @param leftText     左侧文本
     * @param title        标题
     * @param right        右侧文本
     * @param rightImageId 右侧图片
     */
    protected final void initTitle(int left, String leftText, String title, String right, int rightImageId) {
        // No view exists before onCreateView or after onDestroyView, so calling this then does
        // nothing; initView or later is the earliest useful point.
        View view = getView();
        if (view == null) {
            return;
        }
        ImageView ivTitleLeft = (ImageView) view.findViewById(R.id.iv_title_left);
        ImageView ivTitleRight = (ImageView) view.findViewById(R.id.iv_title_right);

        TextView tvTitleLeft = (TextView) view.findViewById(R.id.tv_title_left);
        TextView tvTitleContent = (TextView) view.findViewById(R.id.tv_title_content);
        TextView tvTitleRight = (TextView) view.findViewById(R.id.tv_title_right);

        // Example: initTitle(icon, "Home") shows the left icon and the title, and hides the left
        // text and both right views.
        if (left == 0) {
            ivTitleLeft.setVisibility(View.GONE);
        } else {
            ivTitleLeft.setVisibility(View.VISIBLE);
            ivTitleLeft.setImageResource(left);
            ivTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTitleLeft(v);
                }
            });
        }

        if (rightImageId == 0) {
            ivTitleRight.setVisibility(View.GONE);
        } else {
            ivTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setImageResource(rightImageId);
            ivTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTitleRight(v);
                }
            });
        }

        // The left text and the left image both route clicks to onClickTitleLeft; the right text
        // and image both use onClickTitleRight.
        if (leftText == null) {
            tvTitleLeft.setVisibility(View.GONE);
        } else {
            tvTitleLeft.setVisibility(View.VISIBLE);
            tvTitleLeft.setText(leftText);
            tvTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTitleLeft(v);
                }
            });
        }

        if (title == null) {
            tvTitleContent.setVisibility(View.GONE);
        } else {
            tvTitleContent.setVisibility(View.VISIBLE);
            tvTitleContent.setText(title);
        }

        if (right == null) {
            tvTitleRight.setVisibility(View.GONE);
        } else {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(right);
            tvTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTitleRight(v);
                }
            });
        }
    }

    /**
     * Empty defaults; subclasses override to handle title-bar taps.
     */
    protected void onClickTitleLeft(View view) {
    }

    protected void onClickTitleRight(View view) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when a transaction hides or shows this fragment, which onPause and onResume do not
        // cover.
        if (hidden) {
            Glide.with(this).pauseRequests();
        } else {
            Glide.with(this).resumeRequests();
        }
    }

    protected void showLoading(final String msg) {
        // Defers to the host activity's dialog when it is a BaseActivity; otherwise builds a local
        // dialog on the UI thread.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(msg);
        } else {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialog == null || tvContent == null) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading, null);
                        tvContent = (TextView) view.findViewById(R.id.tvContent);
                        mDialog = new Dialog(getActivity(), R.style.dialog_transparent);
                        // Not cancelable, so the key listener below is the only way out. Key code
                        // 4 dismisses the dialog and finishes the host activity. Returning false
                        // leaves the key event unconsumed.
                        mDialog.setCancelable(false);
                        mDialog.setContentView(view);
                        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == 4) {
                                    dialog.dismiss();
                                    getActivity().finish();
                                }
                                return false;
                            }
                        });
                    }
                    // A null message shows the dialog without text instead of keeping the previous
                    // message.
                    if (msg == null) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(msg);
                    }
                    mDialog.show();
                }
            });
        }
    }

    /**
     * Mirrors the branch choice in showLoading, so it closes whichever dialog that method opened;
     * it does nothing when there is no host activity.
     */
    protected void cancelLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).cancelLoading();
        } else if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onDestroyView() {
        // The flags are cleared first, so visibility changes while there is no view cannot start a
        // load, and the next onViewCreated loads afresh.
        isInit = false;
        isLoad = false;
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty main-thread handlers for bus events; subclasses override the ones they need.
     */
    public void onEventMainThread(DataEvent event) {
    }

    public void onEventMainThread(LoginEvent event) {

    }

    public void onEventMainThread(ClickEvent event) {
    }

}
