/*
 * Gives the notch height by delegating to NotchSupportUtils.notchHeightInScreen.
 */
package com.taldalia.game.utils.notchfit;

import android.app.Activity;

import com.taldalia.game.utils.NotchSupportUtils;

/**
 * 刘海屏适配
 */
public class ScreenUtil {

    /**
     * 刘海高度(px)，没有刘海或取不到时为 0
     */
    public static int getNotchHeight(Activity activity) {
        return NotchSupportUtils.notchHeightInScreen(activity);
    }
}
