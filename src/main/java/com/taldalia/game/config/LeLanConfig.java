/*
 * Holds global settings and flags as public static fields that any class can read or overwrite, so
 * each value lasts for the process and every reader sees the latest write. Two helpers map an SMS
 * type number to its request string and return the device IMEI.
 */
package com.taldalia.game.config;

import android.content.Context;
import android.text.TextUtils;

import com.taldalia.game.bean.Announcement;
import com.taldalia.game.utils.Util;

/**
 * Some LeLan SDK Config
 *
 */
public class LeLanConfig {

    public static final String osType = "1";// 操作系统
    public static Boolean server_type = false;// 服务器类型
    public static String lelan_version = "7.1.9";

    public static int project_id = 1;
    public static int app_id = 110;

    public static int ad_channel_id = 0;
    public static int channel_id = 0;
    public static String ad_extension = "";
    /**
     * Starts as an empty string rather than null.
     */
    public static String login_token = ""; //登录的token

    public static int SDK_ONLINE_TIME = 0;
    public static boolean IS_GROW_UP = true;
    public static boolean IS_NO_GROW_UP_MODEL = false;
    public static boolean AUTO_FLAG = true;//自动登录开关
    public static boolean SWITCH_ACCOUNT = false;
    public static boolean IS_MEDIUM_COLSE = false;
    public static boolean IS_CLICK = true;
    public static int screen_orientation = 1001;
    public static int last_screen_orientation = 0;
    public static String oaid = ""; // 设备id


    /**
     * isInit and initResult are separate flags and both start false.
     */
    public static boolean isInit = false;
    public static String game_token = ""; // 游戏token
    public static boolean is_real = false;
    public static boolean is_help_dot = false;//是否有官方客服的红点
    public static boolean is_consult_dot = false;//是否有公告资讯的红点
    public static boolean is_git_bag_dot = false;//是否有红包的红点
    public static boolean is_admin_dot = false;//是否有管理员消息的红点
    public static boolean is_float_ball_dot = false;//是否有红点
    public static Announcement announcement = null;
    public static int AnnouncementCode = 1000;

    public static boolean initResult = false; // 初始化是否成功的标志
    public static boolean needLogin = false;//是否需要登录 true 为需要，false 为不需要
    public static String deviceIMEI = "";

    /**
     * Maps 0, 1 and 2 to their SMS type strings; any other number returns null, so callers must
     * pass one of these three.
     */
    public static String getsms_type(int smsTypeInt) {
        String smsType = null;
        if (smsTypeInt == 0) {
            smsType = "phone_reg_login";
        } else if (smsTypeInt == 1) {
            smsType = "findpwd_auth";
        } else if (smsTypeInt == 2) {
            smsType = "phone_bind_auth";
        }
        return smsType;
    }
    /**
     * Uses deviceIMEI when it is set; when it is empty, Util.getImei is asked on every call and
     * the result is not stored back.
     */
    public static String getDeviceIMEI(Context context){
        if(TextUtils.isEmpty(deviceIMEI)){
            return Util.getImei(context);
        }else{
            return deviceIMEI;
        }
    }
}
