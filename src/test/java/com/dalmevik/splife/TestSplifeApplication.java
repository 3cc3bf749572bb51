package com.dalmevik.splife;

import android.content.ComponentName;

import com.dalmevik.library.utils.PrefsUtil;
import com.facebook.soloader.SoLoader;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.robolectric.Shadows;

import stubserver.StandInServer;

/**
 * The app's Application as the tests run it: a fresh stand-in server on 127.0.0.1 for each test,
 * the "HostUrl" setting pointed at it, and Fresco's native loader in its test mode (the JVM has
 * no Android native libraries); Umeng push's services are not bound.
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
        try {
            // A fresh default EventBus: the screens of an earlier test are still registered on the old one.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SoLoader.setInTestMode();
        androidRetrofit();
        // Umeng push binds these two of its services a few seconds in; the host has neither to bind.
        for (String service : new String[]{"com.taobao.accs.ChannelService", "com.umeng.message.UmengIntentService"}) {
            Shadows.shadowOf(this).declareComponentUnbindable(new ComponentName(this, service));
        }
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
}
