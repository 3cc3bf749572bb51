/*
 * Covers property bills from the home tile 物业缴费 through the bill list to the confirm screen, which
 * the confirm helper reaches by waiting for the bill name and then for the formatted total. Tests
 * act as AppTest.resident and may seed an extra 5 元 bill with carPassBill before opening the list.
 * Payment outcomes are read from log tags the app writes ("get server pay params:",
 * "AddOrderResult") and from the requests the test server recorded. Points are deducted at 100 per
 * 元, so 500 points take 5.00 off a total.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.click;
import static com.dalmevik.splife.AppTest.filterFrom;
import static com.dalmevik.splife.AppTest.resident;
import static com.dalmevik.splife.AppTest.row;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.uid;
import static com.dalmevik.splife.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.MyPaymentDetail;
import com.dalmevik.splife.activity.MyPaymentListActivity;
import com.dalmevik.splife.activity.OnlineConfirmPayActivity;
import com.dalmevik.splife.activity.OnlinePayActivity;
import com.dalmevik.splife.activity.YunDou_ruleActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Jobs 47 to 51: property bills, paying them (WeChat stays unpaid, points settle), payment history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BillPayTest {

    /** A 5 元 车辆通行证 bill of 海岸花园 for the signed-in user, as the server answers its adding. */
    static JSONObject carPassBill() throws Exception {
        // Returns the server's JSON answer to the adding; the tests only use the bill it creates,
        // which the list shows by its project name.
        return AppTest.post("api/Service_wyf.ashx", "action", "AddCommunityPayment", "UserID", uid(), "CommunityID", "1",
                "PaymentPrice", "5", "PaymentProjectName", "车辆通行证", "ProjectType", "3", "PaymentProjectID", "1",
                "PaymentMode", "-1", "IsPay", "0", "EditUserID", "0");
    }

    /** The confirm screen of the bill named, from the home tile 物业缴费 and its list. */
    static OnlineConfirmPayActivity confirm(MainActivity main, String bill, String total) throws Exception {
        // The total must be given exactly as the confirm screen formats it after the ￥ sign, e.g.
        // "2685.00", or the wait never ends.
        click(main, R.id.layout_wuye_pay);
        OnlinePayActivity list = AppTest.next(main);
        waitFor(list, bill);
        AppTest.clickText(list, bill);
        OnlineConfirmPayActivity confirm = AppTest.next(list);
        waitFor(confirm, "￥" + total);
        return confirm;
    }

    @Test
    public void theTickedBillsArePaidTogether() throws Exception {
        MainActivity main = resident();
        carPassBill();
        click(main, R.id.layout_wuye_pay);
        OnlinePayActivity list = AppTest.next(main);
        waitFor(list, "车辆通行证");
        // Paying with nothing ticked only shows a toast and starts no screen.
        click(list, R.id.tvPay);
        toast("请选择缴费项目");
        row(list, "物业费").findViewById(R.id.ivCheck).performClick();
        row(list, "车辆通行证").findViewById(R.id.ivCheck).performClick();
        click(list, R.id.tvPay);
        OnlineConfirmPayActivity confirm = AppTest.next(list);
        // Both ticked bills add up: 2685.00 for 物业费 plus 5.00 for the pass gives 2690.00.
        waitFor(confirm, "￥2690.00");
    }

    @Test
    public void weChatPayHandsOverTheServersOrderAndTheBillStaysUnpaid() throws Exception {
        OnlineConfirmPayActivity confirm = confirm(resident(), "物业费", "2685.00");
        type(confirm, R.id.my_jifen, "500");
        // 500 points take 5 元 off: 2685.00 − 5 = 2680.
        waitFor(confirm, "￥2680");
        click(confirm, R.id.id_pay);
        // The WeChat path logs the pay parameters it got from the server; waiting for that log
        // means the order request has returned.
        AppTest.waitUntil(() -> !ShadowLog.getLogsForTag("get server pay params:").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("get server pay params:").get(0).msg.contains("\"prepayid\":\"wx"));
        // After the WeChat hand-over the bill is still in the server's bill list, so it stays
        // unpaid.
        assertTrue(AppTest.post("api/Service_wyf.ashx", "action", "GetCommunityPaymentList", "UserID", uid(),
                "CommunityID", "1", "PageIndex", "1", "PageSize", "15").toString().contains("物业费"));
    }

    @Test
    public void aliPayAndCardOnlyMakeTheOrder() throws Exception {
        OnlineConfirmPayActivity confirm = confirm(resident(), "物业费", "2685.00");
        type(confirm, R.id.my_jifen, "500");
        // Clearing the points field after typing 500 resets the deduction, so the order is sent
        // with DeductPoints "0".
        type(confirm, R.id.my_jifen, "");
        click(confirm, R.id.layoutAliPay);
        click(confirm, R.id.id_pay);
        AppTest.waitUntil(() -> !ShadowLog.getLogsForTag("AddOrderResult").isEmpty());
        assertEquals("0", TestSplifeApplication.server().lastRequest("AddPayOrder").get("DeductPoints"));
        click(confirm, R.id.layoutCard);
        click(confirm, R.id.id_pay);
        // The card order is the second logged result; neither path asks for WeChat pay parameters.
        AppTest.waitUntil(() -> ShadowLog.getLogsForTag("AddOrderResult").size() == 2);
        assertTrue(ShadowLog.getLogsForTag("AddOrderResult").get(1).msg.contains("\"Status\":1"));
        assertTrue(ShadowLog.getLogsForTag("get server pay params:").isEmpty());
    }

    @Test
    public void pointsCheckTheirAmount() throws Exception {
        OnlineConfirmPayActivity confirm = confirm(resident(), "物业费", "2685.00");
        // 2000 is more than the resident's points and is rejected at once. 150 is accepted while
        // typing, but paying rejects it because it is not a multiple of 100.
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
        carPassBill();
        OnlineConfirmPayActivity confirm = confirm(main, "车辆通行证", "5.00");
        // 500 points are worth 5 元, which covers the whole 5.00 bill, so payment finishes in the
        // app and opens the payment history.
        type(confirm, R.id.my_jifen, "500");
        click(confirm, R.id.id_pay);
        toast("支付成功！");
        MyPaymentListActivity history = AppTest.next(confirm);
        waitFor(history, "车辆通行证：5.00");
        AppTest.clickText(history, "车辆通行证：5.00");
        MyPaymentDetail detail = AppTest.next(history);
        waitFor(detail, "5.00");
        assertTrue(AppTest.texts(detail).contains("车辆通行证"));
        // Filtering from 2099 hides the record and filtering from 2000 shows it again, so the
        // filter works on the start year.
        filterFrom(history, R.id.tvScreen, 2099);
        waitFor(history, "暂无数据");
        filterFrom(history, R.id.tvScreen, 2000);
        waitFor(history, "车辆通行证：5.00");
    }
}
