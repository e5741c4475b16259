package com.taldalia.game.utils;

import android.content.Context;

public class StatusBarUtils {

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Context context) {
        return SystemUtils.getSystemDimen(context, "status_bar_height");
    }
}
