/*
 * Requests a new captcha from the verification screen when the bound view is clicked.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.VerifyCodeActivity;

/**
 * 点击刷新验证码
 */
public class VerifyCodeClickListener implements View.OnClickListener {
    public final VerifyCodeActivity activity;

    public VerifyCodeClickListener(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All fetching and display is done by the activity's fetchCaptcha.
        activity.fetchCaptcha();
    }
}
