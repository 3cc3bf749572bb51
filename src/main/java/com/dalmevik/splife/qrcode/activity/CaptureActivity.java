/*
 * Runs the camera only while the screen is in front: onResume opens it once permission is there,
 * the surface callback starts the preview, and every preview frame goes through decode. A picture
 * picked from the gallery goes through the same decode as one RGB frame. The first decode that
 * succeeds stops further frames, posts the text, routes by the type read at start and finishes the
 * screen. onPause releases the camera on every pause, so the next resume opens it again.
 */
package com.dalmevik.splife.qrcode.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.AddCommunityActivity;
import com.dalmevik.splife.activity.BaseActivity;
import com.dalmevik.splife.activity.EquipmentActivity;
import com.dalmevik.splife.event.ClickEvent;
import com.dalmevik.splife.manager.RouteManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫: reads a QR code from the camera's preview frames, or from a picture picked with "相册".
 * The text is posted as CAPTURE_SCAN; by the "type" extra it then goes on: 1 (a device, "id_no")
 * opens the device's inspection tasks unless an inspection form is waiting for it, 2 (the home
 * header, an agent's code) opens the application to add a community. Type 0 (the invite code)
 * goes back to the register form.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private int type;
    private Camera camera;
    private SurfaceHolder holder;

    @Override
    protected int getContentView() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "扫一扫", "相册");
        // Read once at start; a missing extra gives 0, which only posts the result and closes the
        // screen.
        type = getIntent().getIntExtra("type", 0);
        holder = ((SurfaceView) findViewById(R.id.surfaceView)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, because the camera is released in onPause and the permission
        // may have been withdrawn in the meantime.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the camera only when the first requested permission was granted; a denial leaves
        // the screen with no preview, and only the gallery path then works.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    private void openCamera() {
        // Guards against a second open, since both onResume and the permission result can lead
        // here.
        if (camera != null) return;
        camera = Camera.open();
        if (camera == null) {
            showToast("无法打开相机");
            return;
        }
        camera.setPreviewCallback(this);
        // If the surface already exists, surfaceCreated will not be called again, so the preview
        // is started here by hand; otherwise the callback starts it when the surface appears.
        if (holder.getSurface() != null && holder.getSurface().isValid()) surfaceCreated(holder);
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The preview callback is cleared before release so that no further frame arrives.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The surface can appear before the camera is open, for example while the permission
        // dialog is showing; openCamera then starts the preview itself.
        if (camera == null) return;
        try {
            camera.setPreviewDisplay(surfaceHolder);
            // Rotates only the shown preview to portrait; the frame bytes handed to onPreviewFrame
            // keep the sensor's landscape layout.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is decoded; PlanarYUVLuminanceSource reads the first width × height
        // bytes as the luminance plane, which suits the default NV21 preview format. A frame with
        // no code just returns false, and the next frame tries again.
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
    }

    @Override
    protected void onClickTitleRight(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers other than the gallery pick, cancelled picks and empty results are ignored.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Bitmap bitmap = null;
        // Try-with-resources closes the stream even when reading the bitmap fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            showToast("图片读取失败");
            return;
        }
        // The pixels are copied out as ARGB ints, one per pixel, which RGBLuminanceSource turns
        // into gray levels.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (!decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))) {
            showToast("未发现二维码");
        }
    }

    private boolean decode(LuminanceSource source) {
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return false;
        }
        // Stops further frames at once, so a code still in view is not posted and routed a second
        // time before finish takes effect.
        if (camera != null) camera.setPreviewCallback(null);
        // Posted on every successful decode whatever the type, so screens waiting on CAPTURE_SCAN
        // get the text before this one closes.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CAPTURE_SCAN, null, text));
        EquipmentActivity form = EquipmentActivity.EquipmentActivityThis;
        // With type 1, the inspection tasks open only when no live EquipmentActivity is held in
        // the static field; otherwise only the posted event carries the text on.
        if (type == 1 && (form == null || form.isFinishing() || form.isDestroyed())) {
            RouteManager.getInstance().toEquipmentInspectionActivity(this, text);
        } else if (type == 2) {
            startActivity(new Intent(this, AddCommunityActivity.class).putExtra("code", text));
        }
        finish();
        return true;
    }
}
