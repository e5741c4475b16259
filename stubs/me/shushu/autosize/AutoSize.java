// Stand-in for the AutoSize density-adaptation library (me.shushu.autosize): only what the SDK calls.
package me.shushu.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 按设计尺寸改写 Activity 的 DisplayMetrics 密度：屏幕的宽 (或高) 像素正好等于 sizeInDp 个 dp。
 */
public class AutoSize {

    /**
     * @param sizeInDp      设计图的宽 (isBaseOnWidth) 或高，单位 dp
     * @param isBaseOnWidth true 按屏幕宽适配，false 按屏幕高适配
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Reads the width or height the activity's metrics report right now, while AutoSize takes
        // the screen size kept in its own config.
        int screenPx = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (screenPx <= 0) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = screenPx / sizeInDp;
        // 字体缩放保持用户在系统里设定的比例
        float fontScale = system.density > 0 ? system.scaledDensity / system.density : 1f;
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        // Only density, scaledDensity and densityDpi change here, while AutoSize also sets xdpi
        // and the screen size in dp.
        AutoSizeCompat.apply(metrics, density, density * fontScale, densityDpi);
        if (activity.getApplication() != null) {
            AutoSizeCompat.apply(activity.getApplication().getResources().getDisplayMetrics(),
                    density, density * fontScale, densityDpi);
        }
    }

    /** 恢复为全局 (设备自身) 的密度，见 AutoSizeCompat。 */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        if (activity == null) {
            return;
        }
        AutoSizeCompat.autoConvertDensityOfGlobal(activity.getResources());
        if (activity.getApplication() != null) {
            AutoSizeCompat.autoConvertDensityOfGlobal(activity.getApplication().getResources());
        }
    }
}
