/*
 * Drives the online-application screens under Robolectric against the test server. Each test first
 * seeds server records through post(), then opens the apply list from a freshly built MainActivity
 * and walks the forms and detail screens with the AppTest helpers. It checks toasts, visible
 * texts, Glide image URLs and the parameters the server recorded. The shared helpers onlineApply,
 * cars, carPass and hourPass let every test reach a screen, or seed a record, the same way.
 * Seeding always comes before the screen opens, so the list shown on opening already holds the
 * seeded rows.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.click;
import static com.dalmevik.splife.AppTest.clickText;
import static com.dalmevik.splife.AppTest.confirm;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.pickPicture;
import static com.dalmevik.splife.AppTest.post;
import static com.dalmevik.splife.AppTest.started;
import static com.dalmevik.splife.AppTest.texts;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.waitFor;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.activity.ChargingApplyActivity;
import com.dalmevik.splife.activity.ChargingApplyDetail;
import com.dalmevik.splife.activity.DecorateApplyInfoActivity;
import com.dalmevik.splife.activity.DecorationApplyActivity;
import com.dalmevik.splife.activity.DecoreteApplyDetail;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.OldCarApplyActivity;
import com.dalmevik.splife.activity.OldDetailActivity;
import com.dalmevik.splife.activity.OnlineApplyActivity;
import com.dalmevik.splife.activity.OnlineConfirmPayActivity;
import com.dalmevik.splife.activity.RelevanceCarActivity;
import com.dalmevik.splife.activity.UseTimeRecordActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Online applications, jobs 60-69, from 我的 → 在线申请, for a resident of 海岸花园 1-1-101. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    /**
     * Runs before every test and hands the sign-in setup to DoorTest, so no test here signs in by
     * itself and all of them act as that same resident.
     */
    @Before
    public void resident() throws Exception {
        DoorTest.resident();
    }

    /**
     * Builds MainActivity through its whole lifecycle on each call, so every caller gets a new
     * screen stack. It clicks the MyApply entry and returns the OnlineApplyActivity that next
     * finds started by that click.
     */
    static OnlineApplyActivity onlineApply() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.MyApply).performClick();
        return next(main, OnlineApplyActivity.class);
    }

    /**
     * Reuses onlineApply, so each call also builds a new MainActivity; the pass list is reached
     * through the 车辆通行证 entry of the apply list.
     */
    static RelevanceCarActivity cars() {
        OnlineApplyActivity apply = onlineApply();
        clickText(apply, "车辆通行证");
        return next(apply, RelevanceCarActivity.class);
    }

    /**
     * Opens the form's date picker and accepts it with confirm, leaving whatever date the picker
     * preselects.
     */
    static void pickToday(DecorateApplyInfoActivity form) {
        click(form, R.id.tvDecDate);
        confirm();
    }

    @Test
    public void appliesForARenovationPermit() throws Exception {
        OnlineApplyActivity apply = onlineApply();
        clickText(apply, "装修申请");
        DecorateApplyInfoActivity form = next(apply, DecorateApplyInfoActivity.class);
        // The notice dialog appears asynchronously after the form starts, so the test waits for it
        // before reading its title. It must be agreed to before the form can be used.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("装修申请须知", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        pickToday(form);
        // Submitting with only the date set must stop at the empty construction-party check, so
        // validation runs before any request is sent.
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("施工方不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etConstruction, "李工");
        type(form, R.id.etFinishCount, "3");
        type(form, R.id.etCompany, "青岛安居装饰");
        type(form, R.id.etCompanyPhone, "13800000003");
        // The picture is attached through the picker helper; only after it and all four fields are
        // set does the second submit succeed.
        pickPicture(form, R.id.ivAddImage);
        form.findViewById(R.id.tvSubmit).performClick();
        toast("装修申请成功");
        // A successful submit closes not only the form but also the apply list that started it.
        assertTrue(apply.isFinishing());
    }

    @Test
    public void viewsARenovationAndPaysItsFee() throws Exception {
        // Seeds two renovations whose addresses differ only in the room suffix, so the list holds
        // two rows and the click below must pick the right one by its text.
        for (String room : new String[] {"厨房", "卫生间"}) {
            post("api/Service_W.ashx", "action", "AddDecoration", "CommunityID", "1", "UserID", "1", "OwnerName", "张伟",
                    "DecorationAddress", "海岸花园-1号楼-1单元-101" + room, "Phone", "13900000009", "ConstructionName", "李工", "DecorationNum", "3",
                    "RepairFiles", "UploadFiles/images/plan.jpg");
        }
        OnlineApplyActivity apply = onlineApply();
        // Waiting for the first seeded row proves the list has loaded before the second row is
        // clicked.
        waitFor(apply, "101厨房");
        clickText(apply, "101卫生间");
        DecoreteApplyDetail detail = next(apply, DecoreteApplyDetail.class);
        waitFor(detail, "待缴费");
        assertTrue(texts(detail).contains("101卫生间"));
        // The server stores the attachment as a relative path, and the detail grid joins it to the
        // test server's base URL, e.g. baseUrl + "UploadFiles/images/plan.jpg", before handing it
        // to Glide.
        assertEquals(TestSplifeApplication.server().baseUrl() + "UploadFiles/images/plan.jpg", AppTest.glided(detail.findViewById(R.id.myGridView)));
        clickText(detail, "缴费");
        // Paying only starts the confirm-pay screen; no payment is made here.
        started(detail, OnlineConfirmPayActivity.class);
    }

    @Test
    public void appliesForAChargingPile() {
        OnlineApplyActivity apply = onlineApply();
        // The banner images on both the apply list and the notice screen are loaded from the test
        // server, so their URLs start with its base URL.
        assertTrue(AppTest.glided(apply.findViewById(R.id.roll_view_pager)).startsWith(TestSplifeApplication.server().baseUrl()));
        clickText(apply, "充电桩申请");
        DecorationApplyActivity notes = next(apply, DecorationApplyActivity.class);
        assertTrue(AppTest.glided(notes.findViewById(R.id.roll_view_pager)).startsWith(TestSplifeApplication.server().baseUrl()));
        clickText(notes, "我要申请");
        ChargingApplyActivity form = next(notes, ChargingApplyActivity.class);
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etApplyAddress, "地下车库B12车位");
        form.findViewById(R.id.tvSubmit).performClick();
        toast("添加充电桩申请成功");
        // After success the notice screen that opened the form is closing too.
        assertTrue(notes.isFinishing());
    }

    @Test
    public void viewsAChargingPileApplication() throws Exception {
        post("api/Service_W.ashx", "action", "AddCharginPile", "UserID", "1", "CommunityID", "1", "ContactPerson", "王五",
                "Phone", "13900000009", "ApplicationAddress", "地下车库B12车位");
        OnlineApplyActivity apply = onlineApply();
        waitFor(apply, "地下车库B12车位");
        clickText(apply, "地下车库B12车位");
        ChargingApplyDetail detail = next(apply, ChargingApplyDetail.class);
        waitFor(detail, "已审核");
        assertTrue(texts(detail).contains("王五"));
    }

    /**
     * Seeds one vehicle pass with an old-pass photo path. The list shows it as unpaid, the detail
     * screen shows the photo, and the renewal form starts from it.
     */
    static void carPass() throws Exception {
        post("Api/Service_zpa.ashx", "action", "AddCarLicense", "PassesID", "0", "UserName", "王五", "UserPhone", "13900000009",
                "CommunityID", "1", "UserID", "1", "PassesType", "1", "LicensePlateNumber", "鲁B12345",
                "PassesIdentityID", "1", "ValidPeriodID", "0", "OldPassesFilePath", "UploadFiles/images/old.jpg");
    }

    @Test
    public void renewsAnOldCarPassWithItsPhoto() throws Exception {
        carPass();
        RelevanceCarActivity cars = cars();
        // Unpaid passes carry the （未支付） suffix in the list, so the test waits for the full label
        // but clicks on the plate alone.
        waitFor(cars, "鲁B12345（未支付）");
        clickText(cars, "鲁B12345");
        OldDetailActivity detail = next(cars, OldDetailActivity.class);
        waitFor(detail, "鲁B12345");
        clickText(detail, "旧证换新证");
        OldCarApplyActivity form = next(detail, OldCarApplyActivity.class);
        // The estimated amount comes from the server for this pass; waiting for it shows the form
        // has finished loading.
        waitFor(form, "预计金额：￥100.0");
        pickPicture(form, R.id.ivOldCar);
        // The delete icon next to the picture only shows once the upload has finished, so it is
        // the signal to go on.
        waitUntil(() -> form.findViewById(R.id.ivOldCar1Del).isShown());
        assertTrue(AppTest.glided(form.findViewById(R.id.ivOldCar1)).startsWith(TestSplifeApplication.server().baseUrl()));
        form.findViewById(R.id.tvSubmit).performClick();
        toast("申请成功");
        // lastRequest gives the most recent AddCarLicense parameters, which are the renewal's and
        // not the seed's, because the seed was posted earlier.
        Map<String, String> renewal = TestSplifeApplication.server().lastRequest("AddCarLicense");
        assertEquals("1", renewal.get("IsCompany"));
        assertEquals("1个月", renewal.get("ValidPeriodTitle"));
        assertEquals("大院内业主车辆", renewal.get("PassesIdentityTitle"));
        assertTrue(detail.isFinishing());
        // After the renewal the plate appears twice in the list. Splitting the screen text around
        // it gives three pieces for two occurrences, e.g. "a鲁B12345b鲁B12345c" → ["a", "b", "c"].
        waitUntil(() -> texts(cars).split("鲁B12345").length == 3);
    }

    @Test
    public void newCarPassNeedsTheOldPassPhoto() {
        RelevanceCarActivity cars = cars();
        // With nothing seeded, 申请 opens an empty pass form.
        clickText(cars, "申请");
        OldCarApplyActivity form = next(cars, OldCarApplyActivity.class);
        type(form, R.id.etCarNumber, "鲁B12345");
        form.findViewById(R.id.tvSubmit).performClick();
        // A plate on its own is not enough; the old-pass photo is checked before submitting.
        assertEquals("旧车证件不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewsACarPassAndPays() throws Exception {
        carPass();
        RelevanceCarActivity cars = cars();
        waitFor(cars, "鲁B12345（未支付）");
        clickText(cars, "鲁B12345");
        OldDetailActivity detail = next(cars, OldDetailActivity.class);
        // The detail screen shows the price without decimals (￥100), while the renewal form shows
        // ￥100.0.
        waitFor(detail, "价格：￥100");
        // The seeded relative photo path is shown prefixed with the test server's base URL.
        assertEquals(TestSplifeApplication.server().baseUrl() + "UploadFiles/images/old.jpg", AppTest.glided(detail.findViewById(R.id.ivOldCar)));
        clickText(detail, "缴费");
        started(detail, OnlineConfirmPayActivity.class);
    }

    /**
     * Seeds an hour-based pass for the same plate; the list shows its remaining hours.
     */
    static void hourPass() throws Exception {
        post("api/Service_W.ashx", "action", "AddHoursLicense", "PassesID", "0", "UserID", "1", "CommunityID", "1",
                "ContactPerson", "王五", "Phone", "13900000009", "LicensePlateNumber", "鲁B12345");
    }

    @Test
    public void showsTheUsageRecordsOfAnHourPass() throws Exception {
        hourPass();
        RelevanceCarActivity cars = cars();
        // The remaining hours shown come from the server for the new hour pass.
        waitFor(cars, "剩余500小时");
        clickText(cars, "用时记录");
        UseTimeRecordActivity records = next(cars, UseTimeRecordActivity.class);
        waitFor(records, "时间范围：");
        // The record screen loads with the pass's hours in its title and an empty list, since no
        // usage has been recorded.
        assertTrue(texts(records).contains("500小时用时记录") && texts(records).contains("暂无数据"));
    }

    @Test
    public void linksEnablesAndDeletesACar() throws Exception {
        carPass();
        hourPass();
        RelevanceCarActivity cars = cars();
        // The plate seeded by carPass shows with a "(0)" suffix once the linked-car list has
        // loaded.
        waitFor(cars, "鲁B12345(0)");
        // Each car is added and then waited for before the next one is typed, so the two additions
        // never overlap.
        for (String car : new String[] {"鲁B54321", "鲁B67890"}) {
            type(cars, R.id.etCarNumber, car);
            clickText(cars, "添加关联车辆");
            toast("关联成功");
            waitFor(cars, car + "(0)");
        }
        // row finds the list row holding that plate, so its own start and delete buttons are
        // clicked, not another row's.
        View row = AppTest.row(cars, "鲁B67890");
        row.findViewById(R.id.tv_start).performClick();
        toast("开启成功");
        row.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation first; the row only leaves the list after that.
        confirm();
        toast("删除成功");
        waitUntil(() -> !texts(cars).contains("鲁B67890"));
    }
}
