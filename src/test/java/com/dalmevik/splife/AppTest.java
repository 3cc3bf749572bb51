package com.dalmevik.splife;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.login.LoginManager;
import com.dalmevik.splife.utils.MD5Helper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * What the job tests share: waiting for the stand-in server's answers on the main looper, the
 * texts a screen shows, and a user signed in the way the login screen keeps one.
 */
public final class AppTest {

    private AppTest() {
    }

    /** Runs the main looper until the condition holds (at most about 10 seconds). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("the condition never held");
    }

    /** The visible texts of the screen, joined with " | ". */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The screen the given one started last, created, started and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the picture picker the screen opened last with one small picture file. */
    public static void pickPicture(Activity activity) throws Exception {
        File picture = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
    }

    /** Clicks the view that shows this text, or the nearest clickable view around it. */
    public static void clickText(Activity activity, String text) {
        waitUntil(() -> find(activity.getWindow().getDecorView(), text) != null);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One form POST to the stand-in server, answered as parsed JSON. */
    public static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(TestSplifeApplication.server().baseUrl() + path)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Registers the phone on the stand-in server (with the SMS code it sent) and signs it in:
     * the login answer is kept as the login screen keeps it, and returned.
     */
    public static JSONObject signIn(String phone, String password) throws Exception {
        String psw = MD5Helper.md5s(password, 16);
        post("api/Services.ashx", "action", "v001", "phone", phone, "SourceType", "0", "CodeType", "1");
        String code = TestSplifeApplication.server().lastSmsCode(phone);
        post("api/Services.ashx", "action", "Regv20", "vcode", code, "msgtype", "1", "Phone", phone, "LoginPsw", psw);
        JSONObject login = post("Api/Services.ashx", "action", "Loginv20", "PhoneNo", phone, "LoginPsw", psw,
                "DeviceToken", "", "DeviceType", "1");
        new LoginManager().SaveLoginUser(login.getJSONObject("Data"));
        return login.getJSONObject("Data");
    }
}
