/*
 * Exercises the user's communities and houses: switching the current community, browsing by city,
 * joining with a room code, leaving, reapplying after a rejected invitation, moving out of a
 * house, and applying to open a new community. Tests sign in through AppTest and set up server
 * state with join and post before building MainActivity, then follow each started screen with
 * next. Async results are awaited with waitUntil on toasts and screen texts, often both at once
 * because they arrive separately.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.clickText;
import static com.dalmevik.splife.AppTest.confirm;
import static com.dalmevik.splife.AppTest.home;
import static com.dalmevik.splife.AppTest.join;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.pickPicture;
import static com.dalmevik.splife.AppTest.post;
import static com.dalmevik.splife.AppTest.texts;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.waitFor;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.dalmevik.splife.activity.AddCommunityActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.utils.MD5Helper;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19 to 25: the user's communities and houses, joining, leaving, and applying for a new community. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /** A staff member of 海岸花园 (community 1) who also joined 山景苑 with its room code SJ1101. */
    private MainActivity staffOfTwoCommunities() throws Exception {
        // join adds the signed-in staff member to a second community, so the community switcher
        // lists two entries.
        AppTest.signIn("13800000001", "123456");
        join("2", "8", "8");
        return home();
    }

    @Test
    public void job19SwitchesTheCommunityAndBrowsesACity() throws Exception {
        MainActivity main = staffOfTwoCommunities();
        main.findViewById(R.id.LinCommunity).performClick();
        Activity mine = next(main);
        clickText(mine, "山景苑");
        // Switching asks for confirmation; the list then closes and the home screen's text starts
        // with the chosen community.
        confirm();
        waitUntil(() -> mine.isFinishing() && texts(main).startsWith("山景苑"));
        main.findViewById(R.id.LinCommunity).performClick();
        Activity nearby = next(main);
        clickText(nearby, "北京市");
        Activity cities = next(nearby);
        clickText(cities, "济南市");
        // Robolectric does not deliver activity results by itself, so the city list's result
        // intent is handed back to the nearby screen against the intent it started for result.
        shadowOf(nearby).receiveResult(shadowOf(nearby).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        waitFor(nearby, "泉城雅居");
    }

    @Test
    public void job20And21JoinWithARoomCodeThenListTheCommunity() throws Exception {
        AppTest.signIn("13700000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.MyCommunity).performClick();
        Activity list = next(main);
        clickText(list, "加入社区");
        Activity join = next(list);
        type(join, R.id.EdtOwnerNo, "HA1101");
        // Searching by room code fills in the community before the personal fields are entered.
        join.findViewById(R.id.BtnSearch).performClick();
        waitFor(join, "海岸花园");
        type(join, R.id.EdtUserName, "张伟");
        join.findViewById(R.id.rbMan).performClick();
        join.findViewById(R.id.rbSelf).performClick();
        join.findViewById(R.id.EdtBirthday).performClick();
        // The birthday picker is accepted as it opens.
        confirm();
        join.findViewById(R.id.BtnJoin).performClick();
        toast("已加入海岸花园 1号楼1单元101");
        // Both the community list and the home screen must show the new membership; they are
        // waited for together because they update separately.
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
        // Searching with an empty code only shows a toast.
        join.findViewById(R.id.BtnSearch).performClick();
        assertEquals("请输入房间识别码", ShadowToast.getTextOfLatestToast());
    }

    /** The list screen of the user's communities, opened from the personal centre. */
    private static Activity myCommunities() throws Exception {
        // Builds a new MainActivity on each call and returns whatever screen the MyCommunity entry
        // started.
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
        // The exit screen names the community together with the building and unit of the
        // membership.
        waitFor(exit, "退出社区 | 山景苑 | 1号楼 | 1单元");
        exit.findViewById(R.id.Btnexit).performClick();
        confirm();
        waitUntil(() -> "已退出山景苑".equals(ShadowToast.getTextOfLatestToast()) && !texts(list).contains("山景苑"));
    }

    @Test
    public void job22AppliesAgainAfterARejection() throws Exception {
        JSONObject owner = AppTest.signIn("13700000001", "123456");
        join("1", "1", "1");
        // The owner's invitation code comes from GetMyInfo and is used to register the second
        // user.
        String code = post("api/Services.ashx", "action", "GetMyInfo", "UserID", owner.getString("UserID"))
                .getJSONObject("Data").getString("yqcode");
        // The SMS code request makes the test server record a code, which lastSmsCode returns for
        // the registration below; the password is sent as md5s with length 16.
        post("api/Services.ashx", "action", "v001", "phone", "13700000002", "SourceType", "0", "CodeType", "1");
        JSONObject invited = post("api/Services.ashx", "action", "002", "Phone", "13700000002", "UserName", "王芳",
                "LoginPsw", MD5Helper.md5s("123456", 16), "vcode", TestSplifeApplication.server().lastSmsCode("13700000002"),
                "yqcode", code, "CommunityID", "1").getJSONArray("Data").getJSONObject(0);
        // The owner's check on the invitation is what makes the invited user's community show as
        // 已驳回 in the list.
        post("api/Services.ashx", "action", "UpCheckUserInvite", "UserID", owner.getString("UserID"),
                "ToUserID", invited.getString("UserID"), "Check", "2");
        AppTest.signIn("13700000002", "123456");
        Activity list = myCommunities();
        clickText(list, "已驳回");
        Activity again = next(list);
        clickText(again, "加入小区");
        Activity communities = next(again);
        clickText(communities, "泉城雅居");
        // Picking a community closes the list and opens a screen whose text starts with 加入社区.
        assertTrue(communities.isFinishing());
        assertTrue(texts(next(communities)).startsWith("加入社区"));
    }

    @Test
    public void job23And24ListsTheHousesAndMovesOut() throws Exception {
        AppTest.signIn("13700000001", "123456");
        join("1", "1", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.MyHouse).performClick();
        Activity houses = next(main);
        clickText(houses, "1号楼 - 1单元 - 101");
        // Clicking a house asks to move out; after confirming, the list is left empty.
        confirm();
        waitUntil(() -> "已退出该房屋".equals(ShadowToast.getTextOfLatestToast()) && texts(houses).contains("暂无数据"));
    }

    /** Picks a picture with the picker the button opens and waits for its upload to show. */
    private static void pick(Activity add, int button, int uploaded) throws Exception {
        // pickPicture starts the upload; the delete icon given only becomes visible once the
        // upload has finished.
        pickPicture(add, button);
        waitUntil(() -> add.findViewById(uploaded).getVisibility() == View.VISIBLE);
    }

    /** The screen the scanner opens with the code it read. */
    private static Activity addCommunity() throws Exception {
        AppTest.signIn("13900000009", "123456");
        // Starts the screen directly with the code extra, quotes included, as the scanner would
        // pass it.
        return Robolectric.buildActivity(AddCommunityActivity.class, new Intent().putExtra("code", "'AB12CD34'")).setup().get();
    }

    @Test
    public void job25AppliesToOpenACommunity() throws Exception {
        Activity add = addCommunity();
        // The city field loads asynchronously and is waited for before any input.
        waitFor(add, "青岛市");
        type(add, R.id.et_community_name, "海滨小区");
        pick(add, R.id.ivLeftFileType1, R.id.ivRightFileType1Del);
        assertTrue(AppTest.glided(add.findViewById(R.id.ivRightFileType1)).startsWith(TestSplifeApplication.server().baseUrl()));
        type(add, R.id.et_Contacts, "刘经理");
        type(add, R.id.et_Contacts_phone, "13900000009");
        type(add, R.id.et_Property_name, "海滨物业");
        type(add, R.id.et_Repair_phone, "0532-80000031");
        type(add, R.id.et_C_address, "青岛市市北区海滨路3号");
        type(add, R.id.et_C_Number, "1200");
        type(add, R.id.et_households, "400");
        type(add, R.id.et_square, "50000");
        // A fake GPS fix is set as the last known location, so the location button can fill the
        // latitude without a real provider.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.07);
        here.setLongitude(120.38);
        shadowOf((LocationManager) add.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        add.findViewById(R.id.tvLocation).performClick();
        waitUntil(() -> ((TextView) add.findViewById(R.id.tvLatitude)).getText().length() > 0);
        pick(add, R.id.ivLeftFileType2, R.id.ivRightFileType2Del);
        pick(add, R.id.ivLeftFileType4, R.id.ivRightFileType4Del);
        type(add, R.id.et_pwd, "123456");
        type(add, R.id.et_ispwd, "123456");
        // Apart from the charge ratio, the four shares add up to 100: 40 + 30 + 20 + 10.
        type(add, R.id.et_PropertyChargeRatio, "10");
        type(add, R.id.et_PropertyRatio, "40");
        type(add, R.id.et_OperatorsRatio, "30");
        type(add, R.id.et_UserRatio, "20");
        type(add, R.id.et_PlatformRatio, "10");
        add.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> "申请已提交，请等待平台审核".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing());
        // After submitting, the screen closes and starts a web page whose URL carries the user's
        // ID.
        assertTrue(next(add).getIntent().getStringExtra("WEB_URL").contains("/AgentPages/OpenVillage.aspx?UserID="));
        Map<String, String> application = TestSplifeApplication.server().lastRequest("AddCommunity");
        // The ratios are sent as decimals: typed "20" goes out as "20.0".
        assertEquals("20.0", application.get("UserRatio"));
        assertEquals("10.0", application.get("PlatformRatio"));
    }

    @Test
    public void job25AsksForTheCommunityName() throws Exception {
        Activity add = addCommunity();
        // An empty form stops at the community-name check first.
        add.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入小区名称", ShadowToast.getTextOfLatestToast());
    }
}
