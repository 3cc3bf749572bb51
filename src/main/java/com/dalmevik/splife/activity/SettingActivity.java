/*
 * Settings screen that sends taps on its rows to other screens, clears the cache, checks for an
 * app update, and logs out or runs ZhuXiao. Logout and ZhuXiao share one lazily built Dialog:
 * showDialog and ZsshowDialog each set operation before showing it, and the dialog's confirm
 * button comes back into onClick, which reads operation to pick the action. Cache clearing runs on
 * a worker thread and reports through mListener, which uses mHandler to get back to the main
 * thread and refresh the size label. A successful ZhuXiao ends in the same logout path, which
 * clears the user and cookies, posts events and closes the screen.
 */
package com.dalmevik.splife.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalmevik.splife.R;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.event.LoginEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.model.AppVersion;
import com.dalmevik.splife.model.ZhuXiaoBean;
import com.dalmevik.splife.service.NetService;
import com.dalmevik.splife.utils.AppUpdateUtils;
import com.dalmevik.splife.utils.CacheDataManager;
import com.tencent.smtt.sdk.CookieManager;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCache, tvVersion;
    /**
     * Has to be set before the shared dialog is shown, because both actions use the same confirm
     * button.
     */
    private int operation = 1; //1：退出账号操作   2：注销账号操作
    /**
     * Built on first use by showDialog or ZsshowDialog and reused afterwards; its tvCancel and
     * tvNeigative views report to this activity's onClick.
     */
    private Dialog dialog;
    /**
     * Created on the first clear-cache tap and shown again on later taps; clearSuccess also
     * dismisses it if it exists.
     */
    private AlertDialog clearDialog;
    /**
     * Created with the activity on the main thread, so the Runnable posted from clearSuccess runs
     * there even though the clearing itself happens on a worker thread.
     */
    private Handler mHandler = new Handler();
    private String apkUrl;

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "设置");
        tvCache = (TextView) findViewById(R.id.tvCache);
        tvVersion = (TextView) findViewById(R.id.tvVersionCode);
    }

    @Override
    protected void initData() {
        // The same size string is read again after each successful clear, so the label follows the
        // cache.
        tvCache.setText(getCacheMemory());
        tvVersion.setText(AppUpdateUtils.getVerName(this));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.layoutUpdatePass).setOnClickListener(this);
        findViewById(R.id.layoutClearCache).setOnClickListener(this);
        findViewById(R.id.layoutAboutUs).setOnClickListener(this);
        findViewById(R.id.tvLogout).setOnClickListener(this);
        findViewById(R.id.layout_version).setOnClickListener(this);
        findViewById(R.id.layoutUpdateUser).setOnClickListener(this);
        findViewById(R.id.layoutYinsi).setOnClickListener(this);
        findViewById(R.id.layoutXieyi).setOnClickListener(this);
        findViewById(R.id.layoutZhuxiao).setOnClickListener(this);
        findViewById(R.id.AccountRelation).setOnClickListener(this);
    }

    /**
     * Called from the worker thread that clearCache starts; UI work is posted through mHandler
     * because Android views and toasts must be touched on the main thread. A failed clear does
     * nothing, so the dialog and label stay as they were.
     */
    private CacheDataManager.ClearCacheListener mListener = new CacheDataManager.ClearCacheListener() {
        @Override
        public void clearSuccess() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                    tvCache.setText(getCacheMemory());
                    if (clearDialog != null){
                        clearDialog.dismiss();
                    }
                }
            });
        }

        @Override
        public void clearFailed() {

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layoutUpdatePass :
                // Users whose type is "1" get a toast instead of the change-password screen.
                if (("1").equals(UserManager.getInstance().getUserModel().getUtype())) {
                    showToast("游客没有此功能");
                } else {
                    RouteManager.getInstance().toChangePasswordActivity(this);
                }
                break;

            case R.id.layoutUpdateUser :
                RouteManager.getInstance().toPersonInfoActivity(this);
                break;

            case R.id.layoutClearCache :
                // The confirm dialog is built only once. Its positive button starts the background
                // clear and at once removes all and session cookies from the imported
                // CookieManager, whether or not the clear later succeeds.
                if (clearDialog == null){
                    clearDialog = new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("确定要清除缓存？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    clearCache();
                                    //同时清空cookie
                                    CookieManager.getInstance().removeAllCookie();
                                    CookieManager.getInstance().removeSessionCookie();
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create();
                }
                clearDialog.show();
                break;

            case R.id.layoutAboutUs :
                RouteManager.getInstance().toAboutUsActivity(this);
                break;

            case R.id.tvLogout :    //退出
                showDialog();
                break;

            case R.id.layout_version :    //版本更新检查
                getVersionNumber();
                break;

            case R.id.AccountRelation:
                RouteManager.getInstance().toAccountRelation(this);
                break;

            // tvCancel and tvNeigative live in the shared dialog, not the activity layout, so
            // these cases can only run after showDialog or ZsshowDialog has created it.
            case R.id.tvCancel :
                dialog.dismiss();
                break;

            case R.id.tvNeigative :
                // The one confirm button serves both prompts; operation, set by whichever method
                // last showed the dialog, picks logout or ZhuXiao, and the dialog is dismissed
                // before either runs.
                if (operation == 1 ){
                    dialog.dismiss();
                    logout();
                }else if (operation == 2){
                    dialog.dismiss();
                    ZhuXiao();
                }
                break;
            case R.id.layoutXieyi :
                RouteManager.getInstance().toWebView(this, "https://cloud.provider.example//AppHtml/RegInfo.html");
                break;

            case R.id.layoutYinsi :
                RouteManager.getInstance().toWebView(this, "https://cloud.provider.example//apphtml/PrivacyInfo.html");
                break;
            case R.id.layoutZhuxiao :
                ZsshowDialog();
                break;
            default:
                break;
        }
    }

    private void ZhuXiao() {
        NetService netService = new NetService();
        // Sends the user ID as a string along with the token; the loading indicator appears on
        // subscribe and is hidden on reply, error or completion.
        netService.ZhuXiao(UserManager.getInstance().getUserModel().getUserID() + "", UserManager.getInstance().getUserModel().getToken(), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading("正在执行...");
            }

            @Override
            public void onNext(String s) {
                cancelLoading();

                Gson gson = new Gson();
                ZhuXiaoBean zhuXiaoBean = new ZhuXiaoBean();
                // The reply is parsed with Gson. A positive status leads to a toast and the normal
                // logout path, otherwise the server's message is shown and the user stays logged
                // in.
                zhuXiaoBean = gson.fromJson(s,ZhuXiaoBean.class);
                if (zhuXiaoBean.getStatus() > 0){
                    //注销成功
                    showToast("您已成功注销账号，感谢您的使用");
                    logout();
                } else {
                    showToast(zhuXiaoBean.getSuccessStr());
                }

            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * Clears the stored user and the web cookies, then posts UPDATE_HOME, UpdateCommuntityMenus,
     * CLOSE_RESOURE and UPDATE_SUCCESS ClickEvents so subscribers elsewhere can react, and only
     * then closes this screen.
     */
    private void logout() {
        UserManager.getInstance().logout();
        //同时清空cookie
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_HOME, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UpdateCommuntityMenus, null, null));
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CLOSE_RESOURE, null, null));

        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.UPDATE_SUCCESS, null, null));
        finish();
    }

    private void ZsshowDialog(){
        // Setting operation to 2 before the dialog is built or reused makes a later confirm tap
        // run ZhuXiao.
        operation = 2;
        if (dialog == null){
            dialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null, false);

            TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
            tvCancel.setOnClickListener(this);
            TextView tvSure = (TextView) view.findViewById(R.id.tvNeigative);
            tvSure.setOnClickListener(this);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        //对话框共用，每次显示时更新文字
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("重要提示");
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
        tvMessage.setText("您正在操作注销账号功能，请您确认是否要注销此账号，账号注销后，将清除您所有数据，请谨慎操作！！");

        dialog.show();
    }

    private void showDialog(){
        // Setting operation to 1 makes a later confirm tap run logout, even if the dialog was
        // first built by ZsshowDialog.
        operation = 1;
        if (dialog == null){
            dialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null, false);

            TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
            tvCancel.setOnClickListener(this);
            TextView tvSure = (TextView) view.findViewById(R.id.tvNeigative);
            tvSure.setOnClickListener(this);

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        //对话框共用，每次显示时更新文字
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("提示");
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
        tvMessage.setText("是否确定要退出账号？");

        dialog.show();
    }

    private void clearCache(){
        // The clear runs on a new thread so it doesn't hold up the UI. Looper.prepare gives that
        // thread a looper, which Android needs before a Handler can be created on a thread, and
        // the result comes back through mListener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                CacheDataManager cacheDataManager = new CacheDataManager();
                cacheDataManager.setListener(mListener);
                cacheDataManager.clearAllCache(SettingActivity.this);
            }
        }).start();
    }


    /**
     * 获取缓存的内存大小
     * @return
     */
    private String getCacheMemory(){
        // A new CacheDataManager is made for each read, and its size text is returned unchanged.
        CacheDataManager cacheDataManager = new CacheDataManager();
        String totalCacheSize = cacheDataManager.getTotalCacheSize(this);
        return totalCacheSize;
    }

    /**
     * 获取服务器当前版本号
     */
    private void getVersionNumber(){
        new NetService().GetAppversion(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                try {
                    // Parses the reply by hand. A positive Status means a version record in Data,
                    // which is copied field by field into AppVersion and handed to AppUpdateUtils
                    // before the version check below. A missing key or malformed reply raises
                    // JSONException, which is only printed, so the user sees no message.
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("Status");
                    if (status > 0) {
                        JSONObject data = jsonObject.getJSONObject("Data");

                        AppVersion appVersion = new AppVersion();
                        appVersion.setApkName(data.getString("ApkName"));
                        appVersion.setDownLoad_Url(data.getString("DownLoad_Url"));
                        appVersion.setEditTime(data.getString("EditTime"));
                        appVersion.setEditUserID(data.getInt("EditUserID"));
                        appVersion.setUpdateContext(data.getString("UpdateContext"));
                        appVersion.setVersionID(data.getInt("VersionID"));
                        appVersion.setVersionValue(data.getString("VersionValue"));

                        AppUpdateUtils.init(SettingActivity.this,appVersion,true,false);
                        AppUpdateUtils.upDate();

                        // The toast only appears when the local version name and VersionValue
                        // match exactly as strings; for example a local "1.2" against a server
                        // "1.2.0" gives no toast.
                        if(AppUpdateUtils.getVerName(SettingActivity.this).equals(data.getString("VersionValue"))){
                            showToast("当前已是最新版本!");
                        }

                    }else {
                        // A non-positive Status is treated as having no newer version.
                        showToast("当前已是最新版本!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void onEventMainThread(LoginEvent event){
        // Only a logged-out event closes the screen; the base handler still runs for every event.
        if (!event.isLogin){
            finish();
        }
        super.onEventMainThread(event);
    }

}
