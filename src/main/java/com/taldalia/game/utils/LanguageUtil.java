package com.taldalia.game.utils;

import android.content.Context;

/**
 * 按名称取字符串资源（随系统语言取对应的 values）。
 */
public class LanguageUtil {

    public static String showString(Context context, String name) {
        int id = ResourceUtil.getStringId(context, name);
        if (id == 0) {
            return "";
        }
        return context.getString(id);
    }
}
