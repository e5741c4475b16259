/*
 * Loads the picked album image, looks for a QR code in it with ZXing, and offers a confirm button
 * only when one is found. loadBitmap downsamples by powers of two to keep the longest side near
 * MAX_SIDE, and decodeQrCode feeds the pixels to QRCodeReader. A failure in either step gives
 * null, which shows the not-found hint.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taldalia.game.listeners.ShowAlbumPhotoCloseClickListener;
import com.taldalia.game.listeners.ShowAlbumPhotoConfirmClickListener;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.scan.util.Constant;

import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 相册选图后的预览页：显示图片并识别其中的二维码，确认后把识别结果（qr_scan_result）交回扫码页。
 */
public class ShowAlbumPhotoActivity extends BaseActivity {
    /** 识别用的最长边，大图先按 2 的倍数缩小 */
    private static final int MAX_SIDE = 1600;

    public Context context = this;
    public ImageView photoImage;
    public TextView hintText;
    public TextView confirmText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(context, "lelangf_activity_show_album_photo"));
        photoImage = findViewById(ResourceUtil.getId(context, "album_photo"));
        hintText = findViewById(ResourceUtil.getId(context, "album_hint"));
        confirmText = findViewById(ResourceUtil.getId(context, "album_confirm"));
        findViewById(ResourceUtil.getId(context, "album_close")).setOnClickListener(new ShowAlbumPhotoCloseClickListener(this));

        // The image URI comes from the launching intent's data; without one, loadBitmap returns
        // null at once.
        Bitmap bitmap = loadBitmap(getIntent().getData());
        String result = bitmap == null ? null : decodeQrCode(bitmap);
        if (bitmap != null) {
            photoImage.setImageBitmap(bitmap);
        }
        if (result != null) {
            hintText.setText("已识别到二维码，确认后继续");
            Intent intent = new Intent();
            intent.putExtra(Constant.INTENT_EXTRA_KEY_QR_SCAN, result);
            // The confirm listener gets a ready-made result intent; this screen itself never calls
            // setResult.
            confirmText.setOnClickListener(new ShowAlbumPhotoConfirmClickListener(this, intent));
        } else {
            hintText.setText("未识别到二维码，请重新选择图片");
            confirmText.setVisibility(View.GONE);
        }
    }

    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes it; try-with-resources
            // closes each one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Worked case: a 4000x3000 image gives 4000/1=4000 and 4000/2=2000, both over 1600,
            // then 4000/4=1000, so inSampleSize ends at 4. If the bounds pass failed, outWidth and
            // outHeight stay -1 and the loop never runs.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Reached for any exception from opening or reading the URI, such as a missing file or
            // a denied permission; it is logged with the URI.
            LeLanLog.e("ShowAlbumPhotoActivity load " + uri + " " + e);
            return null;
        }
    }

    private String decodeQrCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // TRY_HARDER trades speed for a more thorough search, and only QR codes are looked for.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            // Not-found, checksum and format errors are all ReaderException subclasses, so any
            // failed decode returns null.
            return null;
        }
    }
}
