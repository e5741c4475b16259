package com.taldalia.game.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 按 pattern 解析成毫秒时间戳；空串或格式不对时返回 0
     */
    public static long getStringToDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return 0L;
        }
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return parsed == null ? 0L : parsed.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
