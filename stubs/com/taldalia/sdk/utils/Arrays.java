// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk.utils;

/**
 * 数组小工具。
 */
public class Arrays {

    /** array 中有与 value 相等 (equals) 的元素时为 true；array 为 null 时为 false。 */
    public static boolean contain(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
