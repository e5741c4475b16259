/*
 * Confirms a scan login on the account-switch screen. If the drop-down holds an account other than
 * the current one, its token goes into the request map and into LeLanConfig.login_token. Both
 * channel ids are then added and LoginManager is called with login type 3. Otherwise, including
 * when nothing is picked, ScanUtils runs the scan verification with the activity's scanMap.
 */
package com.taldalia.game.listeners;

import android.util.Log;
import android.view.View;

import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.helpers.BuilderFlusher;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.ScanLoginSwitchActivity;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.ScanUtils;
import com.taldalia.game.utils.Util;

import java.util.HashMap;

public class ScanLoginConfirmListener extends OnMultiClickListener {

    public final ScanLoginSwitchActivity activity;

    public ScanLoginConfirmListener(ScanLoginSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiClick(View view) {
        SelectPhone selectPhone = activity.xCDropDownListView.getSelectPhone();
        Log.e("ScanLoginSwitchActivity", "scanLoginConfirm: AAAAAAAAAAAAA");
        // equals is called on getAccount_id(), so a picked entry is expected to carry an account
        // id.
        if (selectPhone != null && !selectPhone.getAccount_id().equals(activity.currentAccount)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", selectPhone.getToken());
            LeLanConfig.login_token = selectPhone.getToken();
            //写入广告渠道与渠道编号
            int adChannelId = LeLanConfig.ad_channel_id;
            // A configured id of 0 is replaced by the value read through Util from the activity's
            // context, for both the ad channel and the channel.
            StringBuilder builder = BuilderFlusher.appendAndReset(new StringBuilder(),
                    adChannelId == 0 ? Util.getADChannelIDFromJSON(activity.context) : Integer.valueOf(adChannelId), "", map, "ad_channel_id");
            int channelId = LeLanConfig.channel_id;
            MapRecorder.appendAndStore(builder,
                    channelId == 0 ? Util.getChannelIdFromJSON(activity.context) : Integer.valueOf(channelId), "", map, "channel_id");
            // No button is passed to loginToListen, since this path disables none.
            LoginManager.loginWithType(activity.context, map, 3, LoginUtils.getInstance().loginToListen(activity, null, false, false));

        } else {
            ScanUtils.getInstance().onScanLoginVerify(activity.scanMap, activity);
        }

    }

}
