/*
 * Fetches a remote configuration with a signed parameter map and keeps the result in a
 * process-wide singleton. The map is built and given a timestamp. Its encoded string plus a key
 * then goes to NativeUtils.sha1Encrypt to make "sign", and the map with sign is sent by an async
 * task. When the response has code 1 and data, the bean is stored and one-key login and TapTap are
 * initialised with the same context; until then getBean returns null.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.util.Log;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.bean.RhSettingConfigBean;
import com.taldalia.game.listener.GetRhSettingConfigListener;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.RhSettingConfigCallbackTask;
import com.taldalia.game.login.RhSettingConfigFetchTask;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.encryption.URLSortAndEncode;
import com.taldalia.game.utils.onekeylogin.OneKeyLoginUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class RhSettingUtil {

    private static final String TAG = "RhSettingUtil";

    private static RhSettingUtil rhSettingUtil;

    public RhSettingConfigBean bean;

    private RhSettingUtil() {

    }

    public static RhSettingUtil getInstance() {
        if (rhSettingUtil == null) {
            synchronized (RhSettingUtil.class) {
                if (rhSettingUtil == null) {
                    rhSettingUtil = new RhSettingUtil();
                }
            }
        }
        return rhSettingUtil;
    }

    public RhSettingConfigBean getBean() {
        return this.bean;
    }

    public void setBean(RhSettingConfigBean bean) {
        this.bean = bean;
    }

    public void getRhSettingConfig(final Context context) {
        CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
        HashMap paramMap = new HashMap<>();
        paramMap.put("appID", Util.getTaldaLiaAppID(context));
        paramMap.put("channelID", Util.getTaldaLiaChannelID(context));
        paramMap.put("sdkVersionCode", commonParameter.getSdkVer());
        paramMap.put("pack_distribute", commonParameter.getAppId() + "_" + Util.getChannelIdFromJSON(context));
        // Logged before ts and sign are added, so the log line holds neither.
        Log.w("rhSetting", paramMap.toString());
        // Seconds since the epoch; it is added before encoding, so it is part of the signed
        // string.
        paramMap.put("ts", "" + System.currentTimeMillis() / 1000);
        String encrypt;
        try {
            encrypt = URLSortAndEncode.encrypt(paramMap);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available
            throw new IllegalStateException(e);
        }
        // Puts literal asterisks back where the encoder produced %2A, so the signed text carries *
        // rather than its escaped form.
        if (encrypt.contains("%2A")) {
            encrypt = encrypt.replace("%2A", "*");
        }
        //生成sign时的秘钥
        String signKey = NativeUtils.hfuLfj(LeLanSDK.getInstance().getContext(), Util.getAppKey(LeLanSDK.getInstance().getContext()));
        //根据组装好的字符串和秘钥生成sign
        String sign = NativeUtils.sha1Encrypt(LeLanSDK.getInstance().getContext(), encrypt + signKey).toLowerCase();
        // Added after the encoding step, so the sign covers every other parameter but not itself.
        paramMap.put("sign", sign);

        GetRhSettingConfigListener getRhSettingListener = new GetRhSettingConfigListener() {
            @Override
            public void getRhSettingConfigSuc(RhSettingConfigBean bean) {
                if (bean != null) {
                    int code = bean.getCode();
                    if (code == 1) {
                        if (bean.getData() != null) {
                            // Stored only for code 1 with non-null data. Any other response leaves
                            // the previous bean in place and skips the two init calls.
                            RhSettingUtil.this.setBean(bean);
                            OneKeyLoginUtils.getInstance().sdkInit(context);
                            TapTapUtils.getInstance().init(context);
                        }
                    }
                }
            }
        };

        Loginlistener loginListener = LoginManager.loginListener;
        // The fetch runs in the background, and the callback task hands the parsed bean to the
        // listener above.
        LeLanAsyncTask.newBuilder().setDoInBackground(new RhSettingConfigFetchTask(paramMap)).setPostExecute(new RhSettingConfigCallbackTask(getRhSettingListener)).start();

    }
}
