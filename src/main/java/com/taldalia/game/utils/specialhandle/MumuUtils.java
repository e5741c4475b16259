/*
 * Adjusts screen density through AutoSize on devices that isHorizontalBig6 accepts, and falls back
 * to AutoSizeCompat global conversion on all others. handleActvityOnResumeAdapter records the
 * current density in JsBridge.ratio and sets the JsBridge login and ready flags for web
 * activities. handleXCDrop and handleAccountXCDrop later compare JsBridge.ratio, as a string, with
 * the target_density preference to pick 880 or 480 for AutoSize.autoConvertDensity. Those two
 * therefore rely on the resume handler having run first. Each method catches and prints its own
 * exceptions, so a bad density string leaves the screen unconverted instead of crashing.
 */
package com.taldalia.game.utils.specialhandle;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.taldalia.game.api.JsBridge;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.SystemUtil;

import me.shushu.autosize.AutoSize;
import me.shushu.autosize.AutoSizeCompat;

/**
 * mumu模拟器横屏元6以上机型特殊处理
 */
public class MumuUtils {

    /**
     * mumu模拟器activity的onresume特殊处理
     */
    public static void handleActvityOnResumeAdapter(Activity activity, String currentDensity) {
        // mumu模拟器横屏元6以上机型特殊处理
        try {
            // Devices that don't match return before JsBridge.ratio or any flag is touched, so
            // those values keep whatever an earlier call set.
            if (!isHorizontalBig6(activity)) {
                return;
            }

            // A non-numeric currentDensity throws here and is caught below, which leaves ratio and
            // the flags unchanged.
            JsBridge.ratio = Float.parseFloat(currentDensity);
            String rawDensity = (String) SharedPreferencesUtils.getParam(activity, "target_density", "");

            String simpleName = activity.getClass().getSimpleName();
            // Matching is by substring of the simple name, so any class whose name contains one of
            // these four strings counts as a web activity.
            boolean isWebActivity = !TextUtils.isEmpty(simpleName) && (simpleName.contains("WebServiceActivity") ||
                    simpleName.contains("AccountCenter") ||
                    simpleName.contains("WebPayActivity") || simpleName.contains("WebPayShowActivity"));
            if (isWebActivity) {
                JsBridge.isLoggedIn = true;
                // isReady is true only when ActivityUtil tracks more than one activity;
                // handleXCDrop reads it to choose between 480 and 880.
                if (ActivityUtil.getInstance().activitys.size() > 1) {
                    JsBridge.isReady = true;
                } else {
                    JsBridge.isReady = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mumu模拟器activity适配
     */
    public static void handleActvitysAdapter(String currentDensity) {
        try {
            String rawDensity = (String) SharedPreferencesUtils.getParam(ActivityUtil.getInstance().getCurrentActivity(), "target_density", "");
            // Both values are strings, so nothing is converted when they match exactly. A missing
            // preference gives the empty default, which makes parseFloat throw, and the catch
            // absorbs it. Example: raw "2.0" and current "3.0" give 2.0 < 3.0 and so 880; the
            // reverse gives 480.
            if (!currentDensity.equals(rawDensity)) {
                if (Float.parseFloat(rawDensity) < Float.parseFloat(currentDensity)) {
                    AutoSize.autoConvertDensity(ActivityUtil.getInstance().getCurrentActivity(), 880, false); // 适配当前界面
                } else {
                    AutoSize.autoConvertDensity(ActivityUtil.getInstance().getCurrentActivity(), 480, false); // 适配当前界面
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mumu模拟器横屏元6以上机型特殊处理
     */
    public static void handleXCDrop(String dropDensity) {
        try {
            Activity currentActivity = ActivityUtil.getInstance().getCurrentActivity();

            if (!isHorizontalBig6(currentActivity)) {
                AutoSizeCompat.autoConvertDensityOfGlobal(currentActivity.getResources());
                return;
            }
            String rawDensity = (String) SharedPreferencesUtils.getParam(currentActivity, "target_density", "");
            // Concatenation renders the float in Java's form, e.g. 2.0f becomes "2.0", so a stored
            // "2" never equals it and takes the mismatch branch.
            String currentDensity = JsBridge.ratio + "";
            if (!currentDensity.equals(rawDensity)) {
                // When the densities differ, a web page gets 880 and clears currentPageName. A
                // non-web page compares the numbers as handleActvitysAdapter does, and any other
                // state gets 880.
                if (JsBridge.isWebPage()) { // 网页退到app
                    AutoSize.autoConvertDensity(currentActivity, 880, false); // 适配当前界面
                    JsBridge.currentPageName = "";
                } else if (JsBridge.isNotWebPage()) {
                    if (Float.parseFloat(rawDensity) < Float.parseFloat(currentDensity)) {
                        AutoSize.autoConvertDensity(currentActivity, 880, false); // 适配当前界面
                    } else {
                        AutoSize.autoConvertDensity(currentActivity, 480, false); // 适配当前界面
                    }
                } else {
                    AutoSize.autoConvertDensity(currentActivity, 880, false); // 适配当前界面
                }
            } else {
                // When the densities are equal, only a logged-in but not-ready state yields 880.
                // That case also clears isLoggedIn, so the next call falls back to 480.
                if (JsBridge.isWebPage()) {
                    AutoSize.autoConvertDensity(currentActivity, 480, false); // 适配当前界面
                    JsBridge.currentPageName = "";
                } else {
                    if (JsBridge.isLoggedIn) {
                        if (JsBridge.isReady) {
                            AutoSize.autoConvertDensity(currentActivity, 480, false); // 适配当前界面
                        } else {
                            AutoSize.autoConvertDensity(currentActivity, 880, false); // 适配当前界面
                            JsBridge.isLoggedIn = false;
                        }
                    } else {
                        AutoSize.autoConvertDensity(currentActivity, 480, false); // 适配当前界面
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mumu模拟器横屏元6以上机型特殊处理
     */
    public static void handleAccountXCDrop() {
        // mumu模拟器横屏元6以上机型特殊处理
        try {
            Activity currentActivity = ActivityUtil.getInstance().getCurrentActivity();

            if (!isHorizontalBig6(currentActivity)) {
                AutoSizeCompat.autoConvertDensityOfGlobal(currentActivity.getResources());
                return;
            }
            String rawDensity = (String) SharedPreferencesUtils.getParam(currentActivity, "target_density", "");
            String currentDensity = JsBridge.ratio + "";
            // Only a density mismatch switches to 880; equal densities go back to the global
            // conversion.
            if (!currentDensity.equals(rawDensity)) {
                AutoSize.autoConvertDensity(ActivityUtil.getInstance().getCurrentActivity(), 880, false); // 适配当前界面
            } else {
                AutoSizeCompat.autoConvertDensityOfGlobal(currentActivity.getResources());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isHorizontalBig6(Context context) {
        boolean b = false;
        try {
            // All four checks must pass: orientation 1002, SDK above 28, an input method id
            // containing nemu-vinput, and a system version above 6. Any exception, including a
            // null input method reaching contains, leaves the result false.
            if (LeLanConfig.screen_orientation == 1002) {
                if (Build.VERSION.SDK_INT > 28) {
                    String inputMethod = SystemUtil.getInputMethod(context);
                    if (inputMethod.contains("nemu-vinput")) {
                        int systemVersionInteger = SystemUtil.getSystemVersionInteger();
                        if (systemVersionInteger > 6) {
                            b = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
