/*
 * Scans QR codes from the camera preview, or from an album image that ShowAlbumPhotoActivity
 * reviews. Surface callbacks open and release the camera. Each preview frame arrives through a
 * one-shot callback, is decoded on ThreadPoolManager, and the result returns to the UI thread. A
 * miss re-arms the callback, so at most one frame is in flight. Any success goes through
 * returnResult, which sets the result and finishes.
 */
package com.taldalia.game.utils.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taldalia.game.ui.activity.ShowAlbumPhotoActivity;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ThreadPoolManager;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.scan.util.Constant;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码页：相机预览逐帧识别二维码；也可从相册选图（ShowAlbumPhotoActivity 识别并确认）。
 * 结果放在 Constant.INTENT_EXTRA_KEY_QR_SCAN 里返回给调用方，scanType 原样带回。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * These request codes let onActivityResult tell the picker's reply from the review page's
     * reply.
     */
    private static final int REQ_ALBUM = 11006;
    private static final int REQ_SHOW_PHOTO = 11007;

    private Camera camera;
    private int scanType;
    /**
     * One reader is shared by all frames, which is why decode is synchronized and resets it each
     * time.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "lelangf_activity_capture"));
        scanType = getIntent().getIntExtra("scanType", 0);
        // Restricting formats to QR_CODE skips the other barcode formats.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));

        SurfaceView surfaceView = findViewById(ResourceUtil.getId(this, "scanner_view"));
        // The camera opens only once the surface exists, in surfaceCreated.
        surfaceView.getHolder().addCallback(this);
        findViewById(ResourceUtil.getId(this, "btn_album")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pick, REQ_ALBUM);
            }
        });
        findViewById(ResourceUtil.getId(this, "scan_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when there is no back-facing camera. The next call then
            // throws, and the catch below handles that case too.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // This rotates only the on-screen preview. Frame data stays in sensor orientation,
                // and the QR reader works in any rotation.
                camera.setDisplayOrientation(90);
            }
            camera.startPreview();
            // A one-shot callback delivers a single frame. It is re-armed only after that frame
            // fails to decode, so frames never pile up.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            LeLanLog.e("CaptureActivity open camera " + e);
            // Releases a camera that opened but failed later, so it is not left locked.
            releaseCamera();
            ToastUtil.showInfo(this, "无法打开相机，请从相册选择二维码图片");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 一帧预览（NV21）：后台识别，识别到就返回结果，否则再要下一帧
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The preview size is read on the callback thread, before the work leaves it.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        ThreadPoolManager.getInstence().putExecutableTasks(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            returnResult(text);
                        } else if (camera != null) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    private synchronized String decode(byte[] data, int width, int height) {
        try {
            // NV21 starts with the luminance plane, so the whole width x height frame is read as
            // grayscale without cropping.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset runs even after a failed decode, so no state carries over to the next frame.
            reader.reset();
        }
    }

    private void returnResult(String text) {
        Intent result = new Intent();
        result.putExtra(Constant.INTENT_EXTRA_KEY_QR_SCAN, text);
        result.putExtra("scanType", scanType);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply from either page is ignored, and scanning continues.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_ALBUM && data.getData() != null) {
            // 选中的图片交给预览页识别，用户确认后再回到这里
            Uri uri = data.getData();
            Intent show = new Intent(this, ShowAlbumPhotoActivity.class);
            show.setData(uri);
            startActivityForResult(show, REQ_SHOW_PHOTO);
        } else if (requestCode == REQ_SHOW_PHOTO) {
            String text = data.getStringExtra(Constant.INTENT_EXTRA_KEY_QR_SCAN);
            if (text != null) {
                // A null text from the review page leaves this activity open.
                returnResult(text);
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame arrives for a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera even if surfaceDestroyed did not run; a second call does nothing
        // because camera is already null.
        releaseCamera();
    }
}
