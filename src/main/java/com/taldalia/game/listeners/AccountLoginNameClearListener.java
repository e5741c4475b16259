/*
 * Works by reaching directly into the public account_ed and accountDeleteImage fields of
 * AccountLogin. Both fields must already be set when a click arrives, or the click throws a
 * NullPointerException.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;

/**
 * Resets the account field. Focus goes back to it so typing can resume, and the clear icon hides
 * because the field is now empty.
 */
public class AccountLoginNameClearListener implements View.OnClickListener {

    /**
     * Keeps a strong reference to the activity, so the listener must not outlive that screen.
     */
    public final AccountLogin login;

    public AccountLoginNameClearListener(AccountLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        // 清空输入框文本
        login.account_ed.setText("");
        // 请求焦点到账号输入框
        login.account_ed.requestFocus();
        // 隐藏清除图标
        login.accountDeleteImage.setVisibility(View.GONE);
    }
}
