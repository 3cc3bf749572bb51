/*
 * Runs once per process, before any activity, service or receiver is created, and starts the
 * singletons and libraries the screens rely on. The five manager init calls come first, in the
 * order shown, each given the application context. Then the image pipeline, the file downloader,
 * the X5 web view and Umeng are set up. Push registration starts with callbacks that only log the
 * result, and the Bluetooth client is initialised last.
 */
package com.dalmevik.splife;

import android.app.Application;

import com.dalmevik.splife.bluetoothdoor.ClientManager;
import com.dalmevik.splife.bluetoothoffline.BluetoothOfflineManager;
import com.dalmevik.splife.common.MethodUtils;
import com.dalmevik.splife.host.HostManager;
import com.dalmevik.splife.login.LoginOutManager;
import com.dalmevik.splife.manager.KeysManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.webviewtbs.APIWebviewTBS;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Starts what the screens expect to be running before any of them opens: the backend address,
 * the managers that keep the application context (logout flag, door keys, offline keys, user),
 * Fresco, FileDownloader, the X5 web view, Umeng push and the Bluetooth client.
 */
public class SplifeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HostManager.getInstance().init(this);
        LoginOutManager.getInstance().init(this);
        KeysManager.getInstance().init(this);
        BluetoothOfflineManager.getInstance().init(this);
        UserManager.getInstance().init(this);
        // Images are decoded in Java memory, without Fresco's native code.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        FileDownloader.setup(this);
        APIWebviewTBS.getAPIWebview().initTBS(this);
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "splife", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // Registration runs asynchronously, so these callbacks may arrive after onCreate has
        // returned. Either way they only write to the log.
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The full device token is written to the log.
                MethodUtils.Log("推送注册成功：" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                MethodUtils.Log("推送注册失败：" + s + " " + s1);
            }
        });
        ClientManager.init(this);
    }
}
