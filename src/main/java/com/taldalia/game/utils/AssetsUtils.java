/*
 * Offers two helpers behind a lazily created shared instance. One loads taldalia.properties from
 * the app's assets and logs its aid, using 0 when the key is absent. The other joins a parameter
 * map into a key-sorted, URL-encoded query string.
 */
package com.taldalia.game.utils;

import android.content.Context;

import com.taldalia.game.utils.log.LeLanLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

/**
 * Describe:读取assets目录
 */

public class AssetsUtils {

    private static AssetsUtils instance;

    public static AssetsUtils getInstance() {
        if (instance == null) {
            instance = new AssetsUtils();
        }
        return instance;
    }

    /**
     * 读取assets目录下的文件
     * @param mContext 上下文
     */
    public void getFromAssets(Context mContext) {
        Properties pro = new Properties();
        try {
            LeLanLog.d("AssetsUtils getFromAssets");
            // A missing file or a failed read is caught as IOException and only logged.
            pro.load(mContext.getAssets().open("taldalia.properties"));
            String appName = pro.getProperty("app_name");
            String channel = pro.getProperty("channel");
            String aid = pro.getProperty("aid");
            if (aid == null) {
                aid = "0";
                LeLanLog.e("AssetsUtils getFromAssets aid == null ");
            }
            LeLanLog.d("AssetsUtils aid=" + aid);
        } catch (IOException e) {
            LeLanLog.e("AssetsUtils getFromAssets e=" + e);
            e.printStackTrace();
        }

    }

    /**
     *   * 拼接Map参数 为字符
     * @param map 参数
     */
    public String stringSplicing(HashMap<String, Object> map) {
        // 按键排序
        Object[] objs = map.keySet().toArray();
        // Keys are sorted in natural String order, so the same map always gives the same string,
        // e.g. {b=2, a=x y} gives a=x%20y&b=2.
        Arrays.sort(objs);

        StringBuilder urlBuilder = new StringBuilder();
        for (Object obj : objs) {
            // Every value must be a String or the cast throws ClassCastException, and a null value
            // makes URLEncoder.encode throw.
            String value = (String) map.get(obj);
            try {
                urlBuilder.append(obj).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // 删除最后一个字符
        if (urlBuilder.length() > 0) {
            // Drops the trailing '&'; an empty map gives an empty string.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }
        LeLanLog.d("getSign_urlBuilder=" + urlBuilder.toString());
        // URLEncoder writes spaces as '+', which becomes %20 here; a literal '+' in a value is
        // already encoded as %2B and is left alone.
        return urlBuilder.toString().replaceAll("\\+", "%20");
    }
}
