package com.dalmevik.splife.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.dalmevik.library.utils.PrefsUtil;
import com.dalmevik.splife.AppTest;
import com.dalmevik.splife.host.HostManager;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A request goes to the address in the "HostUrl" setting, and the answer comes back on the main
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NetServicePipelineTest {

    @Test
    public void appLoginPostsItsFormToTheHostUrlAndAnswersOnTheMainThread() throws Exception {
        final Map<String, String> form = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (form) {
                for (String pair : body.split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            byte[] answer = ("{\"Status\":0,\"SuccessStr\":\"" + exchange.getRequestURI().getPath() + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            PrefsUtil.write(app, "HostUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            HostManager.getInstance().init(app);
            final String[] answer = new String[1];
            final Thread[] thread = new Thread[1];
            new NetService().AppLogin("13800000001", "0123456789abcdef", "token-1", 1, new Observer<String>() {
                public void onSubscribe(Disposable d) {
                }

                public void onNext(String s) {
                    answer[0] = s;
                    thread[0] = Thread.currentThread();
                }

                public void onError(Throwable e) {
                    answer[0] = "error " + e;
                }

                public void onComplete() {
                }
            });
            AppTest.waitUntil(() -> answer[0] != null);
            assertEquals("{\"Status\":0,\"SuccessStr\":\"/Api/Services.ashx\"}", answer[0]);
            assertTrue(thread[0] == Looper.getMainLooper().getThread());
            synchronized (form) {
                assertEquals("Loginv20", form.get("action"));
                assertEquals("13800000001", form.get("PhoneNo"));
                assertEquals("0123456789abcdef", form.get("LoginPsw"));
                assertEquals("token-1", form.get("DeviceToken"));
                assertEquals("1", form.get("DeviceType"));
            }
        } finally {
            server.stop(0);
        }
    }
}
