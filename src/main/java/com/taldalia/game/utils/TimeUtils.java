/*
 * Converts epoch times to local hour and minute and tests whether a time falls inside a daily
 * window. isCurrentInTimeScope calls getTime and then compares minutes since midnight.
 */
package com.taldalia.game.utils;

import android.content.Context;

import java.util.Calendar;

public class TimeUtils {

    /** 一天中的时、分 */
    public static class HourMinute {
        public int hour;
        public int minute;
    }

    /**
     * 当前时间戳（秒），请求参数 ts 用
     */
    public static long getCurrentTime(Context context) {
        // Whole seconds since the epoch, with the milliseconds truncated.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 毫秒时间戳在本地时区的时、分
     */
    public static HourMinute getTime(long timeMillis) {
        // Calendar.getInstance uses the default time zone and locale, so the same timeMillis can
        // give different hours on devices set to different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        HourMinute time = new HourMinute();
        time.hour = calendar.get(Calendar.HOUR_OF_DAY);
        time.minute = calendar.get(Calendar.MINUTE);
        return time;
    }

    /**
     * timeMillis 的时分是否落在 [开始, 结束) 内；开始晚于结束时视为跨天（如 21:00 到次日 08:00）
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin, long timeMillis) {
        HourMinute now = getTime(timeMillis);
        // Example: begin 21:00 (1260) and end 08:00 (480). A time of 23:30 (1410) passes the first
        // test and 07:59 (479) passes the second, while 12:00 (720) fails both. If begin equals
        // end, the range is empty and the result is always false.
        int current = now.hour * 60 + now.minute;
        int begin = beginHour * 60 + beginMin;
        int end = endHour * 60 + endMin;
        if (begin <= end) {
            return current >= begin && current < end;
        }
        return current >= begin || current < end;
    }
}
