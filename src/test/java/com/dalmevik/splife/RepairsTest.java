/*
 * Tests the resident and staff sides of repair requests under Robolectric, on a screen configured
 * 2000dp tall, against the test application's server. Helpers build server state directly:
 * fileRepair posts a request the fresh server numbers 1, staff signs in the repairmen, and
 * workedAndFinished assigns, completes and bills that request. Tests then drive the screens and
 * cross-check the server with GetStaffRepairByID, GetCommunityPaymentList or lastRequest. Helpers
 * that sign in change whose id uid returns. For that reason a resident's id is read before staff
 * runs, and the resident is signed in again before resident screens are used.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.clickText;
import static com.dalmevik.splife.AppTest.dialogClosed;
import static com.dalmevik.splife.AppTest.filterFrom;
import static com.dalmevik.splife.AppTest.home;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.pick;
import static com.dalmevik.splife.AppTest.pickPicture;
import static com.dalmevik.splife.AppTest.resident;
import static com.dalmevik.splife.AppTest.row;
import static com.dalmevik.splife.AppTest.started;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.uid;
import static com.dalmevik.splife.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dalmevik.splife.activity.Activity_Indoor_repairs_Detail;
import com.dalmevik.splife.activity.CommentActivity;
import com.dalmevik.splife.activity.IndoorRepairsInfoActivity;
import com.dalmevik.splife.activity.IndoorRepairsSeviceActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.MessageListActivity;
import com.dalmevik.splife.activity.MyRepairListActivity;
import com.dalmevik.splife.activity.OfficeActivity;
import com.dalmevik.splife.activity.OnlineConfirmPayActivity;
import com.dalmevik.splife.activity.RecordAudioActivity;
import com.dalmevik.splife.activity.Repairs_Apply_Details;
import com.dalmevik.splife.activity.SendOrderListActivity;
import com.dalmevik.splife.activity.RepairApplyListActivity;
import com.dalmevik.splife.activity.RepairsApplyServiceActivity;
import com.dalmevik.splife.fragment.MessageFragment;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 36 to 46: repair requests, their list, detail, payment and rating; the staff's repair work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RepairsTest {

    @Test
    public void job36_submitRepairWithPhoto() throws Exception {
        MainActivity main = resident();
        main.findViewById(R.id.rbRepairs).performClick();
        // The apply button only exists once the repairs tab's content is in place, so the click
        // waits for it.
        AppTest.waitUntil(() -> main.findViewById(R.id.tvApply) != null);
        main.findViewById(R.id.tvApply).performClick();
        RepairsApplyServiceActivity form = next(main, RepairsApplyServiceActivity.class);
        // The form has loaded its community before the first submit, so the toast checked next
        // comes from the empty description.
        waitFor(form, "海岸花园");
        form.findViewById(R.id.tvSubmit).performClick();
        toast("请描述报修内容");

        type(form, R.id.etDesc, "厨房水龙头漏水");
        pickPicture(form, R.id.ivAddImage);
        form.findViewById(R.id.tvSubmit).performClick();
        toast("报修提交成功");

        RepairApplyListActivity list = next(form, RepairApplyListActivity.class);
        waitFor(list, "维修描述：厨房水龙头漏水");
        // A freshly filed request is listed as waiting for acceptance (待接单).
        assertTrue(AppTest.texts(list).contains("待接单"));
        clickText(list, "厨房水龙头漏水");
        Repairs_Apply_Details detail = next(list, Repairs_Apply_Details.class);
        // The detail's photo grid loads the uploaded picture from the server's UploadFiles/images
        // folder.
        assertTrue(AppTest.glided(detail.findViewById(R.id.myGridView)).startsWith(TestSplifeApplication.server().baseUrl() + "UploadFiles/images/"));
    }

    @Test
    public void job37_repairNotesAndForm() throws Exception {
        // Leaving the screen before the notes and the form arrive: nothing opens, nothing fails.
        // This comes first, so the download below also waits out the left screen's callbacks.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().findViewById(R.id.rbRepairs).performClick();
        left.get().findViewById(R.id.tvDown).performClick();
        // The screen is destroyed while the notes and form requests are still outstanding. Their
        // callbacks must then open nothing, as asserted at the end.
        left.pause().stop().destroy();
        // This is where the download lands. It is deleted after the wait, so the file read below
        // is the one written by the second download.
        File form = new File(Environment.getExternalStorageDirectory(), "cheche/2F4E071562BB727FC7FC1485F95B0AAB.docx");
        AppTest.waitUntil(() -> {
            // Advancing the main looper in 50 ms steps lets the downloader's posted callbacks run
            // while polling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return form.exists();
        });
        form.delete();

        MainActivity main = resident();
        main.findViewById(R.id.rbRepairs).performClick();
        main.findViewById(R.id.tvDown).performClick();
        // FileDownloader hands its answers to the main thread a few milliseconds later.
        AppTest.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // get, unlike the peek used in the wait, takes the intent off the queue.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/msword", open.getType());
        assertTrue(new String(java.nio.file.Files.readAllBytes(new File(open.getData().getPath()).toPath()), "UTF-8").startsWith("海岸物业报修单"));
        // The screen destroyed before its answers arrived has started nothing.
        assertEquals(null, shadowOf(left.get()).peekNextStartedActivity());
    }

    /** The signed-in resident files a repair (the fresh server numbers it 1). */
    static void fileRepair(String desc, int isPublic) throws Exception {
        // isPublic 1 makes the request public; job45 expects such a request to show as 公共报修.
        AppTest.post("Api/Service_wyf.ashx", "action", "AddUserRepair", "CommunityID", "1", "IsPublic", "" + isPublic,
                "UserID", uid(), "ContactPerson", "张伟", "ContactNumber", "13700000001",
                "MaintenanceAddress", "海岸花园1栋1单元101", "RepairDesc", desc);
    }

    /** Repairman 王建国 signs in (his helper 李师傅 has an account too). */
    static String staff() throws Exception {
        AppTest.signIn("13800000002", "123456");
        // The second sign-in leaves 13800000001 as the current account, so uid returns his id.
        AppTest.signIn("13800000001", "123456");
        return uid();
    }

    /** 王建国 takes repair 1 and finishes it at the labour price; a charge becomes 张伟's bill. */
    static void workedAndFinished(String price, String residentId) throws Exception {
        // staff() runs while this call's arguments are evaluated, so from here on the repairman is
        // signed in. The three posts assign request 1, complete it with a signature path and
        // labour price, and then create the resident's bill for the same price. residentId must
        // therefore be read by the caller before this helper runs.
        AppTest.post("api/Service_wyf.ashx", "action", "UpRepairStatus", "UserRepairID", "1", "MaintenanceUserID", staff());
        AppTest.post("api/Service_wyf.ashx", "action", "UpRepairSuccess", "UserRepairID", "1",
                "UserSignSavePath", "UploadFiles/images/sign.png", "MaintenancePrice", price, "PaymentMode", "0");
        AppTest.post("api/Service_wyf.ashx", "action", "AddCommunityPayment", "PaymentProjectID", "1", "CommunityID", "1",
                "UserID", residentId, "PaymentMode", "-1", "IsPay", "0", "PaymentPrice", price,
                "PaymentProjectName", "户内报修", "CutOffTime", "1900-01-01", "ProjectType", "2");
    }

    @Test
    public void job38_39_myRepairsAndADetail() throws Exception {
        MainActivity main = resident();
        fileRepair("卫生间下水堵塞", 0);
        main.findViewById(R.id.MyRepairs).performClick();
        RepairApplyListActivity list = next(main, RepairApplyListActivity.class);
        waitFor(list, "维修描述：卫生间下水堵塞");
        clickText(list, "卫生间下水堵塞");
        Repairs_Apply_Details detail = next(list, Repairs_Apply_Details.class);
        waitFor(detail, "海岸花园1栋1单元101");
        assertTrue(AppTest.texts(detail).contains("卫生间下水堵塞"));
    }

    @Test
    public void job40_payForARepair() throws Exception {
        resident();
        String me = uid();
        fileRepair("更换水龙头", 0);
        workedAndFinished("50", me);
        // workedAndFinished left the repairman signed in, so the resident signs back in before
        // opening his screens.
        AppTest.signIn("13700000001", "abc123");
        MainActivity main = home();
        main.findViewById(R.id.MyRepairs).performClick();
        RepairApplyListActivity list = next(main, RepairApplyListActivity.class);
        clickText(list, "已完成");
        waitFor(list, "未交费");
        // An unpaid completed repair shows its price area in the list row.
        assertTrue(row(list, "更换水龙头").findViewById(R.id.view_price).isShown());
        clickText(list, "更换水龙头");
        Repairs_Apply_Details detail = next(list, Repairs_Apply_Details.class);
        waitFor(detail, "未支付");
        // The detail offers no 去支付 text; payment starts from the title bar's right button instead.
        assertFalse(AppTest.texts(detail).contains("去支付"));
        detail.findViewById(R.id.tv_title_right).performClick();
        started(detail, OnlineConfirmPayActivity.class);
    }

    @Test
    public void job41_rateARepairWithAVoiceNote() throws Exception {
        resident();
        String me = uid();
        fileRepair("楼道灯不亮", 1);
        workedAndFinished("0", me);
        AppTest.signIn("13700000001", "abc123");
        MainActivity main = home();
        main.findViewById(R.id.MyRepairs).performClick();
        RepairApplyListActivity list = next(main, RepairApplyListActivity.class);
        clickText(list, "已完成");
        waitFor(list, "未评价");
        row(list, "楼道灯不亮").findViewById(R.id.tvComment).performClick();
        CommentActivity comment = next(list, CommentActivity.class);
        comment.findViewById(R.id.tvVoice).performClick();
        // Peeking leaves the intent queued, so next can still open the recorder. The same intent
        // is reused to deliver the result.
        Intent recordIntent = shadowOf(comment).peekNextStartedActivity();
        RecordAudioActivity record = next(comment, RecordAudioActivity.class);
        // The first click starts recording and the second stops it, leaving a result intent that
        // carries audioPath.
        record.findViewById(R.id.tvRecord).performClick();
        record.findViewById(R.id.tvRecord).performClick();
        Intent voice = shadowOf(record).getResultIntent();
        // Three bytes are written at the returned path so that a file exists for the comment to
        // upload.
        java.nio.file.Files.write(new File(voice.getStringExtra("audioPath")).toPath(), new byte[] {1, 2, 3});
        // Hands the recorder's result back to CommentActivity by hand, as the system would on
        // return.
        shadowOf(comment).receiveResult(recordIntent, shadowOf(record).getResultCode(), voice);
        dialogClosed();
        waitFor(comment, "较好");
        type(comment, R.id.etComment, "师傅很及时");
        comment.findViewById(R.id.tvSubmit).performClick();
        toast("评价成功");
        org.json.JSONObject assess = AppTest.post("api/Service_wyf.ashx", "action", "GetStaffRepairByID", "UserRepairID", "1")
                .getJSONObject("Data").getJSONArray("AssessModel").getJSONObject(0);
        // The rating left at 较好 is stored as 4 stars.
        assertEquals(4, assess.getInt("Starrating"));
        assertTrue(assess.getString("VoiceSavePath").startsWith("UploadFiles/audio/"));
    }

    @Test
    public void job43_grabANewOrder() throws Exception {
        resident();
        fileRepair("阳台漏水", 0);
        staff();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grab-order entry becomes visible only after the staff account's role has loaded.
        AppTest.waitUntil(() -> main.findViewById(R.id.OfficeRepair).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.OfficeRepair).performClick();
        SendOrderListActivity orders = next(main, SendOrderListActivity.class);
        waitFor(orders, "待抢单");
        row(orders, "阳台漏水").findViewById(R.id.tvComment).performClick();
        toast("派单成功");
        // Once grabbed, the order leaves the waiting list, which is then empty.
        waitFor(orders, "暂无数据");
    }

    @Test
    public void job42_44_45_workAndFinishARepair() throws Exception {
        resident();
        String resident = uid();
        fileRepair("厨房水管漏水", 0);
        AppTest.post("api/Service_wyf.ashx", "action", "UpRepairStatus", "UserRepairID", "1", "MaintenanceUserID", staff());
        // The request is already assigned, so the push list should hold a new-work message leading
        // to the office list.
        MessageFragment messages = Robolectric.buildActivity(MessageFragment.class).setup().get();
        messages.findViewById(R.id.layoutMessage).performClick();
        MessageListActivity pushes = next(messages, MessageListActivity.class);
        waitFor(pushes, "新的维修工单");
        clickText(pushes, "新的维修工单");
        OfficeActivity office = next(pushes, OfficeActivity.class);
        waitFor(office, "维修描述：厨房水管漏水");

        clickText(office, "厨房水管漏水");
        IndoorRepairsInfoActivity work = next(office, IndoorRepairsInfoActivity.class);
        waitFor(work, "户内报修");
        work.findViewById(R.id.ivAddPerson).performClick();
        pick("李师傅");
        // Adding 李师傅 shows his phone, 13800000002, on the work screen.
        waitFor(work, "13800000002");
        work.findViewById(R.id.tvEdit).performClick();
        work.findViewById(R.id.layoutType2).performClick();
        // The material pickers must be used in order: choosing a model before a type gives this
        // toast.
        toast("请先选择材料类型");
        work.findViewById(R.id.layoutType1).performClick();
        pick("水暖");
        work.findViewById(R.id.layoutType2).performClick();
        pick("水龙头");
        work.findViewById(R.id.layoutType3).performClick();
        pick("DN15 铜芯");
        type(work, R.id.etNum, "2");
        work.findViewById(R.id.tvSave).performClick();
        // Two pieces of the chosen part make 90.0 in all, so each is priced at 45.0.
        waitFor(work, "耗材总价：￥90.0");
        pickPicture(work, R.id.ivRepairBefore);
        assertTrue(AppTest.glided(work.findViewById(R.id.ivRepairBefore1)).startsWith(TestSplifeApplication.server().baseUrl()));
        assertTrue(AppTest.post("api/Service_wyf.ashx", "action", "GetStaffRepairByID", "UserRepairID", "1")
                .getJSONObject("Data").getString("MaintenanceBeforeImg").startsWith("UploadFiles/images/"));

        work.findViewById(R.id.tvComplete).performClick();
        IndoorRepairsSeviceActivity finish = next(work, IndoorRepairsSeviceActivity.class);
        waitFor(finish, "90.0");
        assertTrue(AppTest.glided(finish.findViewById(R.id.ivRepairBefore)).startsWith(TestSplifeApplication.server().baseUrl()));
        type(finish, R.id.etRepairsPrice, "50.1");
        finish.findViewById(R.id.tvSubmit).performClick();
        toast("客户签名不能为空");
        finish.findViewById(R.id.img_qianming).performClick();
        View pad = ShadowDialog.getLatestDialog().findViewById(R.id.parentPanel);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // With DOWN 0, MOVE 2 and UP 1, x = 10 + 20 * action gives 10, 50 and 30, drawing a
            // stroke on the pad.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 20 * action, 30, 0));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        dialogClosed();
        // The signature saved above lets this second submit pass the signature check.
        finish.findViewById(R.id.tvSubmit).performClick();
        toast("维修完成");
        AppTest.waitUntil(finish::isFinishing);
        org.json.JSONObject bill = AppTest.post("api/Service_wyf.ashx", "action", "GetCommunityPaymentList",
                "UserID", resident, "CommunityID", "1");
        assertTrue(bill.toString().contains("140"));
        // The bill adds the 50.1 labour to the 90.0 materials: 140.1. The list check above only
        // looks for 140.
        assertEquals("140.1", TestSplifeApplication.server().lastRequest("AddCommunityPayment").get("PaymentPrice"));
    }

    @Test
    public void job45_aPublicRepairFinishesWithoutASignature() throws Exception {
        resident();
        fileRepair("楼道灯不亮", 1);
        AppTest.post("api/Service_wyf.ashx", "action", "UpRepairStatus", "UserRepairID", "1", "MaintenanceUserID", staff());
        OfficeActivity office = Robolectric.buildActivity(OfficeActivity.class).setup().get();
        waitFor(office, "维修描述：楼道灯不亮");
        clickText(office, "楼道灯不亮");
        IndoorRepairsInfoActivity work = next(office, IndoorRepairsInfoActivity.class);
        waitFor(work, "公共报修");
        work.findViewById(R.id.tvComplete).performClick();
        IndoorRepairsSeviceActivity finish = next(work, IndoorRepairsSeviceActivity.class);
        waitFor(finish, "公共报修");
        // A public repair has no customer signature check, so the first submit already completes
        // it.
        finish.findViewById(R.id.tvSubmit).performClick();
        toast("维修完成");
    }

    @Test
    public void job46_repairHistoryByDate() throws Exception {
        resident();
        fileRepair("更换门锁", 0);
        // uid() is evaluated before staff() runs inside the helper, so the resident's id is
        // billed. The repairman stays signed in for the history screen.
        workedAndFinished("30", uid());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.waitUntil(() -> main.findViewById(R.id.OfficeRepairHistory).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.OfficeRepairHistory).performClick();
        MyRepairListActivity history = next(main, MyRepairListActivity.class);
        waitFor(history, "报修描述：更换门锁");
        clickText(history, "更换门锁");
        Activity_Indoor_repairs_Detail detail = next(history, Activity_Indoor_repairs_Detail.class);
        waitFor(detail, "海岸花园1栋1单元101");
        // The signature path stored by workedAndFinished is loaded from the server's base address.
        assertEquals(TestSplifeApplication.server().baseUrl() + "UploadFiles/images/sign.png", AppTest.glided(detail.findViewById(R.id.UserSignSavePath)));

        // Filtering from 2099 onwards leaves nothing, so the list must show its empty text.
        filterFrom(history, R.id.tvRightTitle, 2099);
        waitFor(history, "暂无数据");
    }
}
