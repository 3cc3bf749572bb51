/*
 * Drives the account screens under Robolectric against the test application's server, typing into
 * fields and clicking buttons the way a user would. Each test either opens the login screen
 * through loginScreen or first sets up server state with AppTest.signIn or post. It then checks
 * the toast shown, UserManager's sign-in state and user model, or which activity starts next.
 * Steps that need an SMS code click the screen's code button first and then call sms, which reads
 * the code the server recorded for that phone.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.click;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.pick;
import static com.dalmevik.splife.AppTest.post;
import static com.dalmevik.splife.AppTest.started;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalmevik.splife.activity.Activity_BindMobileNO;
import com.dalmevik.splife.activity.ForgetPassActivity;
import com.dalmevik.splife.activity.LoginActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.RegisterActivity;
import com.dalmevik.splife.activity.TouristRegisterActivity;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 3–7: logging in, WeChat, binding a phone, registering, the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The SMS code the server sent to the phone after the old one. */
    static String sms(String phone, String old) {
        // Polls until the server holds a code for the phone that differs from old. Passing null
        // accepts the first code sent; passing the code already on record makes the wait skip it
        // and return only the newly requested one.
        waitUntil(() -> TestSplifeApplication.server().lastSmsCode(phone) != null
                && !TestSplifeApplication.server().lastSmsCode(phone).equals(old));
        return TestSplifeApplication.server().lastSmsCode(phone);
    }

    /** MainActivity signed out: the personal centre's name row opens the login screen. */
    static LoginActivity loginScreen() {
        // setup() runs the activity through create, start and resume. With nobody signed in,
        // clicking the name row starts LoginActivity, which next hands back.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.EdtUserName);
        return next(main, LoginActivity.class);
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        // The account is created and joined to community 1 and then signed out, so the sign-in
        // checked below comes from the login screen itself. The community-name assertion depends
        // on the join.
        AppTest.signIn("13912345678", "abc123");
        AppTest.join("1", "1", "1");
        UserManager.getInstance().logout();
        LoginActivity login = loginScreen();
        // Both fields are still empty here, so the first click must stop at the empty-phone
        // validation toast.
        click(login, R.id.btn_login);
        toast("手机号码不能为空");
        type(login, R.id.etPhone, "13912345678");
        type(login, R.id.etPass, "wrong1");
        click(login, R.id.btn_login);
        toast("密码错误");
        type(login, R.id.etPass, "abc123");
        click(login, R.id.btn_login);
        // Login finishes asynchronously, so the assertions after this wait would race without it.
        // The expected name is 用户 plus the phone's last four digits: 5678 from 13912345678.
        waitUntil(() -> UserManager.getInstance().isLogin());
        assertEquals("用户5678", UserManager.getInstance().getUserModel().getUserName());
        assertEquals("海岸花园", UserManager.getInstance().getUserModel().getCommunityLy().get(0).getCommunityName());
        started(login, MainActivity.class);
    }

    @Test
    public void weChatLoginWithoutWeChat() {
        LoginActivity login = loginScreen();
        // No WeChat app is present in the test environment, so this click only shows the
        // not-installed toast.
        click(login, R.id.tvWxLogin);
        toast("用户未安装微信");
        // WeChat's answer closes the screen that received it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Even a cancelled authorisation must make the entry screen finish.
        entry.onResp(cancelled);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void bindPhoneToWeChatThenLogIn() throws Exception {
        // What the login screen hands on when WeChat answers with an account that has no phone.
        JSONObject wx = post("api/service_wx.ashx", "action", "WxLogin_appv20", "unionId", "u-1", "openid", "o-1",
                "headimgurl", "", "nickname", "微信用户").getJSONObject("Data");
        LoginActivity login = loginScreen();
        // Opens the bind screen directly with the token from the server's WeChat login answer,
        // standing in for the hand-off the login screen makes.
        RouteManager.getInstance().toWxLoginBindMobileNO(login, "0", wx.getString("token"), "u-1");
        Activity_BindMobileNO bind = next(login, Activity_BindMobileNO.class);
        type(bind, R.id.etPhone, "13922223333");
        click(bind, R.id.tvCode);
        type(bind, R.id.etCode, sms("13922223333", null));
        type(bind, R.id.etPass, "abc123");
        // abc123 against abc124 must be rejected with the mismatch toast before any request is
        // sent.
        type(bind, R.id.etConfirmPass, "abc124");
        click(bind, R.id.btn_login);
        toast("两次密码输入的不一致");
        type(bind, R.id.etConfirmPass, "abc123");
        click(bind, R.id.btn_login);
        waitUntil(() -> UserManager.getInstance().isLogin());
        // The unionId given to the bind route ends up on the signed-in user's model.
        assertEquals("u-1", UserManager.getInstance().getUserModel().getUnionId());
        started(bind, MainActivity.class);
    }

    @Test
    public void registerNewAccount() {
        LoginActivity login = loginScreen();
        click(login, R.id.tvRegister);
        TouristRegisterActivity reg = next(login, TouristRegisterActivity.class);
        type(reg, R.id.etPhone, "13933334444");
        click(reg, R.id.tvCode);
        type(reg, R.id.etCode, sms("13933334444", null));
        type(reg, R.id.etPass, "abc123");
        type(reg, R.id.etConfirmPass, "abc123");
        click(reg, R.id.btn_login);
        // The agreement box starts unticked. Submitting before is_check is clicked gives the
        // agreement toast, and the second submit then registers and closes the screen.
        toast("请同意用户协议与隐私协议");
        click(reg, R.id.is_check);
        click(reg, R.id.btn_login);
        toast("注册成功");
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registerAsStaff() {
        LoginActivity login = loginScreen();
        click(login, R.id.tvRegister);
        TouristRegisterActivity tourist = next(login, TouristRegisterActivity.class);
        // Choosing staff moves on to RegisterActivity, whose resident-only section must be hidden
        // (GONE).
        click(tourist, R.id.rbStaff);
        RegisterActivity reg = next(tourist, RegisterActivity.class);
        assertEquals(View.GONE, reg.findViewById(R.id.view_inhabitant).getVisibility());
        type(reg, R.id.etName, "张小伟");
        click(reg, R.id.layoutNeighborhoods);
        pick("海岸花园");
        type(reg, R.id.etPhone, "13944445555");
        click(reg, R.id.tvCode);
        // A made-up code is submitted first to get the code-error toast. The real code is typed
        // afterwards, overwriting it.
        type(reg, R.id.etCode, "000000");
        type(reg, R.id.etPass, "abc123");
        type(reg, R.id.etConfirmPass, "abc123");
        click(reg, R.id.btn_login);
        toast("验证码错误");
        type(reg, R.id.etCode, sms("13944445555", null));
        click(reg, R.id.btn_login);
        toast("注册成功");
        assertTrue(reg.isFinishing());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        AppTest.signIn("13955556666", "abc123");
        UserManager.getInstance().logout();
        LoginActivity login = loginScreen();
        click(login, R.id.tvForgetPass);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        type(forget, R.id.etPhone, "13955556666");
        // The code already on record for this phone, possibly null, is read before requesting a
        // new one, so sms waits for the fresh code rather than returning this one.
        String old = TestSplifeApplication.server().lastSmsCode("13955556666");
        click(forget, R.id.tvCode);
        type(forget, R.id.etCode, sms("13955556666", old));
        type(forget, R.id.etNewPass, "new456");
        type(forget, R.id.etConfirmPass, "new456");
        click(forget, R.id.tvSave);
        toast("密码修改成功");
        assertTrue(forget.isFinishing());
        // The original login screen is still alive under the finished reset screen. Signing in
        // there with new456 proves the password changed.
        type(login, R.id.etPhone, "13955556666");
        type(login, R.id.etPass, "new456");
        click(login, R.id.btn_login);
        waitUntil(() -> UserManager.getInstance().isLogin());
    }
}
