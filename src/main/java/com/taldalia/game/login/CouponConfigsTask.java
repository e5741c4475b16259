/*
 * Fetches coupon configuration off the caller's thread by signing the request parameters, adding
 * the signature to the same map and calling WebServerApi.getCoupon. Any exception is printed and
 * yields a null result.
 */
package com.taldalia.game.login;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.CouponBean;
import com.taldalia.game.utils.NativeUtils;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.encryption.URLSortAndEncode;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.Map;

public class CouponConfigsTask implements IDoInBackground {

    public final Map params;

    public CouponConfigsTask(Map params) {
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        CouponBean result = null;
        try {
            String encrypt = URLSortAndEncode.encrypt(params);
            // Each %2A sequence in the encoded string is put back as a literal '*' before the
            // string is signed.
            if (encrypt.contains("%2A")) {
                encrypt = encrypt.replace("%2A", "*");
            }
            String sign = NativeUtils.getSign(LeLanSDK.getInstance().getContext(), encrypt,
                    "8Grz6QTWY+Rau8JY1uilunJkAebLC9Kx1uJ+atNDB98u46kDVJODbWUMLKRQW/ny\n");
            // The sign entry is written into the caller's own map, so the map given to the
            // constructor is changed and must allow put.
            params.put("sign", sign);
            result = WebServerApi.getCoupon(params);
            LeLanLog.d("getCouponConfigs doInBackground after times = " + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
