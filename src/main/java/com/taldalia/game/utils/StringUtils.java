/*
 * Generates random identifiers and converts query strings. createIMEI builds a device-style id
 * once per process and then returns the cached value. The other methods produce random digit,
 * mixed-case letter and username strings, and convert between "a=1&b=2" text and maps.
 */
package com.taldalia.game.utils;

import android.text.TextUtils;

import com.taldalia.game.helpers.BuilderFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class StringUtils {

    /**
     * Set by the first createIMEI call; resetting it to false makes the next call produce a new
     * id.
     */
    public static boolean isRandom = false;
    public static String randomStr;

    /**
     * 生成方式:Sy+14位随机数+1位校验码
     */
    public static String createIMEI() {
        if (!isRandom) {
            isRandom = true;
            // Two numbers in 1000000 to 9999999 give exactly 14 digits.
            String r = (new Random().nextInt(9000000) + 1000000)
                    + "" + (new Random().nextInt(9000000) + 1000000);
            char[] charr = r.toCharArray();
            int num = 0;
            int num2 = 0;
            int mark = 0;
            for (int i = 0; i < charr.length; i++) {
                int parseint = Integer.parseInt("" + charr[i]);
                // 奇数直接相加
                if (i % 2 == 0) {
                    num = num + parseint;
                } else {
                    // 偶数先乘以2，再相加 (2 * charArray + 2 * 0.1 * charArray)
                    int temp = parseint * 2;
                    // 1位数相加
                    num2 = num2 + temp / 10;
                    num2 = num2 + temp % 10;
                }
            }
            // The check digit brings the total up to a multiple of 10. For example, with r =
            // "10000001000000", the 1 at index 0 adds 1 to num, the 1 at index 7 doubles to 2 for
            // num2, the total is 3, and mark is 7, giving "Sy100000010000007".
            mark = (num + num2) % 10;
            if (mark != 0) {
                mark = 10 - mark;
            }
            randomStr = "Sy" + r + mark;
            return "Sy" + r + mark;
        } else {
            return randomStr;
        }
    }

    /**
     * 随机生成N位数字
     *
     * @param n
     * @return
     */
    public static String getNumRandom(int n) {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < n; i++) {
            // Each digit is drawn independently from 0 to 9, so leading zeros are possible; n <= 0
            // gives "".
            int anInt = random.nextInt(10);
            builder.append(anInt);
        }
        return builder.toString();
    }

    /**
     * 随机生成用户名
     *
     * @return
     */
    public static String getRandomUserName() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        // 生成2个小写字母
        for (int i = 0; i < 2; i++) {
            // 97 plus a value in [0, 26) gives a lowercase letter from 'a' to 'z'. A result looks
            // like "kq042917".
            int anInt = (int) (97 + (Math.random() * 26));
            builder.append((char) anInt);
        }
        // 6个数字
        builder.append(getNumRandom(6));

        return builder.toString();

    }

    /**
     * 根据url获取参数的map
     *
     * @param url
     * @return
     */
    public static Map<String, Object> getUrlParams(String url) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>(0);
        if (TextUtils.isEmpty(url)) {
            return hashMap;
        }
        String[] paramsArray = url.split("&");
        for (int i = 0; i < paramsArray.length; i++) {
            String param = paramsArray[i];
            String[] params = param.split("=");
            // Only pieces with exactly one '=' are kept. For example, "a=1&b&c=x=y" gives {a=1}.
            // Values are not URL-decoded, and a repeated key keeps its last value.
            if (params.length == 2) {
                hashMap.put(params[0], params[1]);
            }
        }

        return hashMap;
    }

    /**
     * 根据map获取参数URL
     */
    public static String getUrlParamsByMap(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Keys and values are not encoded, and the order follows the map's own iteration
            // order.
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        // Removes the trailing '&'; an empty map gives "".
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }


    public static String getStringRandom(int length) {
        String val = "";
        Random random = new Random();

        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {
            // Each position is a letter or a digit with equal chance.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val = BuilderFactory.newBuilder(val)
                        .append((char) (random.nextInt(26) + temp))
                        .toString();
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val = BuilderFactory.newBuilder(val)
                        .append(String.valueOf(random.nextInt(10)))
                        .toString();
            }
        }
        return val;
    }
}
