/*
 * Handles the submit click of the account-registration screen. The user must have accepted the
 * protocol (agreeProcel), and AccountRegister.checkRegisterInput must pass. Then the account and
 * password are read and checked for emptiness and for a length of 6 to 20, and any failure is
 * shown as a localized toast. On success an upload event is recorded, and a request map is built
 * from the credentials, device token, ad and channel ids, device info and a user type. That map
 * goes to LoginManager.register with the screen's registerListener.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.api.RequestBuilder;
import com.taldalia.game.ui.activity.AccountRegister;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;
import java.util.Map;

public class RegisterClickListener implements View.OnClickListener {

    public final AccountRegister register;

    public RegisterClickListener(AccountRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {


        // Without agreement nothing is read or validated; a short toast only asks the user to
        // accept the protocol.
        if (register.agreeProcel){
            if (AccountRegister.checkRegisterInput(register)) {
                if (register.agreeProcel) {
                    register.accountValue = register.username_ed.getText().toString();
                    register.passwordValue = register.passwordEdit.getText().toString();
                    // Account and password follow the same rule: non-empty first, then 6 to 20
                    // characters inclusive. For example, a 5-character account fails with the
                    // account-length message before the password length is checked.
                    if (TextUtils.isEmpty(register.accountValue) || TextUtils.isEmpty(register.passwordValue)) {
                        ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_account_and_password_null_remind"));
                    } else if (register.accountValue.length() < 6 || register.accountValue.length() > 20) {
                        ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_account_length_remind"));
                    } else if (register.passwordValue.length() < 6 || register.passwordValue.length() > 20) {
                        ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_password_length_remind"));
                    } else {
                        UploadEventUtils.getInstance().uploadEvent(register.context, "quickRegisterLogon");
                        HashMap<String, String> builder = new HashMap<>();
                        builder.put("name", register.accountValue);
                        builder.put("password", register.passwordValue);
                        // A null or empty game_token is sent as an empty string rather than being
                        // left out of the map.
                        builder.put("device_token", TextUtils.isEmpty(LeLanConfig.game_token) ? "" : LeLanConfig.game_token);

                        // When the configured ad_channel_id is 0, the id is read from JSON through
                        // Util; otherwise the configured number is used. Appending "" turns the
                        // number into a string, so a configured 15 is sent as "15".
                        builder.put("ad_channel_id", new StringBuilder().append(LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(register) : LeLanConfig.ad_channel_id).append("").toString());

                        // channel_id follows the same rule: 0 means the value is read from JSON,
                        // and any other number is sent as its string.
                        builder.put("channel_id", new StringBuilder().append(LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(register) : LeLanConfig.channel_id).append("").toString());


                        // Device info is added after the fixed keys, so putAll replaces any of
                        // those keys that it also contains.
                        Map<String, String> deviceInfo = RequestBuilder.getInstance().buildDeviceInfo(register);
                        builder.putAll(deviceInfo);

                        // user_type is 1 only while both inputs still equal the generated
                        // randomusetname and randompsw; editing either value gives 4. equals is
                        // called on the random values, so they must be non-null when the click
                        // reaches this point.
                        if (register.randomusetname.equals(register.accountValue) && register.randompsw.equals(register.passwordValue)) {
                            builder.put("user_type", "1");
                            LeLanLog.e("onClick  一键注册");
                        } else {
                            LeLanLog.e("onClick  手动注册");
                            builder.put("user_type", "4");
                        }

                        // The outcome of the registration request is reported through
                        // register.registerListener.
                        LoginManager.register(builder, register.registerListener);
                    }
                } else {
                    Toast.makeText(register, LanguageUtil.showString(register.context, "lelangf_agree_protocol"), Toast.LENGTH_SHORT).show();
                }
            } else {
                ToastUtil.showInfo(register.context, LanguageUtil.showString(register.context, "lelangf_register_hint"));
            }
        }else {
            Toast.makeText(register, LanguageUtil.showString(register.context, "lelangf_agree_protocol"), Toast.LENGTH_SHORT).show();
        }

    }

}
