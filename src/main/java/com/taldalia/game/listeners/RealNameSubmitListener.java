/*
 * Click handler that submits the real-name form through LoginManager.queryAuthentication. Every
 * click first reports the realNameAttestation event, even when the form is incomplete. It then
 * copies both fields onto the activity and sends the request only when both are non-empty, with
 * the outcome going to the activity's authListener.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交实名信息监听
 */
public class RealNameSubmitListener implements View.OnClickListener {
    public final RealNameActivity activity;

    public RealNameSubmitListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //事件
        UploadEventUtils.getInstance().uploadEvent(activity, "realNameAttestation");
        activity.cardName = activity.nameEditText.getText().toString();
        activity.cardId = activity.identityNumberEditText.getText().toString();
        // The text is not trimmed, so a value made only of spaces passes this check.
        if (TextUtils.isEmpty(activity.cardName) || TextUtils.isEmpty(activity.cardId)) {
            ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context,
                    "lelangf_info_null_remind"));
        } else {
            // The request carries card_id, card_name and token, with the token read from the
            // activity at click time.
            Map<String, String> params = new HashMap<>();
            params.put("card_id", activity.cardId);
            params.put("card_name", activity.cardName);
            params.put("token", activity.token);

            LoginManager.queryAuthentication(params, activity.authListener);
        }
    }
}
