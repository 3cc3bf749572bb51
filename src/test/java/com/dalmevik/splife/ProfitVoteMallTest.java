/*
 * Covers withdrawing an operator's community profit and signing a vote answer. profitCash() builds
 * the earnings: a resident pays a bill through the pay-order API, and an operator account then
 * opens the withdrawal screen, either bound or not bound to WeChat. The withdrawal test walks the
 * amount checks in the order the screen applies them. The vote test reaches the signature pad from
 * a link in the vote web page.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.click;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.uid;
import static com.dalmevik.splife.AppTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalmevik.splife.activity.ActivityMoneyProfitCash;
import com.dalmevik.splife.activity.Activity_vote_Sign;
import com.dalmevik.splife.activity.JD_yundouActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 87 and 88: a vote's signature, withdrawing community profit. */
@RunWith(RobolectricTestRunner.class)
public class ProfitVoteMallTest {

    /** 张伟 pays a 5 元 bill of 海岸花园 wholly with points (its operator earns 10%); the operator opens 活动提现. */
    static ActivityMoneyProfitCash profitCash(boolean wxBound) throws Exception {
        AppTest.signIn("13700000001", "abc123");
        // The bill id comes from the car-pass bill helper in BillPayTest.
        String bill = BillPayTest.carPassBill().getString("Data");
        // An order of 5 with 5 deducted by 500 points and 0 real money. UpdatePayOrder then marks
        // it paid.
        String order = AppTest.post("Api/Service_zpa.ashx", "action", "AddPayOrder", "CommunityID", "1", "UserID", uid(),
                "OrderMoney", "5", "PaymentType", "1", "ProjectIDArray", "[{\"ProjectID\":\"" + bill + "\"}]",
                "DeductMoney", "5", "RealMoney", "0", "DeductPoints", "500").getString("SuccessStr");
        AppTest.post("Api/Service_zpa.ashx", "action", "UpdatePayOrder", "OrderID", order);
        // The operator signs in with another account. At 10% of 5, its withdrawable profit is
        // 0.50.
        AppTest.signIn("13900000009", "abc123");
        if (wxBound) {
            // Binding writes the WeChat openid and name straight through the API, so the screen
            // shows that name in place of "未绑定".
            AppTest.post("api/Services.ashx", "action", "UpUserWxInfo", "UserID", uid(), "openid", "o-agent", "wx_name", "运营商小王");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.MyProfitCash);
        ActivityMoneyProfitCash cash = AppTest.next(main);
        waitFor(cash, "可提现金额:￥0.50");
        waitFor(cash, wxBound ? "运营商小王" : "未绑定");
        return cash;
    }

    @Test
    public void withdrawProfitToTheBoundWeChatAfterItsAmountChecks() throws Exception {
        ActivityMoneyProfitCash cash = profitCash(true);
        // "." is refused as if no amount had been entered.
        type(cash, R.id.EtMoney, ".");
        click(cash, R.id.llSubmit);
        toast("请输入提现金额");
        // 1 is more than the 0.50 available.
        type(cash, R.id.EtMoney, "1");
        click(cash, R.id.llSubmit);
        toast("输入金额超过可提现金额");
        // 0.1 is under the 0.3 minimum.
        type(cash, R.id.EtMoney, "0.1");
        click(cash, R.id.llSubmit);
        toast("提现金额不能少于0.3元");
        // 0.5 passes all three checks, and the screen finishes after applying.
        type(cash, R.id.EtMoney, "0.5");
        click(cash, R.id.llSubmit);
        toast("提现申请成功");
        assertTrue(cash.isFinishing());
    }

    @Test
    public void withoutWeChatNoBindingAndNoAmount() throws Exception {
        ActivityMoneyProfitCash cash = profitCash(false);
        click(cash, R.id.llbindwx);
        // With no WeChat installed, binding stops at this toast, and an empty amount is still
        // refused.
        toast("用户未安装微信");
        click(cash, R.id.llSubmit);
        toast("请输入提现金额");
    }

    /** 社区投票 (a web page): its link to sign answer 7 opens the signature pad. */
    @Test
    public void signAVoteAnswer() throws Exception {
        MainActivity main = AppTest.resident();
        click(main, R.id.layout_toupiao);
        JD_yundouActivity votes = AppTest.next(main);
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) votes.findViewById(R.id.webView)).getView();
        // Appending AnswerID=7 to the page's current address and giving the link to its client
        // opens the signature pad.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, shadowOf(web).getLastLoadedUrl() + "&AnswerID=7");
        Activity_vote_Sign sign = AppTest.next(votes);
        View pad = sign.findViewById(R.id.parentPanel);
        long t = SystemClock.uptimeMillis();
        // A down, a move and an up draw a stroke from (10,10) to (60,40), so the pad holds a
        // signature before it is saved.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 40, 0));
        click(sign, R.id.btn_save);
        toast("投票成功，感谢您的参与");
        assertTrue(sign.isFinishing());
    }
}
