package com.taldalia.game.utils;

import android.content.Context;

/**
 * 黑金用户换用黑金主题的资源名：lelangf_xxx -> lelangf_gold_xxx。
 */
public class LayoutUtils {

    private static final String PREFIX = "lelangf_";
    private static final String GOLD_PREFIX = "lelangf_gold_";

    private static LayoutUtils instance;

    private LayoutUtils() {
    }

    public static synchronized LayoutUtils getInstance() {
        if (instance == null) {
            instance = new LayoutUtils();
        }
        return instance;
    }

    /**
     * 黑金用户且有对应的黑金布局或图片时返回黑金名，否则原样返回
     */
    public String transGoldLayoutName(Context context, String name) {
        if (name == null || !name.startsWith(PREFIX) || name.startsWith(GOLD_PREFIX)) {
            return name;
        }
        if (!UserUtils.isBlackGoldUser(context)) {
            return name;
        }
        String goldName = GOLD_PREFIX + name.substring(PREFIX.length());
        if (ResourceUtil.getLayoutId(context, goldName) != 0 || ResourceUtil.getDrawableId(context, goldName) != 0) {
            return goldName;
        }
        return name;
    }
}
