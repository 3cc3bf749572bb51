/*
 * Covers notices, the message centre, the pushed-message list, the staff to-do list and a pushed
 * message's own screen for a staff member. Setup pushes two messages to that member through the
 * server's unicast action before the home screen is built. Tests then follow screens started from
 * home and poll the rendered texts, toasts and visibility until the background loads finish. The
 * assertions show which push lands where: both appear in the message list, and only the repair
 * push appears in the to-do list.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.clickText;
import static com.dalmevik.splife.AppTest.confirm;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.post;
import static com.dalmevik.splife.AppTest.texts;
import static com.dalmevik.splife.AppTest.waitFor;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.PushMessageDetailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 29 to 32: notices, the message centre, the user's pushed messages and the staff to-do list; and a pushed message's screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Home screen built after both pushes have been sent.
     */
    private MainActivity main;

    /** A staff member of 海岸花园 with a bill message and a repair to-do pushed to him. */
    @Before
    public void staffWithMessages() throws Exception {
        JSONObject user = AppTest.signIn("13800000001", "123456");
        // The bill message uses push type 1 with send type 9, and the repair to-do uses push type
        // 2 with send type 1.
        push(user, "1", "9", "物业费账单", "您有一笔物业费待缴");
        push(user, "2", "1", "新的报修", "1号楼1单元101报修：厨房漏水");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void push(JSONObject user, String pushType, String businessType, String title, String text) throws Exception {
        // Sends one unicast message to this user in community 1 through the service API.
        post("api/Service_zpa.ashx", "action", "sendUnicast", "UserID", user.getString("UserID"), "title", title,
                "Messagetext", text, "PushType", pushType, "SendType", businessType, "CommunityID", "1");
    }

    @Test
    public void job29ListsTheNoticesAndShowsOne() throws Exception {
        clickText(main, "更多");
        Activity notices = next(main);
        waitUntil(() -> texts(notices).contains("关于1号楼电梯年检的通知") && texts(notices).contains("平台服务协议更新公告"));
        // Notice rows show no "日期" label.
        assertFalse(texts(notices).contains("日期"));
        clickText(notices, "关于1号楼电梯年检的通知");
        Activity notice = next(notices);
        WebView page = (WebView) notice.findViewById(R.id.webView);
        // The notice body arrives later as data loaded with a base URL, so the test waits for it
        // before reading the text.
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("对1号楼电梯进行年度检验"));
    }

    @Test
    public void job30ShowsTheMessageCentreWithTheUnreadDot() throws Exception {
        main.findViewById(R.id.ivMessage).performClick();
        Activity centre = next(main);
        // The unread dot shows because setup pushed unread messages.
        waitUntil(() -> centre.findViewById(R.id.iv_msg_dot).getVisibility() == View.VISIBLE);
        assertTrue(AppTest.glided(centre.findViewById(R.id.roll_view_pager)).startsWith(TestSplifeApplication.server().baseUrl()));
        centre.findViewById(R.id.SysNotice).performClick();
        assertTrue(texts(next(centre)).startsWith("平台公告"));
    }

    @Test
    public void job31ReadsDeletesAndClearsThePushedMessages() throws Exception {
        main.findViewById(R.id.ivMessage).performClick();
        Activity centre = next(main);
        centre.findViewById(R.id.layoutMessage).performClick();
        Activity list = next(centre);
        waitUntil(() -> texts(list).contains("新的报修") && texts(list).contains("物业费账单"));
        // findViewById returns the first delete button. The assertion shows that the repair
        // message, pushed later, is the row removed.
        list.findViewById(R.id.iv_delete).performClick();
        // Deleting and clearing each ask for confirmation before anything happens.
        confirm();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !texts(list).contains("新的报修"));
        list.findViewById(R.id.tv_title_right).performClick();
        confirm();
        waitUntil(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()) && !texts(list).contains("物业费账单"));
    }

    @Test
    public void job32ListsTheStaffsRepairToDos() throws Exception {
        waitUntil(() -> main.findViewById(R.id.OfficeOrderApply).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.OfficeOrderApply).performClick();
        Activity todo = next(main);
        waitFor(todo, "报修申请 | 新的报修");
        // The to-do list holds the repair push (type 2) and leaves out the bill push (type 1).
        assertFalse(texts(todo).contains("物业费账单"));
    }

    @Test
    public void pushedMessageOpensItsScreenAndIsDeleted() throws Exception {
        // Built with no intent extras, the screen still shows the text of the repair push from
        // setup.
        Activity detail = Robolectric.buildActivity(PushMessageDetailActivity.class).setup().get();
        waitFor(detail, "1号楼1单元101报修：厨房漏水");
        clickText(detail, "删除");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && detail.isFinishing());
    }
}
