/*
 * Resolves a view id by name within the context's own package, through Resources.getIdentifier.
 */
package com.taldalia.fesushare.utils;

import android.content.Context;

/**
 * 按名称取应用包下的资源 id，找不到时返回 0。
 */
public class ResourceUtil {

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
