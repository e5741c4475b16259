/*
 * Submits the phone registration once the agreement flag is set. It reads the phone number, the
 * SMS code (kept in savedPhone) and the password (kept in savedSmsCode). A request map gets these,
 * the SMS type and both channel ids. All three inputs must be non-empty and the password 6 to 20
 * characters long. The register button is then made unclickable and LoginManager is called with
 * login type 2.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.helpers.BuilderFlusher;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.Util;

import java.util.HashMap;

public class PhoneRegisterSubmitListener implements View.OnClickListener {

    public final PhoneRegister register;

    public PhoneRegisterSubmitListener(PhoneRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map;
        if (register.trueFlag) {//判断是否同意用户协议
            register.phoneNumber = register.phoneEdit.getText().toString().trim();
            // savedPhone comes from the SMS code field and is sent as "code". savedSmsCode comes
            // from the password field and is sent as "password".
            register.savedPhone = register.smsCodeEdit.getText().toString().trim();
            register.savedSmsCode = register.passwordEdit.getText().toString().trim();
            map = new HashMap<>();
            map.put("code", register.savedPhone);
            map.put("sms_type", LeLanConfig.getsms_type(0));
            map.put("password", register.savedSmsCode);
            //写入广告渠道与渠道编号
            int adChannelId = LeLanConfig.ad_channel_id;
            // As in the other submit paths, a configured id of 0 is replaced by the value read
            // through Util, and the builder passes from the ad channel step to the channel step.
            StringBuilder builder = BuilderFlusher.appendAndReset(new StringBuilder(),
                    adChannelId == 0 ? Util.getADChannelIDFromJSON(register) : Integer.valueOf(adChannelId), "", map, "ad_channel_id");
            int channelId = LeLanConfig.channel_id;
            MapRecorder.appendAndStore(builder,
                    channelId == 0 ? Util.getChannelIdFromJSON(register) : Integer.valueOf(channelId), "", map, "channel_id");
            map.put("phone_number", register.phoneNumber);
            if (!TextUtils.isEmpty(register.phoneNumber) &&
                    !TextUtils.isEmpty(register.savedPhone) && !TextUtils.isEmpty(register.savedSmsCode)) {
                //注册流程
                if (register.savedSmsCode.length() < 6 || register.savedSmsCode.length() > 20) {
                    ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_password_length_remind"));
                } else {
                    // The button is made unclickable before the request. Here loginToListen gets
                    // true as its first flag, where the main login screen passes false.
                    register.registerButton.setClickable(false);
                    //手机登录请求接口
                    LoginManager.loginWithType(register.context, map, 2,
                            LoginUtils.getInstance().loginToListen(register, register.registerButton, true, false));

                }
            } else {
                ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_info_null_remind"));
            }

        } else {
            ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_agree_protocol"));
        }
    }


}
