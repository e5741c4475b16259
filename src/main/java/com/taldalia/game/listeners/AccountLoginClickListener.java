/*
 * Handles the account-and-password login button. It copies both fields into the AccountLogin
 * activity's accountName and passwordValue, then checks protocol agreement and each length in
 * turn. Each failed check shows a toast and returns before any network work. Input that passes
 * records an upload event, shows a dialog, builds a request map and hands it to LoginManager with
 * type 0 and a callback from LoginUtils.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.helpers.BuilderFlusher;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.utils.DialogUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.Util;

import java.util.HashMap;

public class AccountLoginClickListener implements View.OnClickListener {
    private final AccountLogin login;

    public AccountLoginClickListener(AccountLogin context) {
        this.login = context;
    }

    @Override
    public void onClick(View v) {
        // Copies the current text into the activity's public fields, so the checks below and the
        // activity read the same submitted values.
        login.accountName = login.account_ed.getText().toString();
        login.passwordValue = login.passwordEdit.getText().toString();
        //如果没有同意协议，就给出提示
        if (!login.agreeProtocol) {
            ToastUtil.showInfo(login.context, "请先勾选同意用户协议与隐私政策");
            return;
        }
        // Accepts 6 to 20 characters inclusive: a 5-character name is rejected, 6 and 20 pass, and
        // 21 is rejected.
        if (login.accountName.length() < 6 || login.accountName.length() > 20) {
            //账号字符串长度不足或者账号超过20位
            ToastUtil.showInfo(login.context, LanguageUtil.showString(login.context, "lelangf_account_length_remind"));
            return;
        }

        // The password uses the same 6 to 20 inclusive range as the account name.
        if (login.passwordValue.length() < 6 || login.passwordValue.length() > 20) {
            //密码字符串长度不足或者密码超过20位
            ToastUtil.showInfo(login.context, LanguageUtil.showString(login.context, "lelangf_password_length_remind"));
            return;
        }

        if (!TextUtils.isEmpty(login.accountName)
                && !TextUtils.isEmpty(login.passwordValue)) {
            //上传登录统计
            UploadEventUtils.getInstance().uploadEvent(login.context, "accountLoginLogon");

            // The dialog is shown before the request map is built, so it is already visible while
            // the login call runs.
            DialogUtils.getInstance().showDialog(login);

            //账号密码登录
            HashMap<String, String> map = new HashMap<>();
            map.put("name", login.accountName);
            map.put("password", login.passwordValue);
            StringBuilder builder = new StringBuilder();
            // When the configured ad channel id is 0, the id comes from
            // Util.getADChannelIDFromJSON; any other value is boxed and used directly.
            int adChannelId = LeLanConfig.ad_channel_id;
            // BuilderFlusher receives the builder, the id, an empty string, the map and the key
            // ad_channel_id. The builder it returns goes on to MapRecorder for the channel_id
            // entry, so both calls share one builder.
            StringBuilder builder1 = BuilderFlusher.appendAndReset(builder,
                    adChannelId == 0 ? Util.getADChannelIDFromJSON(login) : Integer.valueOf(adChannelId),
                    "", map, "ad_channel_id");
            // The channel id follows the same rule: 0 falls back to Util.getChannelIdFromJSON.
            int channelId = LeLanConfig.channel_id;
            MapRecorder.appendAndStore(builder1,
                    channelId == 0 ? Util.getChannelIdFromJSON(login) : Integer.valueOf(channelId),
                    "", map, "channel_id");

            //调用登录网络请求接口
            LoginManager.loginWithType(login.context, map, 0,
                    LoginUtils.getInstance().loginToListen(login, login.promptlyloginbtn, false, false));
            // Returning here keeps the empty-field toast below from showing after a request has
            // been sent.
            return;
        }

        //判断是否其中一个有空，如果都不为空，才会执行到这里，否则弹出提示
        ToastUtil.showInfo(login.context, LanguageUtil.showString(login.context, "lelangf_account_and_password_null_remind"));
    }
}
