/*
 * Submits the SMS-code login from the main login screen. Both consent flags must be set, and the
 * trimmed phone number and code, read into the activity, must be non-empty. The login button is
 * then made unclickable and an event is uploaded. A request map gets the code, SMS type, phone
 * number and both channel ids. LoginManager is called with login type 1 and a callback that
 * LoginUtils builds around the button.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.helpers.BuilderFlusher;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.Util;

import java.util.HashMap;

public class MainLoginSubmitListener implements View.OnClickListener {

    public final MainLoginActivity activity;

    public MainLoginSubmitListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map;
        //判断是否同意用户协议
        if (activity.agreeProtocol) {
            activity.phoneNumber = activity.phoneEditText.getText().toString().trim();
            activity.savedText = activity.codeEditText.getText().toString().trim();
            if (activity.agreeTemp) {
                if (TextUtils.isEmpty(activity.phoneNumber) || TextUtils.isEmpty(activity.savedText)) {
                    ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_phone_and_code_null_remind"));
                    return;
                }
                // The button is made unclickable before the request goes out, so a second tap
                // cannot send another login. The same button is handed to loginToListen.
                activity.smsLoginButton.setClickable(false);

                //短信验证码按钮点击上报
                UploadEventUtils.getInstance().uploadEvent(activity.context, "phoneLoginLogon");

                map = new HashMap<>();
                map.put("code", activity.savedText);
                map.put("sms_type", LeLanConfig.getsms_type(0));
                map.put("phone_number", activity.phoneNumber);
                //写入广告渠道与渠道编号
                int adChannelId = LeLanConfig.ad_channel_id;
                // A configured id of 0 counts as unset, so the value from
                // Util.getADChannelIDFromJSON is used instead; any other value is boxed as is. The
                // helper gets the map and the key "ad_channel_id", and the builder it returns
                // feeds the next step.
                StringBuilder builder = BuilderFlusher.appendAndReset(new StringBuilder(),
                        adChannelId == 0 ? Util.getADChannelIDFromJSON(activity) : Integer.valueOf(adChannelId), "", map, "ad_channel_id");
                int channelId = LeLanConfig.channel_id;
                // The channel id follows the same rule: 0 means read it through
                // Util.getChannelIdFromJSON, and the map gets it under "channel_id".
                MapRecorder.appendAndStore(builder,
                        channelId == 0 ? Util.getChannelIdFromJSON(activity) : Integer.valueOf(channelId), "", map, "channel_id");
                //手机登录请求接口
                LoginManager.loginWithType(activity.context, map, 1, LoginUtils.getInstance().loginToListen(activity, activity.smsLoginButton, false, false));
            } else {
                ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_agree_protocol"));
            }
        } else {
            Toast.makeText(activity.context, LanguageUtil.showString(activity.context, "lelangf_agree_protocol"), Toast.LENGTH_SHORT).show();
        }
    }

}
