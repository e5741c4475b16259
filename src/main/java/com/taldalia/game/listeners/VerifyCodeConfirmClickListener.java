/*
 * Confirms the second-login verification code. It rejects empty input with a message; otherwise it
 * returns the code and the verification type to the calling screen and closes.
 */
package com.taldalia.game.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.ui.activity.VerifyCodeActivity;
import com.taldalia.game.utils.ToastUtil;

/**
 * 二次登录校验的点击确认监听
 */
public class VerifyCodeConfirmClickListener implements View.OnClickListener {
    public final VerifyCodeActivity activity;

    public VerifyCodeConfirmClickListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Input is not trimmed, so a code made only of spaces passes this check.
        if (TextUtils.isEmpty(activity.codeInput.getText().toString())) {
            ToastUtil.showInfo(activity.context, "验证码输入不能为空");
        } else {
            Intent intent = new Intent();
            intent.putExtra("verify_code", activity.codeInput.getText().toString());
            intent.putExtra("verify_type", activity.verifyType);
            // RESULT_OK with the two extras is what the calling activity receives from this
            // screen.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
