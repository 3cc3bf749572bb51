/*
 * Drives the signed-in personal centre and the settings screen end to end under Robolectric. Each
 * test signs a phone number in through AppTest, builds MainActivity, and then steps from screen to
 * screen with AppTest's click, next and waitFor helpers. It checks what the UI shows, meaning
 * texts, toasts and started activities, and where it matters the server or UserManager state
 * afterwards. Tests that change or delete their account, changePassword and cancelAccount, use a
 * number that no other test signs in with.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AccountTest.sms;
import static com.dalmevik.splife.AppTest.click;
import static com.dalmevik.splife.AppTest.clickText;
import static com.dalmevik.splife.AppTest.confirm;
import static com.dalmevik.splife.AppTest.find;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.post;
import static com.dalmevik.splife.AppTest.started;
import static com.dalmevik.splife.AppTest.texts;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.uid;
import static com.dalmevik.splife.AppTest.waitFor;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dalmevik.splife.activity.AboutUsActivity;
import com.dalmevik.splife.activity.Activity_Account_Relation;
import com.dalmevik.splife.activity.ChangePasswordActivity;
import com.dalmevik.splife.activity.HelpDetailActivity;
import com.dalmevik.splife.activity.InviteCodeActivity;
import com.dalmevik.splife.activity.JD_yundouActivity;
import com.dalmevik.splife.activity.LoginActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.PersonInfoActivity;
import com.dalmevik.splife.activity.SettingActivity;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.utils.MD5Helper;
import com.yancy.imageselector.ImageSelectorActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8–18 and the invite code: the personal centre and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by signedIn and kept so that personalCentreAndInvalidSession can pause and resume
     * MainActivity after its session has gone stale.
     */
    private ActivityController<MainActivity> controller;

    /** The main screen of a signed-in user, once the platform's network broadcast has reached it. */
    private MainActivity signedIn(String phone, String name) throws Exception {
        // Every phone number passed here has to sign in with abc123; inviteCode registers its
        // number with that password before calling this.
        AppTest.signIn(phone, "abc123");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // waitFor then blocks until the display name is on screen, so callers always start from a
        // personal centre that has loaded the user's data.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(main, name);
        return main;
    }

    /**
     * Expects the default display name to be 用户 followed by the number's last four digits: for
     * 13900003333, substring(7) is 3333 and the name waited for is 用户3333.
     */
    private SettingActivity settings(String phone) throws Exception {
        MainActivity main = signedIn(phone, "用户" + phone.substring(7));
        click(main, R.id.Setting);
        return next(main, SettingActivity.class);
    }

    @Test
    public void personalCentreAndInvalidSession() throws Exception {
        MainActivity main = signedIn("13800000001", "王建国");
        // Polls until both the house count and the community name are shown, and only then checks
        // the row of service entries.
        waitUntil(() -> texts(main).contains("我的房屋(0)") && texts(main).contains("海岸花园"));
        assertTrue(texts(main).contains("报修处理 | 报修记录 | 停车场管理"));
        // Signs the same account in again directly against the server API; the assertions below
        // expect this to make the app's session invalid.
        post("Api/Services.ashx", "action", "Loginv20", "PhoneNo", "13800000001",
                "LoginPsw", MD5Helper.md5s("abc123", 16), "DeviceToken", "", "DeviceType", "1");
        // Cycles MainActivity through pause and resume; the following lines expect this alone to
        // reveal the stale session, show the toast, log the user out and start LoginActivity.
        controller.pause().resume();
        toast("您的账号可能在其他设备登录，请确认");
        assertFalse(UserManager.getInstance().isLogin());
        started(main, LoginActivity.class);
        waitFor(main, "还未登录，点击登录");
        assertFalse(texts(main).contains("报修处理"));
    }

    @Test
    public void editProfile() throws Exception {
        MainActivity main = signedIn("13900001111", "用户1111");
        click(main, R.id.EdtUserName);
        PersonInfoActivity info = next(main, PersonInfoActivity.class);
        // Waits until the form shows the account's phone number, meaning the profile has loaded,
        // before editing anything.
        waitUntil(() -> "13900001111".equals(((TextView) info.findViewById(R.id.etPhone)).getText().toString()));
        // An empty name is submitted first to see the validation toast; a real name is filled in
        // only after that.
        type(info, R.id.etName, "");
        click(info, R.id.btn_Submit);
        toast("姓名不能为空");
        type(info, R.id.etName, "张三");
        click(info, R.id.rbMan);
        click(info, R.id.tvBirthDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May, and the field shows 1990-5-20
        // without zero padding.
        picker.updateDate(1990, 4, 20);
        confirm();
        waitFor(info, "1990-5-20");
        click(info, R.id.btn_Submit);
        toast("修改成功！");
        // The new name must reach both the main screen and UserManager's cached model, so both are
        // checked.
        waitFor(main, "张三");
        assertEquals("1990-5-20", UserManager.getInstance().getUserModel().getBirthday());
    }

    @Test
    public void changeAvatar() throws Exception {
        // Puts a 40×40 JPEG into the public Pictures directory first, so the image selector's grid
        // has an item at position 0 to pick.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "me.jpg"));
        MainActivity main = signedIn("13900002222", "用户2222");
        click(main, R.id.UserAvatar);
        // Peeks rather than takes the for-result intent so it stays queued for next, and keeps it
        // to route the selector's result back to main.
        Intent open = shadowOf(main).peekNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = next(main, ImageSelectorActivity.class);
        GridView grid = find(selector.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        // Robolectric does not pass results between activities by itself, so the selector's result
        // code and intent are handed to main by hand, which starts the avatar upload.
        shadowOf(main).receiveResult(open, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        toast("修改成功！");
        // Reads the profile back from the server to confirm the avatar path now points into the
        // uploaded images folder.
        assertTrue(post("api/Services.ashx", "action", "GetMyInfo", "UserID", uid())
                .getJSONObject("Data").getString("Avatarimage").startsWith("UploadFiles/images/"));
    }

    @Test
    public void changePassword() throws Exception {
        SettingActivity settings = settings("13900003333");
        click(settings, R.id.layoutUpdatePass);
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        type(change, R.id.etOldPass, "abc123");
        type(change, R.id.etNewPass, "new456");
        // The confirmation differs from the new password by one character, so the first save must
        // be refused with the mismatch toast.
        type(change, R.id.etConfirmPass, "new457");
        click(change, R.id.tvSave);
        toast("两次密码不一致");
        type(change, R.id.etConfirmPass, "new456");
        click(change, R.id.tvSave);
        // A successful change signs the user out and opens LoginActivity, as the next lines check.
        toast("密码修改成功，需要重新登录");
        assertFalse(UserManager.getInstance().isLogin());
        started(change, LoginActivity.class);
    }

    @Test
    public void logOut() throws Exception {
        MainActivity main = signedIn("13800000001", "王建国");
        // Waits for 物业办公 to be shown, so that its disappearance after logout proves the personal
        // centre was reset.
        waitFor(main, "物业办公");
        click(main, R.id.Setting);
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.tvLogout);
        // Accepts the logout dialog. The test expects this to clear UserManager, finish the
        // settings screen and return main to its signed-out state.
        confirm();
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
        waitFor(main, "还未登录，点击登录");
        assertFalse(texts(main).contains("物业办公"));
    }

    @Test
    public void cancelAccount() throws Exception {
        SettingActivity settings = settings("13900005555");
        click(settings, R.id.layoutZhuxiao);
        // Accepts the cancellation dialog.
        confirm();
        toast("您已成功注销账号，感谢您的使用");
        assertFalse(UserManager.getInstance().isLogin());
        // Tries the cancelled number against the login API; a SuccessStr saying the number is
        // unregistered shows the account was removed, not just signed out.
        assertEquals("该手机号未注册", post("Api/Services.ashx", "action", "Loginv20", "PhoneNo", "13900005555",
                "LoginPsw", MD5Helper.md5s("abc123", 16)).getString("SuccessStr"));
    }

    @Test
    public void linkWeChatWithoutWeChat() throws Exception {
        SettingActivity settings = settings("13900006666");
        click(settings, R.id.AccountRelation);
        Activity_Account_Relation relation = next(settings, Activity_Account_Relation.class);
        // Robolectric's package manager has no WeChat installed, so binding reports that instead
        // of opening it.
        click(relation, R.id.btn_ok);
        toast("用户未安装微信");
    }

    @Test
    public void updateTheApp() throws Exception {
        SettingActivity settings = settings("13900007777");
        click(settings, R.id.layout_version);
        // The update check answers asynchronously, so this polls until the offer dialog exists;
        // its title carries the version the test server offers.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.1.0", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // FileDownloader hands its callbacks to the main thread in 10 ms batches: let the clock run.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Stops as soon as the download has finished and the settings screen has started its
            // install activity.
            return shadowOf(settings).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent, unlike the peek used while polling.
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reads the file the install intent points at and compares its whole content with the body
        // the test server serves for this update.
        assertEquals("stand-in package splife 2.1.0",
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
    }

    @Test
    public void clearCache() throws Exception {
        SettingActivity settings = settings("13900008888");
        // Writes a 2048-byte file into the cache directory so clearing has something to delete;
        // its absence afterwards is the check.
        File cached = new File(settings.getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[2048]);
        click(settings, R.id.layoutClearCache);
        confirm();
        toast("清除成功");
        assertFalse(cached.exists());
    }

    @Test
    public void readUserAgreement() throws Exception {
        SettingActivity settings = settings("13900009999");
        click(settings, R.id.layoutXieyi);
        JD_yundouActivity web = next(settings, JD_yundouActivity.class);
        // The agreement opens in JD_yundouActivity, which receives the page address in its WEB_URL
        // extra.
        assertEquals("https://cloud.provider.example//AppHtml/RegInfo.html", web.getIntent().getStringExtra("WEB_URL"));
    }

    @Test
    public void aboutUsAndHelp() throws Exception {
        SettingActivity settings = settings("13900000000");
        click(settings, R.id.layoutAboutUs);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        // Waits for the help question to load before reading the version line and opening the
        // question's detail.
        waitFor(about, "如何缴纳物业费？");
        assertTrue(texts(about).contains("当前版本：1.0"));
        clickText(about, "如何缴纳物业费？");
        HelpDetailActivity help = next(about, HelpDetailActivity.class);
        waitFor(help, "勾选账单后可使用微信支付");
    }

    @Test
    public void inviteCode() throws Exception {
        // Requests a registration code for a new number; the next call registers it with community
        // 1, building 1, unit 1单元 and door 101, using the code sms returns for that number.
        post("Api/Services.ashx", "action", "v001", "phone", "13700000001", "SourceType", "1", "CodeType", "1");
        post("Api/Services.ashx", "action", "002", "UserName", "张伟", "Phone", "13700000001", "IsStaff", "0",
                "LoginPsw", MD5Helper.md5s("abc123", 16), "vcode", sms("13700000001", null), "CommunityID", "1",
                "BuildingID", "1", "BuildingUnit", "1单元", "Doorplate", "101");
        MainActivity main = signedIn("13700000001", "张伟");
        click(main, R.id.MyInviteCode);
        InviteCodeActivity invite = next(main, InviteCodeActivity.class);
        // The invite screen joins community, building, unit and door into one line, and the code
        // itself is checked only for its eight-character length.
        waitFor(invite, "家人通过邀请码注册后加入：海岸花园1号楼1单元101");
        assertEquals(8, ((TextView) invite.findViewById(R.id.tvInviteCode)).getText().length());
    }
}
