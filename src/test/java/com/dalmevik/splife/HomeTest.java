/*
 * Checks where the home page's tiles and banners lead for a staff member. Most tiles start a web
 * activity, and the test compares that activity's WEB_URL extra with the expected page and query.
 * The query is built from the signed-in user's id, token and phone and from community 1. webPage()
 * clicks a view and takes the intent it started. The police board test reaches a native form by
 * having the board's web view handle a link, then fills in the form, uploads a photo and submits
 * it.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.find;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.pickPicture;
import static com.dalmevik.splife.AppTest.toast;
import static com.dalmevik.splife.AppTest.type;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.PreviewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 26, 28, 33, 34 and 35: what the home page's banner and tiles open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The sign-in answer. Tests read UserID and token from it to build the expected query strings.
     */
    private JSONObject user;
    private MainActivity main;

    /** A staff member of 海岸花园, whose home shows all its tiles. */
    @Before
    public void home() throws Exception {
        user = AppTest.signIn("13800000001", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The vote tile and the first grid image become visible only once home data has loaded,
        // and the tests click both.
        waitUntil(() -> main.findViewById(R.id.layout_toupiao).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.ivliu1).getVisibility() == View.VISIBLE);
    }

    /** The address of the web page the view opens. */
    private String webPage(View view) {
        view.performClick();
        // getNextStartedActivity takes the intent off the queue, so each call reads only the
        // intent its own click started.
        return shadowOf(main).getNextStartedActivity().getStringExtra("WEB_URL");
    }

    @Test
    public void job26OpensTheCommitteePoliceAndSuggestionPages() throws Exception {
        String id = user.getString("UserID");
        assertTrue(webPage(main.findViewById(R.id.layoutRecommend)).endsWith("/ResidenceCommitteeIndex.aspx?Type=1&CommunityID=1"));
        assertTrue(webPage(main.findViewById(R.id.layoutOnlinePay)).endsWith("/CommunityPolicingIndex.aspx?Type=2&UserID=" + id
                + "&CommunityID=1&Phone=13800000001"));
        assertTrue(webPage(main.findViewById(R.id.layout_complaint)).endsWith("/SubmitSuggest.aspx?UserID=" + id + "&CommunityID=1"));
    }

    @Test
    public void job28OpensABannerAndAGridTile() {
        // The grid image opens ad 4, while the banner's current page opens ad 3.
        assertTrue(webPage(main.findViewById(R.id.ivliu1)).endsWith("/AdDetail.aspx?id=4"));
        View banner = main.findViewById(R.id.roll_view_pager);
        assertTrue(AppTest.glided(banner).startsWith(TestSplifeApplication.server().baseUrl()));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap on the banner rather than a
        // swipe.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("WEB_URL").endsWith("/AdDetail.aspx?id=3"));
    }

    @Test
    public void job33PaysUtilitiesOnlyWithAlipay() {
        main.findViewById(R.id.layout_life_pay).performClick();
        // With no Alipay installed on the emulated device, the utilities tile only shows this
        // toast.
        assertEquals("未检测到支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job34OpensTheVotesWithTheUsersToken() throws Exception {
        assertTrue(webPage(main.findViewById(R.id.layout_toupiao)).endsWith("/vote/VoteList.aspx?CommunityID=1&UserID="
                + user.getString("UserID") + "&token=" + user.getString("token")));
    }

    /** The police message board (社区警务), then its link to leave a message. */
    private Activity messageForm() throws Exception {
        main.findViewById(R.id.layoutOnlineApply).performClick();
        Activity board = next(main);
        WebView page = find(board.getWindow().getDecorView(), WebView.class);
        // Handing the submit-message link to the page's client makes the app start its native
        // message form.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://cloud.community.example/CommunityHtmlPages/CommunityPolicing/SubmitMessage.aspx?sType=1");
        return next(board);
    }

    @Test
    public void job35LeavesAMessageWithAPhoto() throws Exception {
        Activity form = messageForm();
        type(form, R.id.et_message, "小区东门路灯不亮");
        type(form, R.id.et_name, "王建国");
        pickPicture(form, R.id.ivAddImage);
        // Clicking the uploaded thumbnail opens the preview. Its first path lies under the
        // server's uploaded images, which shows the photo was uploaded.
        find(form.findViewById(R.id.myGridView), ImageView.class).performClick();
        assertTrue(AppTest.started(form, PreviewActivity.class).getStringArrayListExtra("strings").get(0)
                .startsWith(TestSplifeApplication.server().baseUrl() + "UploadFiles/images/"));
        form.findViewById(R.id.sub_go).performClick();
        toast("提交成功");
        // After success the form starts the board page with this user's id and phone and sType 1,
        // the same sType as the link that opened the form.
        assertTrue(next(form).getIntent().getStringExtra("WEB_URL").contains("/PoliceMessageBoardIndex.aspx?sid=1&UserID="
                + user.getString("UserID") + "&phone=13800000001&sType=1"));
    }

    @Test
    public void job35AsksForTheMessage() throws Exception {
        messageForm().findViewById(R.id.sub_go).performClick();
        assertEquals("请输入留言", ShadowToast.getTextOfLatestToast());
    }
}
