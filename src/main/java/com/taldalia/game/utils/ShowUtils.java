/*
 * Formats values for the login UI through one lazily created singleton. It maps a login-platform
 * code to a drawable id, turns a last-login timestamp in seconds into a relative Chinese phrase,
 * and wraps text in an underline span. None of its methods keep state between calls.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;

public class ShowUtils {

    /**
     * Created once by getInstance, with double-checked locking on the class.
     */
    private static ShowUtils showUtils;

    private ShowUtils() {
    }

    public static ShowUtils getInstance() {
        if (showUtils == null) {
            synchronized (ShowUtils.class) {
                if (showUtils == null) {
                    showUtils = new ShowUtils();
                }
            }
        }
        return showUtils;
    }

    /**
     * Resource names go through LayoutUtils.transGoldLayoutName before ResourceUtil resolves them.
     * A null or empty code, or any code not listed, falls back to the account icon.
     */
    public int showImgId(Context context, String platform) {
        if (TextUtils.isEmpty(platform))
            return ResourceUtil.getDrawableId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_account_icon"));
        switch (platform) {
            case "2":
                return ResourceUtil.getDrawableId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_qq_icon"));
            case "3":
                return ResourceUtil.getDrawableId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_wx_icon"));
            case "5":
                return ResourceUtil.getDrawableId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_phone_icon"));

            case "9":
                return ResourceUtil.getDrawableId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_tap_icon"));
            case "1":
                return ResourceUtil.getDrawableId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_quick_game_icon"));
            default:
                return ResourceUtil.getDrawableId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_account_icon"));
        }
    }

    public String showLastTimeDes(String lastLoginTime) {
        String loginTime = "";
        long currTime = System.currentTimeMillis();
        try {
            // The input is in seconds and is scaled to milliseconds. Non-numeric text throws
            // NumberFormatException, is caught, and gives "".
            long lastTime = Long.parseLong(lastLoginTime) * 1000;
            // Months count as 30 days and years as 365. For example, a gap of 3.5 hours gives
            // "3小时前", and 45 days gives "1月前", since 45 / 30 = 1. A future timestamp gives a
            // negative gap and so counts as "刚刚".
            long difference = currTime - lastTime;
            if (difference < 1000 * 60 * 60)
                loginTime = "上次登录 刚刚";
            else if (difference < 1000 * 60 * 60 * 24)
                loginTime = "上次登录 " + (difference / (1000 * 60 * 60)) + "小时前";
            else if (difference < 1000L * 60 * 60 * 24 * 30)
                loginTime = "上次登录 " + (difference / (1000L * 60 * 60 * 24)) + "天前";
            else if (difference < 1000L * 60 * 60 * 24 * 365)
                loginTime = "上次登录 " + (difference / (1000L * 60 * 60 * 24 * 30)) + "月前";
            else
                loginTime = "上次登录 " + (difference / (1000L * 60 * 60 * 24 * 365)) + "年前";
            return loginTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginTime;
    }

    public SpannableString underLineText(String content) {
        SpannableString spannableString;
        spannableString = new SpannableString(content);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Flag 0 is passed, so no span behaviour flag is set.
        spannableString.setSpan(underlineSpan,
                0, content.length(),
                0);
        return spannableString;
    }

    /**
     * start and end must satisfy 0 <= start <= end <= content.length(); otherwise setSpan throws
     * IndexOutOfBoundsException.
     */
    public SpannableString underLineTextDefine(String content, int start,int end) {
        SpannableString spannableString;
        spannableString = new SpannableString(content);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan,
                start, end,
                0);
        return spannableString;
    }
}
