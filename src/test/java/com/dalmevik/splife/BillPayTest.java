package com.dalmevik.splife;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.MyPaymentDetail;
import com.dalmevik.splife.activity.MyPaymentListActivity;
import com.dalmevik.splife.activity.OnlineConfirmPayActivity;
import com.dalmevik.splife.activity.OnlinePayActivity;
import com.dalmevik.splife.activity.RightActivity;
import com.dalmevik.splife.activity.YunDou_ruleActivity;
import com.dalmevik.splife.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 47 to 51: property bills, paying them (WeChat stays unpaid, points settle), payment history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BillPayTest {

    /** Owner 张伟 joins his room HA1101 with its code (the room's property fee is billed) and signs in. */
    static MainActivity resident() throws Exception {
        AppTest.signIn("13700000001", "abc123");
        AppTest.post("api/Services.ashx", "action", "ApplyCommunityUserv20", "UserID", uid(), "CCommunityID", "1",
                "DoorplateID", "1", "OwnerRelationship", "1", "Owner", "1");
        AppTest.signIn("13700000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.waitUntil(() -> AppTest.texts(main).contains("海岸花园"));
        return main;
    }

    static String uid() {
        return String.valueOf(UserManager.getInstance().getUserModel().getUserID());
    }

    static void waitFor(Activity a, String text) {
        AppTest.waitUntil(() -> AppTest.texts(a).contains(text));
    }

    /** Clicks the view, which the user must see. */
    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).isShown());
        a.findViewById(id).performClick();
    }

    /** Types into the field, which the user must see. */
    static void type(Activity a, int id, String text) {
        assertTrue(a.findViewById(id).isShown());
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toast(String text) {
        AppTest.waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The screen's 筛选 opens RightActivity: a start day in 2099 is picked and handed back to the screen. */
    static void filterFrom2099(Activity screen) throws Exception {
        click(screen, R.id.tvScreen);
        Intent intent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        RightActivity filter = AppTest.next(screen);
        click(filter, R.id.tvStartTime);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2099, 0, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(filter, R.id.tvSure);
        shadowOf(screen).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /** The confirm screen of the bill named, from the home tile 物业缴费 and its list. */
    static OnlineConfirmPayActivity confirm(MainActivity main, String bill, String total) throws Exception {
        click(main, R.id.layout_wuye_pay);
        OnlinePayActivity list = AppTest.next(main);
        waitFor(list, bill);
        AppTest.clickText(list, bill);
        OnlineConfirmPayActivity confirm = AppTest.next(list);
        waitFor(confirm, "￥" + total);
        return confirm;
    }

    @Test
    public void weChatPayHandsOverTheServersOrderAndTheBillStaysUnpaid() throws Exception {
        OnlineConfirmPayActivity confirm = confirm(resident(), "物业费", "2685.00");
        type(confirm, R.id.my_jifen, "500");
        waitFor(confirm, "￥2680");
        click(confirm, R.id.id_pay);
        AppTest.waitUntil(() -> !ShadowLog.getLogsForTag("get server pay params:").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("get server pay params:").get(0).msg.contains("\"prepayid\":\"wx"));
        assertTrue(AppTest.post("api/Service_wyf.ashx", "action", "GetCommunityPaymentList", "UserID", uid(),
                "CommunityID", "1", "PageIndex", "1", "PageSize", "15").toString().contains("物业费"));
    }

    @Test
    public void aliPayAndCardOnlyMakeTheOrder() throws Exception {
        OnlineConfirmPayActivity confirm = confirm(resident(), "物业费", "2685.00");
        click(confirm, R.id.layoutAliPay);
        click(confirm, R.id.id_pay);
        AppTest.waitUntil(() -> !ShadowLog.getLogsForTag("AddOrderResult").isEmpty());
        click(confirm, R.id.layoutCard);
        click(confirm, R.id.id_pay);
        AppTest.waitUntil(() -> ShadowLog.getLogsForTag("AddOrderResult").size() == 2);
        assertTrue(ShadowLog.getLogsForTag("AddOrderResult").get(1).msg.contains("\"Status\":1"));
        assertTrue(ShadowLog.getLogsForTag("get server pay params:").isEmpty());
    }

    @Test
    public void pointsCheckTheirAmount() throws Exception {
        OnlineConfirmPayActivity confirm = confirm(resident(), "物业费", "2685.00");
        type(confirm, R.id.my_jifen, "2000");
        toast("您输入的云豆大于您现有的云豆，请重新输入");
        type(confirm, R.id.my_jifen, "150");
        click(confirm, R.id.id_pay);
        toast("请输入100整数倍云豆");
        click(confirm, R.id.yundou_rule);
        YunDou_ruleActivity rules = AppTest.next(confirm);
        waitFor(rules, "每100云豆抵扣1元");
    }

    @Test
    public void pointsPayTheWholeBillThenHistoryAndDetail() throws Exception {
        MainActivity main = resident();
        AppTest.post("api/Service_wyf.ashx", "action", "AddCommunityPayment", "UserID", uid(), "CommunityID", "1",
                "PaymentPrice", "5", "PaymentProjectName", "车辆通行证", "ProjectType", "3", "PaymentProjectID", "1",
                "PaymentMode", "-1", "IsPay", "0", "EditUserID", "0");
        OnlineConfirmPayActivity confirm = confirm(main, "车辆通行证", "5.00");
        type(confirm, R.id.my_jifen, "500");
        click(confirm, R.id.id_pay);
        toast("支付成功！");
        MyPaymentListActivity history = AppTest.next(confirm);
        waitFor(history, "车辆通行证：5.00");
        AppTest.clickText(history, "车辆通行证：5.00");
        MyPaymentDetail detail = AppTest.next(history);
        waitFor(detail, "5.00");
        assertTrue(AppTest.texts(detail).contains("车辆通行证"));
        filterFrom2099(history);
        waitFor(history, "暂无数据");
    }
}
