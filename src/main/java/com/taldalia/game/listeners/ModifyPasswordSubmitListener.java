/*
 * Validates the password-change form and submits it. On click it copies the three text fields into
 * the activity's fields and checks them in order: all present, then old-password length, then
 * new-password length. It shows a localized toast for the first check that fails. Only when every
 * check passes does it build a request map and start a LeLanAsyncTask, which runs
 * ResetPwdSubmitTask in the background and hands the result to ResetPwdResultPostExecute with the
 * activity's resetPwdListener.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.login.ResetPwdResultPostExecute;
import com.taldalia.game.login.ResetPwdSubmitTask;
import com.taldalia.game.listener.ResetPwdListener;
import com.taldalia.game.ui.activity.ModifyPasswordActivity;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;

import java.util.HashMap;

public class ModifyPasswordSubmitListener implements View.OnClickListener {
    public final ModifyPasswordActivity activity;

    public ModifyPasswordSubmitListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity fields are reused as they stand: userName takes phoneEdit, phoneNumber
        // holds the old password from oldPasswordEdit, and verifyCode holds the new password from
        // newPasswordEdit, as the map keys below show.
        activity.userName = activity.phoneEdit.getText().toString();
        activity.phoneNumber = activity.oldPasswordEdit.getText().toString();
        activity.verifyCode = activity.newPasswordEdit.getText().toString();
        // Empty checks run first, so a blank field reports the null-info message even when another
        // field is too long.
        if (TextUtils.isEmpty(activity.userName) || TextUtils.isEmpty(activity.phoneNumber) || TextUtils.isEmpty(activity.verifyCode)) {
            ToastUtil.showInfo(activity.activityContext, LanguageUtil.showString(activity.activityContext, "lelangf_info_null_remind"));
        } else if (activity.phoneNumber.length() < 6 || activity.phoneNumber.length() > 20) {
            ToastUtil.showInfo(activity.activityContext, LanguageUtil.showString(activity.activityContext, "lelangf_password_length_remind"));
        } else if (activity.verifyCode.length() < 6 || activity.verifyCode.length() > 20) {
            ToastUtil.showInfo(activity.activityContext, LanguageUtil.showString(activity.activityContext, "lelangf_password_length_remind"));
        } else {
            HashMap<String, String> builder = new HashMap<>();
            builder.put("name", activity.userName);
            builder.put("old_password", activity.phoneNumber);
            builder.put("password", activity.verifyCode);
            // password and password_confirm always carry the same value, because both are filled
            // from verifyCode.
            builder.put("password_confirm", activity.verifyCode);
            ResetPwdListener resetPwdListener = activity.resetPwdListener;
            // ResetPwdSubmitTask runs in the background, and the result is handed to the activity's
            // resetPwdListener.
            LeLanAsyncTask.newBuilder().setDoInBackground(new ResetPwdSubmitTask(builder))
                    .setPostExecute(new ResetPwdResultPostExecute(resetPwdListener))
                    .start();
        }
    }
}
