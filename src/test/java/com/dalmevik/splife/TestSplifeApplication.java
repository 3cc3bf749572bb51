package com.dalmevik.splife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;

import com.dalmevik.library.utils.PrefsUtil;
import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;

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
        super.onCreate();
    }

    /**
     * As on a device: a service the manifest does not declare cannot be bound (Umeng push's own
     * services are not declared); a declared one is created in this process, on the main thread,
     * and connected.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        ResolveInfo info = getPackageManager().resolveService(service, 0);
        if (info == null) {
            return false;
        }
        new Handler(getMainLooper()).post(() -> {
            try {
                Class<? extends Service> cls = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                IBinder binder = Robolectric.buildService(cls, service).create().get().onBind(service);
                shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName(this, cls), binder);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            super.bindService(service, conn, flags);
        });
        return true;
    }

    /** As on a device: a declared service is created in this process, on the main thread, and started. */
    @Override
    public ComponentName startService(Intent service) {
        ResolveInfo info = getPackageManager().resolveService(service, 0);
        if (info == null) {
            return super.startService(service);
        }
        new Handler(getMainLooper()).post(() -> {
            try {
                Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return new ComponentName(this, info.serviceInfo.name);
    }
}
