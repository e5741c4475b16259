package com.taldalia.game.utils;

/**
 * 陀螺仪采样，随请求参数 gyroscope 上报；没有采样时为空串。
 */
public class SensorUtils {

    public static String sensorData = "";
}
