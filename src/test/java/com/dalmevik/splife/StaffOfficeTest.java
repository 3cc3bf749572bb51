package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.texts;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalmevik.splife.activity.EquipmentActivity;
import com.dalmevik.splife.activity.EquipmentInspectionActivity;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.activity.MyInspectActivity;
import com.dalmevik.splife.activity.PollingHisActivity;
import com.dalmevik.splife.activity.activity_equipment_detail;
import com.dalmevik.splife.qrcode.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The staff inspection and office jobs (jobs.md §2h), from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class StaffOfficeTest {

    /** The screen the last one started, of the class expected, brought up with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the row or button that shows the text. */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Writes a picture of the text's QR code, as a camera or the album gives one. */
    static File picture(File file, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Picks the picture of a QR code in the scanner's album. */
    static void scan(CaptureActivity capture, String text) throws Exception {
        capture.findViewById(R.id.tv_title_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        Uri uri = Uri.fromFile(picture(File.createTempFile("qrcode", ".png"), text));
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void inspectADeviceFromMyTasksThenSeeItInTheHistory() throws Exception {
        AppTest.signIn("13800000003", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.OfficeXujian).performClick();
        MyInspectActivity tasks = next(main, MyInspectActivity.class);
        waitUntil(() -> texts(tasks).contains("(NO.SB-HA-001) | 待巡检(2) | 1号楼地下室泵房 | 1号楼生活水泵"));

        click(tasks, "1号楼生活水泵");
        CaptureActivity capture = next(tasks, CaptureActivity.class);
        scan(capture, "1_SB-HA-001");
        EquipmentInspectionActivity items = next(capture, EquipmentInspectionActivity.class);
        waitUntil(() -> texts(items).contains("任务日期："));
        items.findViewById(R.id.ivCheck).performClick();
        items.findViewById(R.id.tv_title_right).performClick();

        EquipmentActivity form = next(items, EquipmentActivity.class);
        waitUntil(() -> texts(form).contains("水泵运行无异响"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        form.findViewById(R.id.tvLocation).performClick();
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "1号楼地下室泵房");
        ((ShadowGeocoder) Shadow.extract(ReflectionHelpers.getField(form.mLocationClient, "mGeocoder")))
                .setFromLocation(Collections.singletonList(address));
        waitUntil(() -> texts(form).contains("1号楼地下室泵房(121.5,31.2)"));

        form.findViewById(R.id.ivAddImage).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(photo.getPath()), "photo");
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.tvSave).performClick();
        waitUntil(form::isFinishing);
        assertEquals("巡检记录已提交", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.OfficeInspectionHistory).performClick();
        PollingHisActivity history = next(main, PollingHisActivity.class);
        waitUntil(() -> texts(history).contains("设备名称：1号楼生活水泵"));
        click(history, "设备名称：1号楼生活水泵");
        activity_equipment_detail detail = next(history, activity_equipment_detail.class);
        waitUntil(() -> texts(detail).contains("巡检人：赵巡检"));
        assertTrue(texts(detail).contains("设备状态：正常"));
        assertEquals(1, ((GridView) detail.findViewById(R.id.myGridView)).getAdapter().getCount());
    }
}
