/*
 * Runs the staff inspection and office flows under Robolectric. The first test scans a device's QR
 * code, ticks an item, and fills and submits the inspection form with a location and a photo. It
 * then finds the record in the history. QR codes are real PNG files made with ZXing and returned
 * through activity results, and location comes from a simulated GPS fix and a geocoder given a
 * fixed address. Other tests cover the web office and parking pages, the repair chart, task
 * messages and reviewing an invitation.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.clickText;
import static com.dalmevik.splife.AppTest.dialogClosed;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.texts;
import static com.dalmevik.splife.AppTest.uid;
import static com.dalmevik.splife.AppTest.waitFor;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.dalmevik.splife.activity.ChartShowActivity;
import com.dalmevik.splife.activity.EquipmentActivity;
import com.dalmevik.splife.activity.EquipmentInspectionActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.MessageListActivity;
import com.dalmevik.splife.activity.MyInspectActivity;
import com.dalmevik.splife.activity.MyInviteActivity;
import com.dalmevik.splife.activity.PollingHisActivity;
import com.dalmevik.splife.activity.TaskActivity;
import com.dalmevik.splife.activity.activity_equipment_detail;
import com.dalmevik.splife.fragment.MessageFragment;
import com.dalmevik.splife.qrcode.activity.CaptureActivity;
import com.dalmevik.splife.widget.X5Webview;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The staff inspection and office jobs (jobs.md §2h), from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class StaffOfficeTest {

    @Before
    public void grantCameraAndLocation() {
        // Granted before every test, so the scanner and the location lookup find both permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Writes a picture of the text's QR code, as a camera or the album gives one. */
    static File picture(File file, String text) throws Exception {
        // Encodes the text as a 200×200 QR matrix, then paints every set module black (0) and
        // every other pixel white (0xffffff), so the image decodes back to the same text.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        // Creates missing parent folders, since the camera's output path or the temp folder may
        // not exist yet.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Picks the picture of a QR code in the scanner's album. */
    static void scan(CaptureActivity capture, String text) throws Exception {
        // The title's right button opens the album picker; the picker intent is taken and answered
        // with RESULT_OK and a file URI to the generated QR image, as if the user had chosen it.
        capture.findViewById(R.id.tv_title_right).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivity();
        Uri uri = Uri.fromFile(picture(File.createTempFile("qrcode", ".png"), text));
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void inspectADeviceFromMyTasksThenSeeItInTheHistory() throws Exception {
        AppTest.signIn("13800000003", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.OfficeXujian).performClick();
        MyInspectActivity tasks = next(main, MyInspectActivity.class);
        // Waits until the device's pending task row is shown before picking the device.
        waitFor(tasks, "(NO.SB-HA-001) | 待巡检(2) | 1号楼地下室泵房 | 1号楼生活水泵");

        clickText(tasks, "1号楼生活水泵");
        CaptureActivity capture = next(tasks, CaptureActivity.class);
        // Scans 1_SB-HA-001, the same value that startingAnInspectionNeedsATask passes as the id
        // extra; the form's own scanner in theFormTakesOnlyADeviceCode is given a bare device
        // number instead.
        scan(capture, "1_SB-HA-001");
        EquipmentInspectionActivity items = next(capture, EquipmentInspectionActivity.class);
        waitFor(items, "任务日期：");
        // Ticks the item before pressing the title's right button; startingAnInspectionNeedsATask
        // shows that pressing it without a tick is refused.
        items.findViewById(R.id.ivCheck).performClick();
        items.findViewById(R.id.tv_title_right).performClick();

        EquipmentActivity form = next(items, EquipmentActivity.class);
        waitFor(form, "水泵运行无异响");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        // Feeds a GPS fix at latitude 31.2 and longitude 121.5 before asking for the location, so
        // the lookup has a position to report.
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        form.findViewById(R.id.tvLocation).performClick();
        // The geocoder inside form.mLocationClient is reached by reflection and given this
        // address, so the label becomes the address line followed by longitude and latitude:
        // 1号楼地下室泵房(121.5,31.2).
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "1号楼地下室泵房");
        ((ShadowGeocoder) Shadow.extract(ReflectionHelpers.getField(form.mLocationClient, "mGeocoder")))
                .setFromLocation(Collections.singletonList(address));
        waitFor(form, "1号楼地下室泵房(121.5,31.2)");

        form.findViewById(R.id.ivAddImage).performClick();
        // The camera intent names its target file in EXTRA_OUTPUT; the test writes a picture there
        // itself, then returns RESULT_OK with no data, as a camera that saves to EXTRA_OUTPUT
        // does.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(photo.getPath()), "photo");
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Lets the photo handling finish, through AppTest.dialogClosed, before saving.
        dialogClosed();
        form.findViewById(R.id.tvSave).performClick();
        // Saving is expected to finish the form and confirm with the 巡检记录已提交 toast.
        waitUntil(form::isFinishing);
        assertEquals("巡检记录已提交", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.OfficeInspectionHistory).performClick();
        PollingHisActivity history = next(main, PollingHisActivity.class);
        waitFor(history, "设备名称：1号楼生活水泵");
        clickText(history, "设备名称：1号楼生活水泵");
        activity_equipment_detail detail = next(history, activity_equipment_detail.class);
        waitFor(detail, "巡检人：赵巡检");
        assertTrue(texts(detail).contains("设备状态：正常"));
        // Exactly one photo was attached, so the detail's photo grid must hold exactly one item.
        assertEquals(1, ((GridView) detail.findViewById(R.id.myGridView)).getAdapter().getCount());
    }

    @Test
    public void startingAnInspectionNeedsATask() throws Exception {
        AppTest.signIn("13800000003", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipmentInspectionActivity.class);
        // Builds EquipmentInspectionActivity directly with the id extra, skipping the scan;
        // pressing on with no item ticked must give the 请先选择巡查任务 toast.
        EquipmentInspectionActivity items = Robolectric.buildActivity(EquipmentInspectionActivity.class,
                intent.putExtra("id", "1_SB-HA-001")).setup().get();
        waitFor(items, "任务日期：");
        items.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请先选择巡查任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormTakesOnlyADeviceCode() throws Exception {
        AppTest.signIn("13800000003", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipmentActivity.class);
        EquipmentActivity form = Robolectric.buildActivity(EquipmentActivity.class,
                intent.putExtra("id", "1").putExtra("no", "SB-HA-001").putExtra("DevicePatrolIDS", "")).setup().get();
        // textView6 opens the form's own scanner.
        form.findViewById(R.id.textView6).performClick();
        CaptureActivity capture = next(form, CaptureActivity.class);
        // The scanned code SB-HA-002 differs from the form's SB-HA-001, so it is rejected with a
        // toast and no activity is started.
        scan(capture, "SB-HA-002");
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(capture).getNextStartedActivity());
        form.finish();
    }

    @Test
    public void webOfficeAndParkingPagesGetTheStaffIdentity() throws Exception {
        AppTest.signIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.Office).performClick();
        String office = shadowOf(main).getNextStartedActivity().getStringExtra("WEB_URL");
        // The office address must carry the staff identity IDs joined by commas, then a token, and
        // end with HtmlType=1.
        assertTrue(office, office.contains("&IdentityID=1,2,3,6,7,11,13,15&token=") && office.endsWith("&HtmlType=1"));
        main.findViewById(R.id.OfficeParking).performClick();
        String parking = shadowOf(main).getNextStartedActivity().getStringExtra("WEB_URL");
        // The parking address carries the same IDs with a leading and trailing comma, and ends
        // with HtmlType=3.
        assertTrue(parking, parking.contains("&IdentityID=,1,2,3,6,7,11,13,15,&token=") && parking.endsWith("&HtmlType=3"));
    }

    @Test
    public void repairStatisticsChart() throws Exception {
        AppTest.signIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.OfficeRepairChart).performClick();
        ChartShowActivity chart = next(main, ChartShowActivity.class);
        assertTrue(texts(chart).contains("报修统计"));
        // The chart screen is a web view whose address includes the community id as cid.
        assertEquals("https://cloud.community.example//RepairAnalysis.aspx?cid=1",
                ((X5Webview) chart.findViewById(R.id.chartview)).getUrl());
    }

    @Test
    public void aTaskMessageOpensTheTaskCentre() throws Exception {
        AppTest.signIn("13800000001", "123456");
        // Pushes a task message to the signed-in user through the server API, so the message list
        // has an entry to open.
        AppTest.post("Api/Service_zpa.ashx", "action", "sendUnicast", "UserID",
                uid(), "PushType", "2", "SendType", "11",
                "CommunityID", "1", "title", "新的任务", "Messagetext", "请处理东门门禁巡检");
        // MessageFragment is built here as an activity.
        MessageFragment messages = Robolectric.buildActivity(MessageFragment.class).setup().get();
        messages.findViewById(R.id.layoutMessage).performClick();
        MessageListActivity list = next(messages, MessageListActivity.class);
        waitFor(list, "新的任务");
        clickText(list, "新的任务");
        TaskActivity task = next(list, TaskActivity.class);
        // Opening a task message both finishes the list and starts TaskActivity on the task page
        // for the user.
        assertTrue(list.isFinishing());
        assertTrue(((X5Webview) task.findViewById(R.id.web_view)).getUrl().contains("/TaskApp/MainTask.aspx?UserID="));
    }

    @Test
    public void reviewAnInvitation() throws Exception {
        AppTest.signIn("13900000011", "123456");
        // Registers a new number with the signed-in user's invite code, read from GetMyInfo, so
        // the registration appears among that user's invitations.
        AppTest.post("api/Services.ashx", "action", "v001", "phone", "13900000012", "SourceType", "0", "CodeType", "1");
        AppTest.post("api/Services.ashx", "action", "002", "Phone", "13900000012", "UserName", "钱新",
                "LoginPsw", "x", "vcode", TestSplifeApplication.server().lastSmsCode("13900000012"),
                "yqcode", AppTest.post("api/Services.ashx", "action", "GetMyInfo", "UserID", uid())
                        .getJSONObject("Data").getString("yqcode"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.MyInvite).performClick();
        MyInviteActivity invites = next(main, MyInviteActivity.class);
        waitFor(invites, "钱新 | 13900000012");
        clickText(invites, "同意");
        // Agreeing turns the row into 已通过 and shows the 操作成功 toast.
        waitFor(invites, "已通过");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}
