// Stand-in for the AutoSize density-adaptation library (me.shushu.autosize): only what the SDK calls.
package me.shushu.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 作用在 Resources 上的适配。应用没有配置全局设计尺寸，所以"全局适配"就是把密度恢复为设备自身的密度
 * (撤销之前某个界面按设计尺寸做的调整)。
 */
public class AutoSizeCompat {

    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (resources == null) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        apply(resources.getDisplayMetrics(), system.density, system.scaledDensity, system.densityDpi);
    }

    static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
