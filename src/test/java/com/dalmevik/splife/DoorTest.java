/*
 * Drives the door-access screens of a signed-in resident under Robolectric, checking the clicks,
 * started intents, log lines and server requests that follow. Each test starts from the home
 * screen built in home(). Setup gives the emulated device an accelerometer, an enabled Bluetooth
 * adapter and an enabled GPS provider, so the door screens get past their radio checks. The
 * Bluetooth test plays the lock's part by hand and must keep this order: it reports a scan result,
 * builds the GATT service the app will discover, reports the connection, and then answers the
 * app's write with a notification.
 */
package com.dalmevik.splife;

import static com.dalmevik.splife.AppTest.clickText;
import static com.dalmevik.splife.AppTest.next;
import static com.dalmevik.splife.AppTest.started;
import static com.dalmevik.splife.AppTest.texts;
import static com.dalmevik.splife.AppTest.waitFor;
import static com.dalmevik.splife.AppTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;

import com.dalmevik.splife.activity.Activity_MyKeys;
import com.dalmevik.splife.activity.Activity_Vistor_Pass;
import com.dalmevik.splife.activity.Activity_door_mypasses;
import com.dalmevik.splife.activity.Activity_door_pass;
import com.dalmevik.splife.activity.MainActivity;
import com.dalmevik.splife.bluetoothdoor.ActivityMain;
import com.dalmevik.splife.manager.KeysManager;
import com.dalmevik.splife.qrcode.activity.CaptureActivity;
import com.inuker.bluetooth.library.utils.ByteUtils;

import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Door access, jobs 52-59, for a resident of 海岸花园 1-1-101 (its lock is C8:FD:19:00:01:01). */
@RunWith(RobolectricTestRunner.class)
public class DoorTest {

    /**
     * Address of the resident's lock. The scan result, the GATT connection report, the expected
     * "开门结果OK" log line and the last-opened key all use it.
     */
    static final String LOCK = "C8:FD:19:00:01:01";
    /**
     * Home screen, built fresh before every test. doorScreen() and the tests that start elsewhere
     * click from it.
     */
    MainActivity main;

    /** Signs 13900000009 in, joins room HA1101 as its owner's family and signs in again as a member. */
    static void resident() throws Exception {
        AppTest.signIn("13900000009", "123456");
        AppTest.join("1", "1", "1");
        AppTest.signIn("13900000009", "123456");
    }

    @Before
    public void home() throws Exception {
        // A neighbour signs up first, so that the resident's id is not the community's.
        AppTest.signIn("13900000008", "123456");
        resident();
        Context app = RuntimeEnvironment.getApplication();
        // Registers an accelerometer so that getDefaultSensor in the shake test returns a sensor
        // that can be put into the event.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Bluetooth and GPS are both switched on so open_key goes on to scan.
        // asksForBluetoothAndGps switches Bluetooth off again to reach the refusal toast.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = AppTest.home();
    }

    ActivityMain doorScreen() {
        main.findViewById(R.id.layout_open_door).performClick();
        // Returns the door activity that the home screen started from its open-door tile.
        return next(main, ActivityMain.class);
    }

    @Test
    public void opensTheDoorByBluetooth() {
        ActivityMain door = doorScreen();
        // Waits for the log line with the authorised key count, which shows the keys have loaded
        // before the open button is pressed.
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("授权的钥匙数量")));
        door.findViewById(R.id.open_key).performClick();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Scanning starts off the test thread, so the scanner has no callbacks until the app
        // registers one.
        waitUntil(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        BluetoothDevice lock = adapter.getRemoteDevice(LOCK);
        // Names the device before it is reported, so the scan result carries this name.
        shadowOf(lock).setName("BLEACC");
        for (ScanCallback cb : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            // Every registered callback gets the same result at -50 dBm, so whichever callback the
            // app listens with sees the lock.
            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(lock, null, -50, 0));
        }
        // After it sees the result the app connects, and its BluetoothGatt shows up on the
        // device's shadow.
        waitUntil(() -> !shadowOf(lock).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(lock).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), 0);
        // A characteristic that can be both written and notified, inside the service the app
        // discovers on connection.
        BluetoothGattCharacteristic open = new BluetoothGattCharacteristic(UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(open);
        shadowOf(gatt).addDiscoverableService(service);
        // Lets the app turn on notifications for this characteristic; the reply at the end arrives
        // through them.
        shadowOf(gatt).allowCharacteristicNotification(open);
        // Reports the connection only after the service is discoverable, so that discovery on
        // connect finds it.
        shadowOf(gatt).notifyConnection(LOCK);
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(LOCK + "开门结果OK")));
        // The bytes last written to the lock must equal this exact frame.
        assertArrayEquals(ByteUtils.stringToBytes("063838D63B0000"), shadowOf(gatt).getLatestWrittenBytes());
        // Opening also saves a record: opt type 1, door 1, and the signed-in resident's id.
        Map<String, String> record = TestSplifeApplication.server().lastRequest("SaveDoorOpenRecord");
        assertEquals("1", record.get("optType"));
        assertEquals(AppTest.uid(), record.get("UserID"));
        assertEquals("1", record.get("DoorID"));
        // ShadowMediaPlayer needs media info for a data source before that source can be played. A
        // 1000 ms clip with no delay is given here before the reply.
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Answers the write with a one-byte notification on the same characteristic. The screen
        // then shows the welcome text.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, open, new byte[] {1});
        waitFor(door, "门已开，欢迎回家!");
    }

    @Test
    public void asksForBluetoothAndGps() {
        // Only Bluetooth is switched off and GPS stays on, yet this is enough for the screen to
        // refuse with the toast.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        doorScreen().findViewById(R.id.open_key).performClick();
        assertEquals("请打开蓝牙与GPS(位置权限)!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shakingOpensTheDoorScreenSearching() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer reading of 3, 30 and 9 reaches the home screen's listener, which starts
        // the door screen.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {3, 30, 9}).build());
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A shake starts the door screen with type 1. Picking a key and the header scan use type
        // 2.
        assertEquals(1, intent.getIntExtra("type", 0));
        // Builds the door screen from the started intent itself, so it sees the same type extra.
        ActivityMain door = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        assertTrue(texts(door).contains("正在开门，请稍候…"));
        // Scanning begins without open_key being clicked.
        waitUntil(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void picksOneOfMyKeys() {
        ActivityMain door = doorScreen();
        door.findViewById(R.id.Linmykeys).performClick();
        Activity_MyKeys keys = next(door, Activity_MyKeys.class);
        waitFor(keys, "海岸花园[1号楼-1单元]");
        clickText(keys, "海岸花园[1号楼-1单元]");
        // Picking a key starts the door screen again with type 2 and stores the chosen lock as the
        // last opened key.
        assertEquals(2, next(keys, ActivityMain.class).getIntent().getIntExtra("type", 0));
        assertEquals(LOCK, KeysManager.getInstance().GetKeyModel().getLastOpenKey());
    }

    @Test
    public void sharesAKeyWithAWeChatFriend() {
        main.findViewById(R.id.layout_visit_break).performClick();
        Activity_MyKeys keys = next(main, Activity_MyKeys.class);
        waitFor(keys, "海岸花园[1号楼-1单元]");
        // When reached from the home tile, the key list reads 分享我的钥匙 and shows no 正门 entry.
        assertTrue(texts(keys).contains("分享我的钥匙") && !texts(keys).contains("正门"));
        clickText(keys, "海岸花园[1号楼-1单元]");
        // Sharing logs a mini-program path for unit 1 with a start time, and starts no activity.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("小程序路径与参数/pages/index/index?unitid=1&stime=")));
        assertNull(shadowOf(keys).getNextStartedActivity());
    }

    @Test
    public void showsAQrPassFromMyPasses() {
        ActivityMain door = doorScreen();
        door.findViewById(R.id.LinCodeDoor).performClick();
        Activity_door_mypasses passes = next(door, Activity_door_mypasses.class);
        waitFor(passes, "海岸花园");
        clickText(passes, "海岸花园");
        Activity_door_pass pass = next(passes, Activity_door_pass.class);
        assertTrue(texts(pass).contains("请距离设备10-15厘米扫码"));
        // The pass's QR content is logged as an address under the test server's base URL and
        // doorqr/.
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("门禁二维码" + TestSplifeApplication.server().baseUrl() + "doorqr/")));
    }

    @Test
    public void issuesAVisitorPassForSevenDays() {
        main.findViewById(R.id.layout_visit_break).performClick();
        Activity_MyKeys keys = next(main, Activity_MyKeys.class);
        clickText(keys, "访客通行证");
        Activity_Vistor_Pass visitor = next(keys, Activity_Vistor_Pass.class);
        // rbdaytype2 is the option that the final text shows as a seven-day pass.
        visitor.findViewById(R.id.rbdaytype2).performClick();
        clickText(visitor, "生成通行证");
        Activity_door_mypasses passes = next(visitor, Activity_door_mypasses.class);
        waitFor(passes, "海岸花园");
        clickText(passes, "海岸花园");
        assertTrue(texts(next(passes, Activity_door_pass.class)).contains("通行证有效期7天，截图分享"));
    }

    @Test
    public void scansFromTheHomeHeader() {
        main.findViewById(R.id.QR_code).performClick();
        // The home header's QR button starts the capture screen with type 2.
        Intent intent = started(main, CaptureActivity.class);
        assertEquals(2, intent.getIntExtra("type", 0));
    }
}
