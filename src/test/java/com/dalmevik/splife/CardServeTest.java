/*
 * Walks two resident screens: convenience services from a home tile with one service's detail
 * page, and the user's cards with one card's trades. The services test reads the detail HTML
 * through Robolectric's WebView shadow. The card test first posts a consumption on the server,
 * then checks the trade list, its total and its year filter.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.click;
import static com.dalmevik.splife.AppTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalmevik.splife.activity.CardActivity;
import com.dalmevik.splife.activity.CardDetailActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.ServeActivity;
import com.dalmevik.splife.activity.SeviceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 85 and 86: the community's convenience services; my cards, a card's trades and their date filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CardServeTest {

    @Test
    public void convenienceServicesAndADetail() throws Exception {
        MainActivity main = AppTest.resident();
        // ShopTest.tile opens the home tile given; the services list then loads from the server.
        ShopTest.tile(main, R.id.layout_serve);
        ServeActivity services = AppTest.next(main);
        waitFor(services, "开锁换锁");
        AppTest.clickText(services, "开锁换锁");
        SeviceDetailActivity detail = AppTest.next(services);
        // The detail screen hands its HTML to loadDataWithBaseURL; the shadow records the last
        // such call, which stays null until the page data arrives.
        AppTest.waitUntil(() -> shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("公安备案开锁"));
    }

    @Test
    public void cardsTheirTradesAndTheDateFilter() throws Exception {
        AppTest.signIn("13700000001", "abc123");
        // Posts a 12.5 consumption at that merchant on the card before any screen opens, so the
        // trade list includes it.
        AppTest.post("api/Service_zpa.ashx", "action", "Consume", "CardNo", "HF0001000101", "MerchantNo", "海岸便利店", "key", "12.5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.MyCard);
        CardActivity cards = AppTest.next(main);
        waitFor(cards, "卡号：HF0001000101");
        AppTest.clickText(cards, "卡号：HF0001000101");
        CardDetailActivity detail = AppTest.next(cards);
        waitFor(detail, "商户名称:海岸便利店");
        // The total of 237.50 covers more than the 12.50 posted here, so the card's other trades
        // are counted in it too.
        assertTrue(AppTest.texts(detail).contains("共计：￥237.50"));
        // A start year of 2099 leaves no trades, so both the merchant and the amount labels
        // disappear.
        AppTest.filterFrom(detail, R.id.tvScreen, 2099);
        AppTest.waitUntil(() -> !AppTest.texts(detail).contains("海岸便利店"));
        assertFalse(AppTest.texts(detail).contains("交易金额"));
    }
}
