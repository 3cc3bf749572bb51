/*
 * Static helpers shared by the Robolectric tests. Network answers from the local test server reach
 * the app as main-looper tasks, so waitUntil idles the looper and polls a condition every 50 ms,
 * and most other helpers build on it. Views are found by walking only the visible part of the view
 * tree, dialogs and toasts through Robolectric's shadows, and started screens through the shadow
 * of the starting activity, whose queue started and next take from. post, signIn, join and
 * resident talk to the server directly to set up users before any screen is opened.
 */
package com.dalmevik.splife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.RightActivity;
import com.dalmevik.splife.login.LoginManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.utils.MD5Helper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the job tests share: waiting for the stand-in server's answers on the main looper, the
 * texts a screen shows, typing and clicking as the user does, toasts, dialogs, the picture picker
 * and the next screen, and a user signed in the way the login screen keeps one.
 */
public final class AppTest {

    /**
     * A private constructor: the class holds only static helpers.
     */
    private AppTest() {
    }

    /** Runs the main looper until the condition holds (at most about 10 seconds). */
    public static void waitUntil(BooleanSupplier condition) {
        // 200 rounds of 50 ms give the bound of about 10 seconds, plus the time the looper work
        // and checks take.
        for (int i = 0; i < 200; i++) {
            // Idling first runs every queued task, such as posted answers, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives background threads, such as OkHttp's, time to finish and post
                // their answers.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // fail throws AssertionError; toast catches it to report the toast actually shown.
        fail("the condition never held");
    }

    /** The visible texts of the screen, joined with " | ". */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        // The walk starts from the decor view, so everything in the window is included.
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A gone or invisible view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped. Buttons and edit texts are TextViews too, and every text
        // is followed by " | ", including the last one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        // Children are walked in order, depth first, so texts come out in tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the main looper until the screen shows the text. */
    public static void waitFor(Activity activity, String text) {
        // contains matches any part of the joined string, so a match can also span the separator
        // between two texts.
        waitUntil(() -> texts(activity).contains(text));
    }

    /** Waits until the latest toast shows the text; a failure names the toast shown instead. */
    public static void toast(String text) {
        try {
            // Only the latest toast counts: an earlier toast with this text does not pass once
            // another toast has replaced it.
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // The message names the toast shown instead, or null when none was shown.
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The intent of the screen the given one started last (waited for), checked to open the class. */
    public static Intent started(Activity from, Class<?> type) {
        // peek leaves the intent queued, so the next line can take it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a later call sees the
        // following one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the started screen is of another class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen of this class the given one started last, created, started and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Building the screen from the started intent gives it the extras the app put in that
        // intent.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The screen the given one started last, created, started and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The class is read from the queued intent without removing it; next(from, type) then
        // takes that intent.
        return next(from, (Class<T>) Class.forName(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
    }

    /** Types into the field, which the user must see. */
    public static void type(Activity activity, int id, String text) {
        // isShown requires the view and all its ancestors to be visible and attached, so a field
        // on a hidden page fails here.
        assertTrue(activity.findViewById(id).isShown());
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view, which the user must see. */
    public static void click(Activity activity, int id) {
        // The same visibility rule as type, so a test never clicks something a user could not see.
        assertTrue(activity.findViewById(id).isShown());
        // performClick runs the listener at once; any request it starts is answered later on the
        // looper.
        activity.findViewById(id).performClick();
    }

    /** Clicks the view of the screen that shows this text. */
    public static void clickText(Activity activity, String text) {
        // Searches the activity's whole window.
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the first visible view under root showing this text (waited for), or the clickable view around it. */
    public static void clickText(View root, String text) {
        // Waits for the text to appear, then looks it up again, because the wait only checks.
        waitUntil(() -> find(root, text) != null);
        View view = find(root, text);
        // Climbs to the first clickable ancestor, for rows whose listener sits on the container.
        // If none is clickable, the click lands on the topmost view reached.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs whatever the click posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible text view under root whose text contains this text, or null. */
    public static View find(View root, String text) {
        // Part of the text is enough, so "abc" also finds "abcd"; the first match in depth-first
        // order wins.
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** The first visible view of this class under root, or null. */
    public static <T> T find(View root, Class<T> type) {
        // cast passes a null result through as null.
        return type.cast(find(root, type::isInstance));
    }

    /** The first visible view under root that matches, or null. */
    public static View find(View view, Predicate<View> match) {
        // A hidden view ends the search of its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        // The loop condition also covers views that are not groups, which have no children to
        // search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    public static View row(Activity a, String text) {
        // Climbs from the text until the parent is the RecyclerView, so the view returned is the
        // list's direct child.
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Clicks the row that shows the text in the dialog shown last, once it shows it. */
    public static void pick(String text) {
        // Waits for a showing dialog that contains the text, because a list in a dialog can fill
        // in only after its data arrives.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Confirms the dialog shown last: the app's own dialog by its R.id.tvNeigative, an AlertDialog
     * (a support or a platform one, a date picker too) by its positive button.
     */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app's own dialogs have their confirming button under the id tvNeigative.
        View ok = dialog.findViewById(R.id.tvNeigative);
        if (ok == null) {
            // The support and platform AlertDialog are unrelated classes, so each needs its own
            // cast; DatePickerDialog is a platform AlertDialog.
            ok = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                    : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        ok.performClick();
        // Runs the button's handlers before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the dialog shown last (such as a loading one) is closed. */
    public static void dialogClosed() {
        // A null latest dialog counts as closed.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks the button that opens the picture picker, answers it with one small picture and waits for its upload. */
    public static void pickPicture(Activity activity, int button) throws Exception {
        // The button starts the picker activity, whose queued intent is answered below.
        click(activity, button);
        File picture = new File(activity.getCacheDir(), "picture.png");
        // Writes an all-black 40 by 40 PNG into the cache directory to be returned as the chosen
        // picture.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The result intent carries the path list under select_result and is delivered to the
        // screen's onActivityResult with the picker's request code.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // The screen shows a dialog while uploading, so its closing marks the upload as done.
        dialogClosed();
    }

    /** The screen's filter button opens RightActivity: 1 January of the year is picked as the start day and handed back to the screen. */
    public static void filterFrom(Activity screen, int button, int year) {
        click(screen, button);
        // The request intent is read before next takes it, because receiveResult needs it to route
        // the answer to its request code.
        Intent intent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        RightActivity filter = next(screen, RightActivity.class);
        // Opens the start-day picker. The next line sets 1 January of year, with month 0 because
        // months count from zero, and the date is then confirmed.
        click(filter, R.id.tvStartTime);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, 0, 1);
        confirm();
        click(filter, R.id.tvSure);
        // The filter screen hands the day back as year-01-01 under StartTime.
        assertEquals(year + "-01-01", shadowOf(filter).getResultIntent().getStringExtra("StartTime"));
        // Delivers the filter's result code and intent to the screen's onActivityResult.
        shadowOf(screen).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /**
     * The address Glide was asked to load into the first visible picture under root (waited for):
     * Glide 3 keeps its request as the picture's tag.
     */
    public static String glided(View root) {
        // Waits until the first visible picture has a tag, which is where this code expects
        // Glide's request to be kept.
        waitUntil(() -> find(root, ImageView.class) != null && find(root, ImageView.class).getTag() != null);
        Object request = find(root, ImageView.class).getTag();
        try {
            // Reads the request's private model field by reflection; it holds what was passed to
            // load.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            // valueOf gives "null" for a null model.
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One form POST to the stand-in server, answered as parsed JSON. */
    public static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields are name and value pairs in turn, so their count must be even.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // path is appended to the server's baseUrl as it is, without a leading slash.
        Request request = new Request.Builder().url(TestSplifeApplication.server().baseUrl() + path)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must be JSON, or the constructor throws JSONException.
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Registers the phone on the stand-in server (with the SMS code it sent) and signs it in:
     * the login answer is kept as the login screen keeps it, and returned.
     */
    public static JSONObject signIn(String phone, String password) throws Exception {
        // The same hash the app sends: the middle 16 characters of the MD5.
        String psw = MD5Helper.md5s(password, 16);
        // Asks the server to send this phone a code, using the fields as given.
        post("api/Services.ashx", "action", "v001", "phone", phone, "SourceType", "0", "CodeType", "1");
        // The server keeps the last code it sent, so the code is read back from it rather than
        // from an SMS.
        String code = TestSplifeApplication.server().lastSmsCode(phone);
        // Registers the phone with that code and the hashed password.
        post("api/Services.ashx", "action", "Regv20", "vcode", code, "msgtype", "1", "Phone", phone, "LoginPsw", psw);
        // The login answer's Data object carries the user.
        JSONObject login = post("Api/Services.ashx", "action", "Loginv20", "PhoneNo", phone, "LoginPsw", psw,
                "DeviceToken", "", "DeviceType", "1");
        // The user is stored as the login screen stores it, so the app treats this user as signed
        // in.
        new LoginManager().SaveLoginUser(login.getJSONObject("Data"));
        return login.getJSONObject("Data");
    }

    /** The signed-in user's id, as the app's requests send it. */
    public static String uid() {
        // The signed-in user's numeric id, as a string.
        return String.valueOf(UserManager.getInstance().getUserModel().getUserID());
    }

    /** The signed-in user asks to join the community's room; naming the room's owner, as its code does, joins at once. */
    public static void join(String community, String room, String owner) throws Exception {
        // The ids go straight into the form as strings, and OwnerRelationship is always 1.
        post("api/Services.ashx", "action", "ApplyCommunityUserv20", "UserID", uid(), "CCommunityID", community,
                "DoorplateID", room, "Owner", owner, "OwnerRelationship", "1");
    }

    /** MainActivity started, once its home shows 海岸花园. */
    public static MainActivity home() {
        // A new MainActivity on each call; its home loads data from the server, so the community
        // name is waited for.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main, "海岸花园");
        return main;
    }

    /** Owner 张伟 joins his room HA1101 of 海岸花园 with its code and signs in again: his home screen. */
    public static MainActivity resident() throws Exception {
        signIn("13700000001", "abc123");
        // Ids 1, 1 and 1 are the community, the room and the owner, in join's order.
        join("1", "1", "1");
        // Signing in again replaces the stored login answer with one fetched after joining.
        signIn("13700000001", "abc123");
        return home();
    }
}
