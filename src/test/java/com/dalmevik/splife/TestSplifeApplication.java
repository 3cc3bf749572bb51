package com.dalmevik.splife;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.dalmevik.library.utils.PrefsUtil;
import com.facebook.soloader.SoLoader;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

import stubserver.StandInServer;

/**
 * The app's Application as the tests run it: a fresh stand-in server on 127.0.0.1 for each test,
 * the "HostUrl" setting pointed at it, a fresh EventBus, and Fresco's native loader in its test
 * mode (the JVM has no Android native libraries); Umeng push's services are not bound.
 */
public class TestSplifeApplication extends SplifeApplication {
    /**
     * Static because each test gets a new application object; it carries the previous test's
     * server into the next onCreate so that server can be stopped.
     */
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
        // Written before super.onCreate, so anything the parent reads from HostUrl at start
        // already points to this server.
        PrefsUtil.write(this, "HostUrl", server.baseUrl());
        try {
            // A fresh default EventBus: the screens of an earlier test are still registered on the old one.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Nulling the static field makes the next EventBus.getDefault() build a new bus.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SoLoader.setInTestMode();
        // Must run before anything else loads retrofit2.Platform: its static initialiser picks the
        // platform once, and here it runs while the VM name reads Dalvik.
        androidRetrofit();
        super.onCreate();
    }

    /**
     * Retrofit picks its platform once, by the VM name: as on a phone, calls queued with enqueue
     * answer on the main thread (the upload screens touch their views there).
     */
    private void androidRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Umeng push binds its own services, which a test does not run: the bind fails, so it starts them instead. */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // False tells the caller the bind failed, and no ServiceConnection callback is ever made.
        return false;
    }

    /** As on a device: a service the manifest declares is created in this process, on the main thread, and started. */
    @Override
    public ComponentName startService(Intent service) {
        ResolveInfo info = getPackageManager().resolveService(service, 0);
        if (info == null) {
            return super.startService(service);
        }
        // Posted, not run here: the service is created after the caller returns, on the main
        // looper the test drives. Each start builds a new instance, so starting the same service
        // twice creates two.
        new Handler(getMainLooper()).post(() -> {
            try {
                Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        // Answered at once, before the posted creation has run.
        return new ComponentName(this, info.serviceInfo.name);
    }
}
