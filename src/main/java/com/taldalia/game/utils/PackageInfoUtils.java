package com.taldalia.game.utils;

/**
 * 已安装应用信息的缓存文本；为空时调用方自行读取
 */
public class PackageInfoUtils {
    public static String packageInfos = "";
}
