/*
 * Lowercases manufacturer and brand with Locale.ROOT and looks for either word as a substring;
 * null values count as empty.
 */
package com.taldalia.game.utils;

import android.os.Build;

import java.util.Locale;

public class CheckDeviceUtils {

    /** 华为或荣耀的设备 */
    public static boolean isHuaweiHonorDevice() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        return manufacturer.contains("huawei") || manufacturer.contains("honor")
                || brand.contains("huawei") || brand.contains("honor");
    }
}
