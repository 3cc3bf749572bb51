package com.dalmevik.splife;

import android.content.Intent;
import android.content.ServiceConnection;

import com.dalmevik.library.utils.PrefsUtil;
import com.facebook.soloader.SoLoader;

import retrofit2.Retrofit;
import stubserver.StandInServer;

/**
 * The app's Application as the tests run it: a fresh stand-in server on 127.0.0.1 for each test,
 * the "HostUrl" setting pointed at it, and Fresco's native loader in its test mode (the JVM has
 * no Android native libraries).
 */
public class TestSplifeApplication extends SplifeApplication {
    private static StandInServer server;

    public static StandInServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start(0);
        PrefsUtil.write(this, "HostUrl", server.baseUrl());
        SoLoader.setInTestMode();
        // Retrofit picks its platform once, by the VM's name: as on a phone, its Call callbacks
        // (the screens' uploads) then run on the main looper, not on OkHttp's threads.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        super.onCreate();
    }

    /** Umeng push binds its own services, which a test does not run: the bind fails, so it starts them instead. */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return false;
    }
}
