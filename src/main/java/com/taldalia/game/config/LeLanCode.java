package com.taldalia.game.config;

/**
 * LeLan SDK codes
 */
public class LeLanCode {
    /**
     * 当前服务器类型：2001 正式，2002 测试；initData 时写入
     */
    public static int SERVER_TYPE = 2001;
}
