/*
 * Keeps the server base address in preferences under "HostUrl" and looks it up from a remote
 * service. init must be called with the Application first, because every read and write uses the
 * stored context; it also starts one lookup. GetHost returns the stored address, or, while none is
 * stored, the built-in default along with a fresh lookup. NetHost saves SuccessStr when the
 * reply's Status is 1 and the default for any other status; an empty reply, bad JSON or a network
 * error saves nothing.
 */
package com.dalmevik.splife.host;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.dalmevik.library.utils.PrefsUtil;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.service.NetHostService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器动态接口
 */
public class HostManager {
    /**
     * Application context; stays null until init runs.
     */
    private Context mContext;

    /**
     * The holder class creates the single instance on first getInstance call; class loading
     * guarantees it is built once.
     */
    private static class Holder {
        private static HostManager hostManager = new HostManager();
    }

    public static HostManager getInstance() {
        return Holder.hostManager;
    }

    public void init(Application context) {
        mContext = context.getApplicationContext();
        NetHost();
    }

    //缓存本地服务器指定接口
    public void SaveHost(String host){
        PrefsUtil.write(mContext, "HostUrl", host);
    }
    //本地服务器指定接口
    public String GetHost(){
        String url = PrefsUtil.read(mContext, "HostUrl", "");
        // Each call made while nothing is stored starts another lookup.
        if (url.equals("")){
            // The lookup answers later, on another thread: the default serves meanwhile.
            NetHost();
            url = "https://cloud.app.example/";
        }
        MethodUtils.Log("动态接口地址：" + url);
        return url;
    }

    /*
    * 获取服务器指定接口域名
    * */
    private void NetHost() {
        // The reply is handled asynchronously; callers of NetHost never wait for it.
        new NetHostService(mContext).AppHost(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                if (s != null && !s.equals("")){
                    // A reply that isn't valid JSON or lacks Status or SuccessStr leaves the
                    // stored address unchanged.
                    try {
                        JSONObject object = new JSONObject(s);
                        if (object.getInt("Status") == 1){
                            String str = object.getString("SuccessStr");
                            HostManager.getInstance().SaveHost(str);
                            MethodUtils.Log("服务器指定接口域名路径" + str);
                        }else{
                            MethodUtils.Log("默认接口域名路径" + "https://cloud.app.example/");
                            HostManager.getInstance().SaveHost("https://cloud.app.example/");
                        }
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Nothing is saved on failure, so the next GetHost with an empty store tries
                // again.
                Toast.makeText(mContext, "网络异常，请允许App访问网络", Toast.LENGTH_SHORT).show();
                MethodUtils.Log("服务器网络域名" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
