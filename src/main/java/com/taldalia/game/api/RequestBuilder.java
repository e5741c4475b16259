/*
 * Builds the request parameters the SDK sends to its server. buildEncryptedParams merges the
 * caller's fields with device and app fields, signs the sorted result with the app secret, then
 * AES-encrypts the whole signed map as JSON and wraps it in a small plain outer map. Both builders
 * read the context through LeLanSDK, so the SDK must hold a context and common parameters before
 * either is called. buildDeviceInfo returns a separate map of device details that is neither
 * signed nor encrypted.
 */
package com.taldalia.game.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.net.LeLanHttpUtils;
import com.taldalia.game.utils.AESUtils;
import com.taldalia.game.utils.CarrierManagerUtil;
import com.taldalia.game.utils.CheckEmulatorUtils;
import com.taldalia.game.utils.MobileInfoUtil;
import com.taldalia.game.utils.NativeUtils;
import com.taldalia.game.utils.NetAssistUtil;
import com.taldalia.game.utils.SensorUtils;
import com.taldalia.game.utils.ServerIdUtils;
import com.taldalia.game.utils.SystemUtil;
import com.taldalia.game.utils.TimeUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.encryption.URLSortAndEncode;
import com.sy.log.SyLogManager;
import com.sywl.tools.ApplicationInformationUtils;

import com.taldalia.game.utils.log.LeLanLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {
    public static RequestBuilder instance;

    /**
     * Creates the instance on first use and checks again inside the class lock, so threads racing
     * past the first null check construct it only once.
     */
    public static RequestBuilder getInstance() {
        if (instance == null) {
            synchronized (RequestBuilder.class) {
                if (instance == null) {
                    instance = new RequestBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * 构建加密的API请求参数
     *
     * @param url 请求URL
     * @param requestStr 原始请求参数
     * @return 加密后的请求参数
     */
    public Map<String, String> buildEncryptedParams(String url, Map<String, String> requestStr) {
        CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
        Map<String, String> map = new HashMap<>();
        // Caller fields go in first, so a common field put below with the same key replaces the
        // caller's value; a null map yields only the common fields.
        if (requestStr != null) {
            map.putAll(requestStr);
        }
        map.put("source_mod", "sdk");
        map.put("os_type", "1");
        // Emulator is checked before tablet, so an emulated tablet is reported as simulator.
        map.put("device_type", CheckEmulatorUtils.isEmulator(LeLanSDK.getInstance().getContext())? "simulator" : SystemUtil.isPad(LeLanSDK.getInstance().getContext()) ? "tablet" : "phone");
        map.put("os_ver", SystemUtil.getSystemVersion());
        map.put("carrier", CarrierManagerUtil.getCellularOperatorType(LeLanSDK.getInstance().getContext()));
        map.put("network",  NetAssistUtil.getNetworkType(LeLanSDK.getInstance().getContext()) + "");
        map.put("oaid", Util.getOaid());
        // An empty or null IMEI is sent as an empty string.
        map.put("imei", TextUtils.isEmpty(MobileInfoUtil.getIMEI(LeLanSDK.getInstance().getContext()))? "" : MobileInfoUtil.getIMEI(LeLanSDK.getInstance().getContext()));
        map.put("mac", SystemUtil.getMac(LeLanSDK.getInstance().getContext()));
        map.put("project_id", commonParameter.getProjectId());
        map.put("app_id", commonParameter.getAppId());
        map.put("is_visitor", "1");
        map.put("android_id", Util.getAndroidID(LeLanSDK.getInstance().getContext()));
        map.put("dev_str", ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext()));
        map.put("sdk_ver", commonParameter.getSdkVer());
        map.put("ts", "" + TimeUtils.getCurrentTime(LeLanSDK.getInstance().getContext()));
        map.put("server_dev_str", ServerIdUtils.getInstance().getServerId(LeLanSDK.getInstance().getContext()));
        map.put("gyroscope", SensorUtils.sensorData);
        map.put("versionName", Util.getVersionName(LeLanSDK.getInstance().getContext()));
        String signStr = "";
        try {
            // If encoding fails, signStr stays empty and that empty string is still signed below;
            // the request is not aborted.
            signStr = URLSortAndEncode.encrypt(map);
        } catch (UnsupportedEncodingException e) {
            LeLanLog.e("RequestBuilder sign encode error " + e);
        }
        // Turns each encoded asterisk back into a literal one before signing, e.g. a%2Ab becomes
        // a*b.
        if (signStr.contains("%2A")) {
            signStr = signStr.replace("%2A", "*");
        }
        String sign = NativeUtils.getSign(LeLanSDK.getInstance().getContext(), signStr, commonParameter.getApp_secret());
        // sign is added only after signing, so it is not part of the signed text but is inside the
        // encrypted JSON.
        map.put("sign", sign);
        Gson gson = new Gson();
        String lelanEncryptionParams = gson.toJson(map);
        String randStr = LeLanHttpUtils.randStr;
        // LeLanHttpUtils.randStr is passed as both remaining arguments of AESUtils.encrypt.
        String encryptParams = AESUtils.encrypt(lelanEncryptionParams, randStr, randStr);
        SyLogManager.getInstance().setExpandParamsMsg(url, "\nlelanEncryptionParams=" + map + "\nencrypt_params=" + encryptParams);
        // Only these four fields go unencrypted; everything else, sign included, travels inside
        // encrypt_params.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", commonParameter.getAppId());
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("dev_str", ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext()));
        params.put("encrypt_params", encryptParams);
        return params;
    }

    /**
     * 构建设备信息
     *
     * @param mContext 应用上下文
     * @return 返回包含设备信息的Map
     */
    public Map<String, String> buildDeviceInfo(Context mContext){
        HashMap<String, String> map = new HashMap<>();
        map.put("ad_extension", Util.getADExtensionFromJSON(mContext));
        map.put("language", SystemUtil.getSystemLanguage());
        map.put("user_agent", SystemUtil.getUserAgent());
        map.put("model", SystemUtil.getSystemModel());
        map.put("manufacturer", SystemUtil.getDeviceBrand());
        // mcc and mnc are read through the SDK's stored context, not through mContext as
        // ad_extension is.
        map.put("mcc", SystemUtil.getMcc(LeLanSDK.getInstance().getContext()));
        map.put("mnc", SystemUtil.getMnc(LeLanSDK.getInstance().getContext()));
        return map;
    }
}
