package com.taldalia.game.helpers;

/**
 * Functional implementation: 创建一个新的 StringBuilder 并初始化为指定的字符串
 */
public final class BuilderFactory {

    /**
     * <p>方法名称：newBuilder
     * <p>方法作用：创建一个新的 StringBuilder 并初始化为指定的字符串
     * <p>参数：
     * str 初始化字符串
     * 返回值：返回新的 StringBuilder
     */
    public static StringBuilder newBuilder(String str) {
        // A null str appends the text "null" rather than throwing.
        return new StringBuilder().append(str);
    }
}
