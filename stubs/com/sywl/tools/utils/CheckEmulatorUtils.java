// Stand-in for the sywl device-tools library (com.sywl.tools): emulator check from the device's build fields.
package com.sywl.tools.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * 模拟器判断：看 Build 的指纹、机型、硬件、产品名里是否有常见模拟器的特征。
 */
public class CheckEmulatorUtils {

    public static boolean isEmulator(Context context) {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String hardware = lower(Build.HARDWARE);
        String product = lower(Build.PRODUCT);
        String manufacturer = lower(Build.MANUFACTURER);
        return fingerprint.startsWith("generic")
                || fingerprint.contains("emulator")
                || fingerprint.contains("vbox")
                || model.contains("emulator")
                || model.contains("android sdk built for")
                || hardware.equals("goldfish")
                || hardware.equals("ranchu")
                || hardware.contains("vbox")
                || hardware.contains("nox")
                || product.startsWith("sdk")
                || product.contains("emulator")
                || manufacturer.contains("genymotion");
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
