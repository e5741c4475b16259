/*
 * Logs in with the saved token of the phone chosen in the main login screen's drop-down list. It
 * reports funnel event 3220 and an upload event, then stores the token in LeLanConfig.login_token.
 * It builds parameters holding the token and both channel ids, and calls
 * LoginManager.loginWithType with type 3 and a listener from LoginUtils.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.helpers.BuilderFlusher;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import java.util.HashMap;

public class TokenLoginClickListener extends OnMultiClickListener {
    public final MainLoginActivity activity;

    public TokenLoginClickListener(MainLoginActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onMultiClick(View v) {
        SelectPhone selectPhone = activity.dropDownListView.getSelectPhone();

        // With no phone selected, nothing is reported or sent, and only an error is logged.
        if (selectPhone != null) {
            try {
                TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3220, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UploadEventUtils.getInstance().uploadEvent(activity.context,"tokenLoginLogon");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token", selectPhone.getToken());
            LeLanConfig.login_token = selectPhone.getToken();
            // Each channel id prefers the LeLanConfig value and falls back to the JSON-read value
            // when that is 0. For example, ad_channel_id 0 uses Util.getADChannelIDFromJSON. The
            // value is passed with params and the key name to the helper.
            StringBuilder builder = BuilderFlusher.appendAndReset(new StringBuilder(), LeLanConfig.ad_channel_id != 0 ? LeLanConfig.ad_channel_id : Util.getADChannelIDFromJSON(activity.context), "", params, "ad_channel_id");
            MapRecorder.appendAndStore(builder, LeLanConfig.channel_id != 0 ? LeLanConfig.channel_id : Util.getChannelIdFromJSON(activity.context), "", params, "channel_id");
            LoginManager.loginWithType(activity.context, params, 3, LoginUtils.getInstance().loginToListen(activity, null, false, false));
        } else {
            LeLanLog.e("selectPhone\u4e3a\u7a7a\u4e86");
        }
    }
}
