package com.dalmevik.splife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.dalmevik.library.utils.PrefsUtil;
import com.facebook.soloader.SoLoader;

import com.liulishuo.filedownloader.util.FileDownloadProperties;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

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
        // Each test starts the app afresh, as a new process would: no screen of an earlier test
        // still listens on the event bus.
        setField(EventBus.class, "defaultInstance", null, null);
        super.onCreate();
        // This host runs one process: FileDownloader's service shares the app's, as its
        // "process.non-separate" setting makes it do.
        setField(FileDownloadProperties.class, "processNonSeparate", FileDownloadProperties.getImpl(), true);
    }

    private static void setField(Class<?> cls, String name, Object target, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As on a device, a service the manifest does not declare (Umeng push's own) cannot be bound. */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return getPackageManager().resolveService(service, 0) != null && super.bindService(service, conn, flags);
    }

    /** A service the manifest declares is created and started on the main thread, as the system does. */
    @Override
    public ComponentName startService(Intent service) {
        ResolveInfo info = getPackageManager().resolveService(service, 0);
        if (info != null) {
            new Handler(getMainLooper()).post(() -> {
                try {
                    Class<? extends Service> cls = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                    Robolectric.buildService(cls, service).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        return super.startService(service);
    }
}
