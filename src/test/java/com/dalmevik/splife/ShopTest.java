/*
 * Walks a resident from the 生活 tab to a shop's list entry, its page and its payment screen.
 * payShop is shared by both tests, so each starts from the same fully loaded payment form. One
 * test pays by WeChat and then opens the shop bills, where the order shows as failed. The other
 * checks the amount validation. Log lines written by the app tell the tests when asynchronous
 * loading has finished.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.click;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dalmevik.splife.activity.All_life_serviceActivity;
import com.dalmevik.splife.activity.Life_serviceActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.My_payListActivity;
import com.dalmevik.splife.activity.Pay_myLifes_ServiceActivity;
import com.dalmevik.splife.fragment.Home_fragment_one;
import com.dalmevik.splife.manager.RouteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Jobs 78 to 81: the community's shops, a shop's page and call, paying it, the shop bills. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** The 生活 tab's tile with this id. */
    static void tile(MainActivity main, int id) {
        // Clicks the view in every attached Home_fragment_one; a fragment whose view lacks that id
        // makes findViewById return null and the click throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home_fragment_one) f.getView().findViewById(id).performClick();
        }
    }

    /** 生活服务 → the shop 海岸便利店's page → 买单. */
    static Pay_myLifes_ServiceActivity payShop() throws Exception {
        MainActivity main = AppTest.resident();
        tile(main, R.id.layout_renovation);
        All_life_serviceActivity shops = AppTest.next(main);
        waitFor(shops, "海岸便利店");
        // The image that AppTest.glided reports for the list entry must come from the test
        // server's base URL; the shop page's image is checked the same way.
        assertTrue(AppTest.glided(shops.findViewById(R.id.item_img_life)).startsWith(TestSplifeApplication.server().baseUrl()));
        AppTest.clickText(shops, "海岸便利店");
        Life_serviceActivity shop = AppTest.next(shops);
        waitFor(shop, "海岸花园南门商铺3号");
        assertTrue(AppTest.glided(shop.findViewById(R.id.imgzhekou)).startsWith(TestSplifeApplication.server().baseUrl()));
        // Grants CALL_PHONE before tapping the number, so the tap starts an activity whose data is
        // the shop's number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(shop, R.id.shop_phone);
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals("tel:0532-80001111", call.getDataString());
        click(shop, R.id.tv_mybuy);
        Pay_myLifes_ServiceActivity pay = AppTest.next(shop);
        waitFor(pay, "向 海岸便利店 付款");
        // payShop returns only after the discount data has been logged, so the amount typed in the
        // tests is handled with the discount already loaded.
        AppTest.waitUntil(() -> ShadowLog.getLogsForTag("Dalmevik").stream().anyMatch(l -> l.msg.startsWith("折扣接口数据")));
        return pay;
    }

    @Test
    public void payAShopByWeChatThenItsBillIsListedUnpaid() throws Exception {
        Pay_myLifes_ServiceActivity pay = payShop();
        type(pay, R.id.et_yundou, "100");
        // With the discount loaded, an amount of 100 shows 5 in my_getyundou.
        assertEquals("5", ((TextView) pay.findViewById(R.id.my_getyundou)).getText().toString());
        click(pay, R.id.tv_mypay);
        // Waits for the log of the server's pay parameters; a prepayid starting with wx shows that
        // a WeChat order was created.
        AppTest.waitUntil(() -> !ShadowLog.getLogsForTag("get server pay params:").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("get server pay params:").get(0).msg.contains("\"prepayid\":\"wx"));
        // Opens the bill list through RouteManager directly, and the unpaid order is expected
        // there as 支付失败.
        RouteManager.getInstance().toMy_payListActivity(pay);
        My_payListActivity bills = AppTest.next(pay);
        waitFor(bills, "¥ 100.00");
        assertTrue(AppTest.texts(bills).contains("海岸便利店 | 支付失败"));
    }

    @Test
    public void shopPaymentChecksTheAmount() throws Exception {
        Pay_myLifes_ServiceActivity pay = payShop();
        // An empty amount is tried first and then 0, and each gets its own toast.
        click(pay, R.id.tv_mypay);
        toast("金额不能为空");
        type(pay, R.id.et_yundou, "0");
        click(pay, R.id.tv_mypay);
        toast("金额不能为0");
    }
}
