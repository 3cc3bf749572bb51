package com.dalmevik.splife;

import static org.robolectric.Shadows.shadowOf;

import com.dalmevik.library.utils.PrefsUtil;
import com.facebook.soloader.SoLoader;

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
        // Umeng push binds its own services; without them a bind fails and it starts them instead.
        shadowOf(this).declareActionUnbindable("com.taobao.accs.intent.action.START_SERVICE");
        shadowOf(this).declareActionUnbindable("org.agoo.android.intent.action.REPORT");
        super.onCreate();
    }
}
