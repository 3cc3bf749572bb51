package com.dalmevik.splife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.RepairApplyListActivity;
import com.dalmevik.splife.activity.RepairsApplyServiceActivity;
import com.dalmevik.splife.manager.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 36 to 46: repair requests, their list, detail, payment and rating; the staff's repair work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RepairsTest {

    /** Owner 张伟 joins room HA1101 and signs in; the home screen shows his community. */
    static MainActivity resident() throws Exception {
        AppTest.signIn("13700000001", "abc123");
        AppTest.post("api/Services.ashx", "action", "ApplyCommunityUserv20", "UserID", uid(), "CCommunityID", "1",
                "DoorplateID", "1", "OwnerRelationship", "1", "Owner", "1");
        AppTest.signIn("13700000001", "abc123");
        return main();
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.waitUntil(() -> AppTest.texts(main).contains("海岸花园"));
        return main;
    }

    static String uid() {
        return String.valueOf(UserManager.getInstance().getUserModel().getUserID());
    }

    /** The activity the last one started, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitFor(Activity a, String text) {
        AppTest.waitUntil(() -> AppTest.texts(a).contains(text));
    }

    static void toast(String text) {
        AppTest.waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View row(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void job36_submitRepairWithPhoto() throws Exception {
        MainActivity main = resident();
        main.findViewById(R.id.rbRepairs).performClick();
        AppTest.waitUntil(() -> main.findViewById(R.id.tvApply) != null);
        main.findViewById(R.id.tvApply).performClick();
        RepairsApplyServiceActivity form = next(main, RepairsApplyServiceActivity.class);
        waitFor(form, "海岸花园");
        form.findViewById(R.id.tvSubmit).performClick();
        toast("请描述报修内容");

        type(form, R.id.etDesc, "厨房水龙头漏水");
        form.findViewById(R.id.ivAddImage).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        File photo = new File(form.getCacheDir(), "leak.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppTest.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.tvSubmit).performClick();
        toast("报修提交成功");

        RepairApplyListActivity list = next(form, RepairApplyListActivity.class);
        waitFor(list, "维修描述：厨房水龙头漏水");
        assertTrue(AppTest.texts(list).contains("待接单"));
    }

    @Test
    public void job37_repairNotesAndForm() throws Exception {
        MainActivity main = resident();
        main.findViewById(R.id.rbRepairs).performClick();
        main.findViewById(R.id.tvDown).performClick();
        // FileDownloader hands its answers to the main thread a few milliseconds later.
        AppTest.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/msword", open.getType());
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(open.getData().getPath()).toPath()), "UTF-8").startsWith("海岸物业报修单"));
    }
}
