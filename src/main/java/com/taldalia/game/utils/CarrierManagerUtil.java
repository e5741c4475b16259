/*
 * Maps the SIM's operator code to a carrier name and falls back to the SIM operator name from
 * TelephonyManager.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM 卡运营商
 */
public class CarrierManagerUtil {

    /**
     * 按 SIM 的 MCC+MNC 返回 "中国移动" / "中国联通" / "中国电信" / "中国广电"；
     * 其他运营商返回 SIM 上的运营商名，没有 SIM 返回 ""
     */
    public static String getCellularOperatorType(Context context) {
        String operator = SystemUtil.getSimOperator(context);
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            case "46015":
                return "中国广电";
            default:
                break;
        }
        // Codes not listed fall through to the name on the SIM; a null name or any exception gives
        // "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm.getSimOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
