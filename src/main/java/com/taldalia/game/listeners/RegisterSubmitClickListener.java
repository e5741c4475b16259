/*
 * Handles the submit button on the SMS register screen. It first checks the agreement checkbox,
 * then reads and trims the phone number and SMS code into the register screen's fields. Only when
 * both are non-empty does it report a funnel step, upload an event, build the login parameter map
 * with both channel ids, and start a phone-code login. Each failed check shows a reminder instead.
 */
package com.taldalia.game.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.helpers.BuilderFlusher;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import java.util.HashMap;

/**
 * 注册页面提交按钮的点击监听
 */
public class RegisterSubmitClickListener implements View.OnClickListener {
    public final SMSRegister register;

    public RegisterSubmitClickListener(SMSRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        // Checked first; if it is false, a plain Toast is shown rather than ToastUtil.
        if (register.agreeProtocol) {
            // The trimmed values are written back to the screen's fields before any check, so they
            // are kept even when submission is refused.
            register.phoneNumber = register.phoneEdit.getText().toString().trim();
            register.extraText = register.codeEdit.getText().toString().trim();

            // A second agreement check; if it fails, the same agreement reminder is shown through
            // ToastUtil.
            if (register.initialAgree) {
                // Input that is blank after trimming counts as empty, so a phone field holding
                // only spaces shows the phone-and-code reminder.
                if (!TextUtils.isEmpty(register.phoneNumber) && !TextUtils.isEmpty(register.extraText)) {
                    try {
                        // A failure in the funnel report is printed and swallowed so the login
                        // still goes ahead.
                        TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3440, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UploadEventUtils.getInstance().uploadEvent(register.context, "phoneLoginLogon");

                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("code", register.extraText);
                    // The SMS type value comes from LeLanConfig.getsms_type(0).
                    paramsMap.put("sms_type", LeLanConfig.getsms_type(0));
                    paramsMap.put("phone_number", register.phoneNumber);
                    StringBuilder builder = new StringBuilder();
                    int adChannelId = LeLanConfig.ad_channel_id;
                    // A configured id of 0 means unset, so it is read from JSON; any other value,
                    // such as 7, is used as is. The returned builder carries over into the
                    // channel_id step.
                    StringBuilder channelBuilder = BuilderFlusher.appendAndReset(builder,
                            adChannelId == 0 ? Util.getADChannelIDFromJSON(register) : Integer.valueOf(adChannelId),
                            "", paramsMap, "ad_channel_id");
                    int channelId = LeLanConfig.channel_id;
                    MapRecorder.appendAndStore(channelBuilder,
                            channelId == 0 ? Util.getChannelIdFromJSON(register) : Integer.valueOf(channelId),
                            "", paramsMap, "channel_id");
                    Context context = register.context;
                    // Login type 1; the listener from LoginUtils is bound to this screen and its
                    // login button.
                    LoginManager.loginWithType(context, paramsMap, 1, LoginUtils.getInstance().loginToListen(register, register.loginButton, false, false));
                } else {
                    ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_phone_and_code_null_remind"));
                }
            } else {
                ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_agree_protocol"));
            }
        } else {
            Toast.makeText(register.context, LanguageUtil.showString(register.context, "lelangf_agree_protocol"), Toast.LENGTH_SHORT).show();
        }
    }
}
