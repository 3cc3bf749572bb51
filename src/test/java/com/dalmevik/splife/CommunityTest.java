package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.clickText;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.post;
import static com.dalmevik.splife.AppTest.texts;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.manager.UserManager;
import com.dalmevik.splife.utils.MD5Helper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19 to 25: the user's communities and houses, joining, leaving, and applying for a new community. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /** A staff member of 海岸花园 (community 1) who also joined 山景苑 with its room code SJ1101. */
    private MainActivity staffOfTwoCommunities() throws Exception {
        AppTest.signIn("13800000001", "123456");
        post("api/Services.ashx", "action", "ApplyCommunityUserv20", "UserID", "" + UserManager.getInstance().getUserModel().getUserID(),
                "CCommunityID", "2", "DoorplateID", "8", "Owner", "8", "OwnerRelationship", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> texts(main).contains("海岸花园"));
        return main;
    }

    /** Presses the positive button of the dialog shown last (a support or a platform one). */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void job19SwitchesTheCommunityAndBrowsesACity() throws Exception {
        MainActivity main = staffOfTwoCommunities();
        main.findViewById(R.id.LinCommunity).performClick();
        Activity mine = next(main);
        clickText(mine, "山景苑");
        confirm();
        waitUntil(() -> mine.isFinishing() && texts(main).startsWith("山景苑"));
        main.findViewById(R.id.LinCommunity).performClick();
        Activity nearby = next(main);
        clickText(nearby, "北京市");
        Activity cities = next(nearby);
        clickText(cities, "济南市");
        shadowOf(nearby).receiveResult(shadowOf(nearby).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        waitUntil(() -> texts(nearby).contains("泉城雅居"));
    }

    @Test
    public void job20And21JoinWithARoomCodeThenListTheCommunity() throws Exception {
        AppTest.signIn("13700000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.MyCommunity).performClick();
        Activity list = next(main);
        clickText(list, "加入社区");
        Activity join = next(list);
        ((EditText) join.findViewById(R.id.EdtOwnerNo)).setText("HA1101");
        join.findViewById(R.id.BtnSearch).performClick();
        waitUntil(() -> texts(join).contains("海岸花园"));
        ((EditText) join.findViewById(R.id.EdtUserName)).setText("张伟");
        join.findViewById(R.id.rbMan).performClick();
        join.findViewById(R.id.rbSelf).performClick();
        join.findViewById(R.id.EdtBirthday).performClick();
        confirm();
        join.findViewById(R.id.BtnJoin).performClick();
        waitUntil(() -> "已加入海岸花园 1号楼1单元101".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> texts(list).contains("海岸花园 | 正常 | [1号楼 - 1单元 - 101]") && texts(main).startsWith("海岸花园"));
    }

    @Test
    public void job20AsksForTheRoomCode() throws Exception {
        AppTest.signIn("13700000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.MyCommunity).performClick();
        Activity list = next(main);
        clickText(list, "加入社区");
        Activity join = next(list);
        join.findViewById(R.id.BtnSearch).performClick();
        assertEquals("请输入房间识别码", ShadowToast.getTextOfLatestToast());
    }

    /** The list screen of the user's communities, opened from the personal centre. */
    private static Activity myCommunities() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.MyCommunity).performClick();
        return next(main);
    }

    @Test
    public void job22LeavesACommunity() throws Exception {
        staffOfTwoCommunities();
        Activity list = myCommunities();
        clickText(list, "山景苑");
        Activity exit = next(list);
        waitUntil(() -> texts(exit).contains("退出社区 | 山景苑 | 1号楼 | 1单元"));
        exit.findViewById(R.id.Btnexit).performClick();
        confirm();
        waitUntil(() -> "已退出山景苑".equals(ShadowToast.getTextOfLatestToast()) && !texts(list).contains("山景苑"));
    }

    @Test
    public void job22AppliesAgainAfterARejection() throws Exception {
        JSONObject owner = AppTest.signIn("13700000001", "123456");
        post("api/Services.ashx", "action", "ApplyCommunityUserv20", "UserID", owner.getString("UserID"), "CCommunityID", "1",
                "DoorplateID", "1", "Owner", "1", "OwnerRelationship", "1");
        String code = post("api/Services.ashx", "action", "GetMyInfo", "UserID", owner.getString("UserID"))
                .getJSONObject("Data").getString("yqcode");
        post("api/Services.ashx", "action", "v001", "phone", "13700000002", "SourceType", "0", "CodeType", "1");
        JSONObject invited = post("api/Services.ashx", "action", "002", "Phone", "13700000002", "UserName", "王芳",
                "LoginPsw", MD5Helper.md5s("123456", 16), "vcode", TestSplifeApplication.server().lastSmsCode("13700000002"),
                "yqcode", code, "CommunityID", "1").getJSONArray("Data").getJSONObject(0);
        post("api/Services.ashx", "action", "UpCheckUserInvite", "UserID", owner.getString("UserID"),
                "ToUserID", invited.getString("UserID"), "Check", "2");
        AppTest.signIn("13700000002", "123456");
        Activity list = myCommunities();
        clickText(list, "已驳回");
        Activity again = next(list);
        clickText(again, "加入小区");
        Activity communities = next(again);
        clickText(communities, "泉城雅居");
        assertTrue(communities.isFinishing());
        assertTrue(texts(next(communities)).startsWith("加入社区"));
    }

    @Test
    public void job23And24ListsTheHousesAndMovesOut() throws Exception {
        JSONObject owner = AppTest.signIn("13700000001", "123456");
        post("api/Services.ashx", "action", "ApplyCommunityUserv20", "UserID", owner.getString("UserID"), "CCommunityID", "1",
                "DoorplateID", "1", "Owner", "1", "OwnerRelationship", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.MyHouse).performClick();
        Activity houses = next(main);
        clickText(houses, "1号楼 - 1单元 - 101");
        confirm();
        waitUntil(() -> "已退出该房屋".equals(ShadowToast.getTextOfLatestToast()) && texts(houses).contains("暂无数据"));
    }
}
