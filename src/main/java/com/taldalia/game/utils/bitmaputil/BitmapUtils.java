/*
 * Renders an Activity's decor view into a bitmap and inserts a bitmap into the media store.
 * activityShot supplies the image that saveToLocal stores.
 */
package com.taldalia.game.utils.bitmaputil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;

/**
 * 截屏并保存到相册（注册成功页用它留下账号密码）
 */
public class BitmapUtils {

    /**
     * 截取 Activity 当前画面；界面还没有尺寸时返回 null
     */
    public static Bitmap activityShot(Activity activity) throws IOException {
        View view = activity.getWindow().getDecorView();
        // Before layout the view has no size, and Bitmap.createBitmap rejects zero dimensions, so
        // null is returned instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view captures the whole window hierarchy, including system bar
        // backgrounds.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 以 name 为标题存入系统相册
     */
    public static void saveToLocal(Bitmap bitmap, String name, Context context) {
        // The description is passed as null, and the returned URI is not used.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
    }
}
