package com.taldalia.game.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taldalia.game.LeLanSDK;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * 通用工具：防重复点击、把结果交给 LeLanSDK 回调游戏、号码与姓名校验、本机IP
 */
public class GeneralUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 两次点击间隔不足1秒时返回 true
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean fast = (curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = curClickTime;
        }
        return fast;
    }

    /**
     * 在主线程把结果交给 LeLanSDK：4 登录成功，21 注册成功，12/13 实名成功/失败，31 绑定手机
     */
    public static void sendMessageToCallback(int what, Object data) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = data;
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                LeLanSDK.getInstance().handleCallback(msg.what, msg.obj);
            }
        }.sendMessage(message);
    }

    /**
     * 手机号校验：1开头的11位数字
     */
    public static boolean isMatchered(String phone) {
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 中文姓名校验：2到15个汉字，可含间隔号
     */
    public static Boolean isChaineseName(String name) {
        return name != null && Pattern.matches("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]$", name);
    }

    public static String getLocalIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo info = wifiManager.getConnectionInfo();
                int ip = info.getIpAddress();
                if (ip != 0) {
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
                }
            }
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
