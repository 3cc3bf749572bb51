package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.texts;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevik.splife.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 27: MainActivity starts on the home tab, which shows what the server returned for the user's community. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void job27HomeShowsTheCommunitysMenusNoticesAndUnpaidBill() throws Exception {
        AppTest.signIn("13700000008", "123456");
        AppTest.join("2", "8", "8");
        // The second sign-in comes after the join, so whatever sign-in stores is written with the
        // community already joined.
        AppTest.signIn("13700000008", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until all three hold at once; checking them one by one could pass on a screen that
        // is only partly loaded.
        waitUntil(() -> texts(main).startsWith("山景苑") && texts(main).contains("山景苑计划停水通知")
                && main.findViewById(R.id.tv_my_pay).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_open_door).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_toupiao).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.roll_view_pager).getVisibility());
        // Every request the start made has answered: each notice and each platform message shows once.
        long answered = System.currentTimeMillis() + 1000;
        // A fixed second of wall-clock time after the home tab has filled lets any late or
        // repeated answer land, so a doubled notice or message would show in the counts below.
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.viewflippernotice)).getChildCount());
        assertEquals(AppTest.post("api/Services.ashx", "action", "LoadMessageInfoList", "PageIndex", "1", "PageSize", "6",
                "UserID", AppTest.uid()).getJSONArray("Data").length(), ((ViewGroup) main.findViewById(R.id.viewflippersysmsg)).getChildCount());
    }

    @Test
    public void job27ShowsTheOfflinePanelWithoutANetwork() {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.offline).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.vp).getVisibility());
    }
}
