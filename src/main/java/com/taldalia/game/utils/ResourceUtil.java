package com.taldalia.game.utils;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 按名称取资源 id（资源在应用包名下）。找不到时返回 0。
 */
public class ResourceUtil {

    /** 本库 aapt 生成的 R 所在包，应用包下没有 R$styleable 时用它 */
    private static final String LIBRARY_PACKAGE = "com.taldalia.sdklibrary";

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    /**
     * declare-styleable 里某个属性的下标，如 "LelanGf_BottomRelativeLayout_xxx"
     */
    public static int getStyleableId(Context context, String name) {
        Object value = getStyleableField(context, name);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * declare-styleable 的属性数组，如 "LelanGf_BottomRelativeLayout"
     */
    public static int[] getStyleableIntArray(Context context, String name) {
        Object value = getStyleableField(context, name);
        return value instanceof int[] ? (int[]) value : null;
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    // styleable 不能用 getIdentifier 取，只能反射 R$styleable
    private static Object getStyleableField(Context context, String name) {
        String[] packages = {context.getPackageName(), LIBRARY_PACKAGE};
        for (String pkg : packages) {
            try {
                Class<?> styleable = Class.forName(pkg + ".R$styleable");
                Field field = styleable.getField(name);
                return field.get(null);
            } catch (Exception e) {
                // 换下一个包再找
            }
        }
        return null;
    }
}
