// Stand-in for the sywl device-tools library (com.sywl.tools): device string and OAID, computed on the device.
package com.sywl.tools;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 设备信息。dev_str 由 ANDROID_ID 与机型字段做 MD5 得到，同一台设备上不变；
 * OAID 向移动安全联盟 (MSA) SDK 查询，设备不支持时为 ""。
 */
public class ApplicationInformationUtils {

    private static ApplicationInformationUtils instance;

    private volatile String oaid = "";
    private volatile boolean oaidAsked;

    private ApplicationInformationUtils() {
    }

    public static synchronized ApplicationInformationUtils getInstance() {
        if (instance == null) {
            instance = new ApplicationInformationUtils();
        }
        return instance;
    }

    /** 32 位小写十六进制的设备串；顺带向 MSA 查询一次 OAID。 */
    public String getDevStr(Context context) {
        String androidId = null;
        if (context != null) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            askOaid(context);
        }
        String source = androidId + "|" + Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.MODEL
                + "|" + Build.DEVICE + "|" + Build.FINGERPRINT;
        return md5(source);
    }

    /** MSA 给出的 OAID；尚未查询或设备不支持时为 ""。 */
    public String getOaid() {
        return oaid;
    }

    private void askOaid(Context context) {
        if (oaidAsked) {
            return;
        }
        oaidAsked = true;
        try {
            MdidSdkHelper.InitSdk(context.getApplicationContext() == null ? context : context.getApplicationContext(),
                    true, new IIdentifierListener() {
                        @Override
                        public void OnSupport(boolean supported, IdSupplier supplier) {
                            String id = supported && supplier != null ? supplier.getOAID() : null;
                            oaid = id == null ? "" : id;
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
