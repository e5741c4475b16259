package com.taldalia.game.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DisplayCutout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class NotchSupportUtils {

    private final static String TAG = NotchSupportUtils.class.getName();
    private Activity mContext = null;
    private String mErrorMsg = "";



    /**
     * Returns the notch height in pixels, or 0 when none is found.
     */
    public static int notchHeightInScreen(Activity activity) {
        try {

            String manufacturer = Build.MANUFACTURER;
            Log.e("notch","manufacturer:"+manufacturer);
            // OPPO and vivo return here before the cutout API is consulted, so even on API 28 and
            // above their value comes from the vendor checks.
            if (manufacturer.equalsIgnoreCase("oppo")) {
                return notchHeightOPPO(activity);
            }
            else if (manufacturer.equalsIgnoreCase("vivo")) {
                return notchHeightVIVO(activity);
            }
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            if (Build.VERSION.SDK_INT >= 28) {
                // getRootWindowInsets is null before the decor view is attached. The resulting
                // exception is caught and control falls through to the manufacturer probes.
                DisplayCutout displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects != null && rects.size() > 0) {
                        // Takes the largest of the four safe insets, so a side cutout also counts.
                        // For example, top 0, bottom 0, left 88 and right 0 give 88. A positive
                        // result is returned only when bounding rects exist.
                        int notchHeight = displayCutout.getSafeInsetTop();
                        Log.e("notch","11111");
                        int h1 = displayCutout.getSafeInsetBottom();
                        if (h1 > notchHeight) {
                            notchHeight = h1;
                        }
                        Log.e("notch","22111");
                        int h2 = displayCutout.getSafeInsetLeft();
                        if (h2 > notchHeight) {
                            notchHeight = h2;
                        }
                        Log.e("notch","33111");
                        int h3 = displayCutout.getSafeInsetRight();
                        if (h3 > notchHeight) {
                            notchHeight = h3;
                        }
                        Log.e("notch","notch size"+notchHeight);
                        if(notchHeight > 0) {
                            return notchHeight;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("notch","notch error"+e.toString());
            e.printStackTrace();
        }



        String manufacturer = Build.MANUFACTURER;
        // Reached when the cutout API gave nothing, threw, or is below API 28. The OPPO and vivo
        // branches below repeat their earlier checks after an exception.
        if (manufacturer.equals("")) {
            return 0;
        } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            return notchHeightHw(activity);
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            return notchHeightXiaoMi(activity);
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            return notchHeightOPPO(activity);
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            return notchHeightVIVO(activity);
        } else {
            // Makers not listed above go through the probes in this order, and the first positive
            // height wins.
            int notchHeight = 0;
            notchHeight = notchHeightOnePlus(activity);
            if (notchHeight > 0) {
                return notchHeight;
            }
            notchHeight = notchHeightLenovo(activity);
            if (notchHeight > 0) {
                return notchHeight;
            }
            notchHeight = notchHeightMeizu(activity);
            if (notchHeight > 0) {
                return notchHeight;
            }
            notchHeight = notchHeightNubia(activity);
            if (notchHeight > 0) {
                return notchHeight;
            }
            notchHeight = notchHeightSamsung(activity);
            Log.e("notch","notch size"+notchHeight);
            if (notchHeight > 0) {
                return notchHeight;
            }
        }
        return 0;

    }




    /**
     * Calls the static methods hasNotchInScreen and getNotchSize on HwNotchSizeUtil by reflection
     * and returns element 1 of the size array. A missing class or method returns 0.
     */
    private static int notchHeightHw(Activity activity) {
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            boolean ret = (boolean) get.invoke(HwNotchSizeUtil);
            if (ret) {
                Method getNotchSize = HwNotchSizeUtil.getMethod("getNotchSize");
                int[] sizes = (int[]) getNotchSize.invoke(HwNotchSizeUtil);
                return sizes[1];
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static int notchHeightXiaoMi(Activity activity) {
        int statusBarHeight;
        try {
                // A force_black value of 1 means no notch height is reported.
                int is = Settings.Global.getInt(activity.getContentResolver(), "force_black", 0);
                if (is == 1) {
                    return 0;
                }

                // SystemProperties is loaded by reflection; the ro.miui.notch property must equal
                // 1 to continue.
                Class<?> systemProperties = activity.getClassLoader()
                        .loadClass("android.os.SystemProperties");

                Method getInt = systemProperties.getMethod("getInt", String.class, int.class);

                if ((int) getInt.invoke(systemProperties, "ro.miui.notch", 0) != 1) {
                    return 0;
                }
                // Prefers the framework notch_height dimension, and falls back to the status bar
                // height when that resource is absent.
                int resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
                if (resourceId > 0) {
                    return activity.getResources().getDimensionPixelSize(resourceId);
                }
                statusBarHeight = getStatusBarHeight(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return statusBarHeight > 0 ? statusBarHeight : 0;
    }


    /**
     * Recognised models, matched by substring of Build.MODEL, report the status bar height as the
     * notch height; any other model gives 0.
     */
    private static int notchHeightOnePlus(Activity activity) {
        try {
            String model = Build.MODEL;
            if (model.contains("ONEPLUS A6000")
                    || model.contains("ONEPLUS A6010")
                    || model.contains("GM1900")) {
                return getStatusBarHeight(activity);
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Asks FtFeature.isFeatureSupport by reflection with the flag shown. A true answer gives a
     * fixed 32 dp converted to pixels; a missing class gives 0.
     */
    private static int notchHeightVIVO(Activity activity) {
        try {
            Class<?> FtFeatures = activity.getClassLoader().loadClass("android.util.FtFeature");
            Method method = FtFeatures.getMethod("isFeatureSupport", int.class);
            boolean hasNotchInVivo = (boolean) method.invoke(FtFeatures, 0x00000020);
            return hasNotchInVivo ? getNotchSizeAtVivo(activity) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A device with this system feature gets a fixed 80 pixels, whatever its screen density.
     * Unlike the other probes, no exception is caught here.
     */
    private static int notchHeightOPPO(Activity activity) {
        if (activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return 80;
        } else {
            return 0;
        }
    }


    /**
     * A non-empty config_mainBuiltInDisplayCutout string counts as a cutout and gives a fixed 60
     * pixels.
     */
    private static int notchHeightSamsung(Activity activity) {
        try {
            int resourceId = 0;
            String cutOut = null;
            resourceId = activity.getResources().getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            if (resourceId > 0) {
                cutOut = activity.getResources().getString(resourceId);
            }

            // TextUtils.isEmpty also treats null as empty, so the null test adds nothing.
            Boolean hasCutOut = cutOut == null || TextUtils.isEmpty(cutOut) ? false : true;
            return hasCutOut ? 60 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private static int notchHeightNubia(Activity activity) {
        try {
            String model = Build.MODEL;
            // Only a model containing NX606J is recognised, and it uses the status bar height.
            if (model.contains("NX606J")) {
                return getStatusBarHeight(activity);
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads the static field IS_FRINGE_DEVICE by reflection. A null value fails on unboxing and is
     * caught as 0. When true, returns the fringe_height dimension or 0 if it is missing.
     */
    private static int notchHeightMeizu(Activity activity) {
        try {
            Class<?> cls = activity.getClassLoader()
                    .loadClass("flyme.config.FlymeFeature");
            Field type = cls.getDeclaredField("IS_FRINGE_DEVICE");
            Object hasFrindge = type.get(null);
            Boolean is = (Boolean) hasFrindge;
            if (is) {
                int resId = activity.getResources().getIdentifier("fringe_height", "dimen", "android");
                return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Requires the config_screen_has_notch boolean resource to be true, then returns the notch_h
     * integer resource as-is, or 0 when either resource is missing.
     */
    private static int notchHeightLenovo(Activity activity) {
        try {
            boolean hasNotch = false;
            int resId = activity.getResources().getIdentifier("config_screen_has_notch", "bool", "android");

            if (resId > 0) {
                hasNotch = activity.getResources().getBoolean(resId);
            }
            if (!hasNotch) {
                return 0;
            } else {
                int resourceId = activity.getResources().getIdentifier("notch_h", "integer", "android");
                return resourceId > 0 ? activity.getResources().getInteger(resourceId) : 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A fixed 32 dp; on a display with density 3.0 this is 96 pixels.
     */
    public static int getNotchSizeAtVivo(Activity activity) {
        return dp2px(activity, 32);
    }

    /**
     * applyDimension multiplies dp by the density from getMetrics, and the int cast truncates. For
     * example, 32 dp at density 2.75 is 88.0, giving 88.
     */
    private static int dp2px(Activity activity, int dpValue) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
        return px;
    }

    /**
     * On API 28 and above with a cutout, returns the root view height minus the top safe inset;
     * for example, 2340 − 80 gives 2260. Below API 28 or with no cutout it returns 0, and an
     * exception leaves 0.
     */
    public static int getNotchHeight(Activity activity) {
        int height = 0;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                DisplayCutout cutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (cutout != null) {
                    height = activity.getWindow().getDecorView().getRootView().getHeight() - cutout.getSafeInsetTop();
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return height;
    }
    /**
     * Reads status_bar_height from the system Resources, so it is the framework dimension rather
     * than a measured bar. It returns 0 when the resource is missing.
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        try {
            int resId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = Resources.getSystem().getDimensionPixelSize(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
