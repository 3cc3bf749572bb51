/*
 * Tests the 云豆 points screens. One test gives points to another user, and its balances are checked
 * on screen and through the points API. Another checks the gift form's input rules. A third checks
 * how the points web page turns a login redirect into the claim page. gift() creates both accounts
 * and walks from the home screen through my points to the gift form, waiting each time for the
 * 1000 balance to load.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.click;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.dalmevik.splife.activity.Gift_integralActivity;
import com.dalmevik.splife.activity.JD_yundouActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.My_integralActivity;
import com.dalmevik.splife.manager.RouteManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 82 and 83: my points (云豆) and giving some to another user. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /** 王芳 has an account; 张伟 signs in and opens 我的云豆 from the personal centre, then 赠送云豆. */
    static Gift_integralActivity gift() throws Exception {
        // The recipient signs in first, so on the fresh server that account is UserID 1, which the
        // first test queries at the end. The giver's sign-in comes last and holds the session.
        AppTest.signIn("13700000002", "abc123");
        AppTest.signIn("13700000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.MyIntegral);
        My_integralActivity mine = AppTest.next(main);
        waitFor(mine, "1000");
        click(mine, R.id.bt_Gift_integral);
        Gift_integralActivity gift = AppTest.next(mine);
        waitFor(gift, "1000");
        return gift;
    }

    @Test
    public void giveTwoHundredPointsToAnotherUser() throws Exception {
        Gift_integralActivity gift = gift();
        type(gift, R.id.ed_phone, "13700000002");
        type(gift, R.id.ed_jifen, "200");
        click(gift, R.id.bt_Gift_integral);
        // The confirmation is a PopupWindow rather than a dialog, and it appears only after the
        // click is handled.
        AppTest.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_ok).performClick();
        toast("赠送成功");
        // 1000 minus 200 leaves the giver 800.
        waitFor(My_integralActivity.My_integralActivityThis, "800");
        waitFor(My_integralActivity.My_integralActivityThis, "-200 赠送给用户0002");
        // The recipient, UserID 1, started at 1000, so 1000 plus 200 gives 1200.
        assertEquals("1200", AppTest.post("api/Point.ashx", "action", "GetRemainPointS", "UserID", "1").getString("Data"));
    }

    @Test
    public void giftChecksItsInput() throws Exception {
        Gift_integralActivity gift = gift();
        // The checks run in this order. 2000 is over the 1000 balance and is refused first, even
        // though the phone is still empty. 100 then fails on the empty phone. Finally the giver's
        // own number is refused.
        type(gift, R.id.ed_jifen, "2000");
        click(gift, R.id.bt_Gift_integral);
        toast("您的云豆不足，无法赠送");
        type(gift, R.id.ed_jifen, "100");
        click(gift, R.id.bt_Gift_integral);
        toast("手机号不能为空");
        type(gift, R.id.ed_phone, "13700000001");
        click(gift, R.id.bt_Gift_integral);
        toast("您不能把云豆赠送给自己！！");
    }

    /** Job 84: the JD login's code comes back to the page that claims the points for this user. */
    @Test
    public void jdLoginCodeGoesToThePointsClaimPage() throws Exception {
        AppTest.signIn("13700000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the points web activity at a tutorial page.
        RouteManager.getInstance().toJD_yundouActivity(main, "https://cloud.vendor.example//JDPages/UseTutorial.html");
        JD_yundouActivity jd = AppTest.next(main);
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) jd.findViewById(R.id.webView)).getView();
        // The page's client catches the login redirect that carries code JD42. The app then loads
        // the claim page with uid 1, cid 0 and that code.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://kepler.jd.com/oauth/code.do?code=JD42");
        assertEquals("https://cloud.vendor.example//JDPages/JDReceivePoints.aspx?uid=1&cid=0&code=JD42",
                shadowOf(web).getLastLoadedUrl());
    }
}
