/*
 * Handles the confirm button on the auto-login screen. It reports a funnel step, finishes the
 * screen and marks it as no longer running. If the auto flag is still set, it logs in with the
 * stored token plus ad channel and channel ids; otherwise it only logs a switch-account message.
 * The switch-account listener clears that flag, so this path only logs in when no switch was
 * requested.
 */
package com.taldalia.game.listeners;

import android.util.Log;
import android.view.View;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.helpers.BuilderFlusher;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.AutoLogin;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import java.util.HashMap;

/**
 * 自动登录的点击确认监听器
 */
public class AutoLoginConfirmClickListener extends OnMultiClickListener {
    public final AutoLogin login;

    public AutoLoginConfirmClickListener(AutoLogin login) {
        this.login = login;
    }

    @Override
    public void onMultiClick(View v) {
        // A failure in the funnel report is printed and swallowed, so it never stops the login
        // below.
        try {
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3120, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishing is skipped when the activity is null or already finishing.
        if (login.activity != null && !login.activity.isFinishing()) {
            ActivityUtil.getInstance().finishActivity(login);
        }
        AutoLogin.setRunning(login, false);
        if (LeLanConfig.AUTO_FLAG) {
            //自动登陆界面点击直接登录
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("token", login.token);
            StringBuilder builder = new StringBuilder();
            // A configured id of 0 means unset, so the id is read from JSON instead; for example,
            // 0 takes the JSON value, while 12 is used as 12.
            int adChannelId = LeLanConfig.ad_channel_id;
            // The builder returned here is passed into the channel_id step, so both ids go through
            // one builder chain with the same parameter map.
            StringBuilder channelBuilder = BuilderFlusher.appendAndReset(builder,
                    adChannelId == 0 ? Util.getADChannelIDFromJSON(login.activity) : Integer.valueOf(adChannelId),
                    "", paramsMap, "ad_channel_id");
            int channelId = LeLanConfig.channel_id;
            MapRecorder.appendAndStore(channelBuilder,
                    channelId == 0 ? Util.getChannelIdFromJSON(login.activity) : Integer.valueOf(channelId),
                    "", paramsMap, "channel_id");
            // Login type 3 sends the token map; the result goes to the listener that LoginUtils
            // builds for this activity.
            LoginManager.loginWithType(login.activity, paramsMap, 3, LoginUtils.getInstance().loginToListen(login.activity, null, false, false));
        } else {
            Log.e("AutomaticLoginDialog", "handleMessage: 切换账号");
        }
    }
}
