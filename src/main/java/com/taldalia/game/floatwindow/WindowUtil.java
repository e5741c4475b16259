/*
 * Adds a height getter on top of ScreenSize. It reuses the inherited static screenHeight that
 * getScreenWidth fills.
 */
package com.taldalia.game.floatwindow;

import android.content.Context;

import com.taldalia.game.display.ScreenSize;

/**
 * 屏幕尺寸（display/ScreenSize 的同一个东西，多一个取高度的方法）。
 */
public class WindowUtil extends ScreenSize {

    public static int getScreenHeight(Context context) {
        // getScreenWidth 第一次调用时把宽高一起缓存下来
        getScreenWidth(context);
        // Reads the inherited static field instead of measuring the screen again.
        return screenHeight;
    }
}
