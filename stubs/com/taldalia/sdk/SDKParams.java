// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 渠道/SDK 参数：一个字符串表。宿主用 put 填入，插件用 getString/contains 读取。
 */
public class SDKParams {

    private final Map<String, String> values = new LinkedHashMap<>();

    /** 宿主侧：写入一个参数，返回自身便于连写。 */
    public SDKParams put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    /** 没有该参数时返回 null。 */
    public String getString(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
