/*
 * Caches the screen width and height in static fields on the first getScreenWidth call.
 * screenHeight is filled only as a side effect of that call, and a width of zero makes the next
 * call query again.
 */
package com.taldalia.game.display;

import android.content.Context;
import android.view.WindowManager;

public class ScreenSize {

    public static int screenWidth;
    public static int screenHeight;

    /**
     * 获取系统给我们提供的屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenHeight = wm.getDefaultDisplay().getHeight();
            screenWidth = wm.getDefaultDisplay().getWidth();
        }
        return screenWidth;
    }


}
