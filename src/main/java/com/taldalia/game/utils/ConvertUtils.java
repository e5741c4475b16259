package com.taldalia.game.utils;

import android.content.res.Resources;

public class ConvertUtils {

    /** px 转 dp（按系统屏幕密度） */
    public static int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
