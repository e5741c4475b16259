/*
 * Turns a string map into a query string. Keys are ordered by a TreeMap using MapKeyComparator,
 * each key and value is UTF-8 URL-encoded, and the pairs are joined as key=value with "&" between
 * them.
 */
package com.taldalia.game.utils.encryption;

import com.taldalia.game.utils.log.LeLanLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class URLSortAndEncode {

    public static String encrypt(Map<String, String> data) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // 按照参数名排序
        Map<String, String> sourResultMap = sortMapByKey(data);
        // 依次编码并拼接参数
        Iterator<Map.Entry<String, String>> map1it = sourResultMap.entrySet()
                .iterator();
        while (map1it.hasNext()) {
            Map.Entry<String, String> entry = map1it.next();
            // "&" is appended only when another entry follows, so {x=1} gives "x=1" with no
            // trailing separator.
            if (map1it.hasNext()) {
                sb.append(urlEncoded(entry.getKey()) + "=").append(
                        urlEncoded(entry.getValue()) == null ? "" : urlEncoded(entry.getValue())).append("&");
            } else {

                sb.append(urlEncoded(entry.getKey()) + "=").append(
                        urlEncoded(entry.getValue()) == null ? "" : urlEncoded(entry.getValue()));
            }
        }
        LeLanLog.d("URLSortAndEncode encrypt sb="+sb.toString());
        return sb.toString();
    }

    /**
     * Converts form encoding to percent-encoding: "a b*~" becomes "a+b*%7E" from URLEncoder, then
     * "a%20b%2A~". A null str makes URLEncoder throw, so the default "" is returned.
     */
    private static String urlEncoded(String str) {
        LeLanLog.d("URLSortAndEncode urlEncode str="+str);
        String result = "";
        try {
            String value = URLEncoder.encode(str, "UTF-8");

            value = value.replace("*", "%2A");
            // A literal "+" was already encoded as "%2B", so only spaces turn into "%20".
            value = value.replace("+", "%20");
            value = value.replace("%7E", "~");
            result = value;
        } catch (Exception e) {
            LeLanLog.d("URLSortAndEncode urlEncode Exception="+e);
            e.printStackTrace();
        }
        return result;
    }

    private static Map<String, String> sortMapByKey(Map<String, String> soruceMap) {// 传入要排序的Map对象
        // Null or empty input returns null rather than an empty map.
        if (soruceMap == null || soruceMap.isEmpty()) {
            return null;
        }

        Map<String, String> resultMap = null;
        resultMap = new TreeMap<String, String>(new MapKeyComparator());

        resultMap.putAll(soruceMap);
        return resultMap;
    }
}
