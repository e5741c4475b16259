/*
 * On click, starts QRActivity from the AccountLogin activity's context for scan-code login;
 * AccountLogin itself is not finished here.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.QRActivity;

public class AccountLoginQrClickListener implements View.OnClickListener {

    private final AccountLogin activity;

    public AccountLoginQrClickListener(AccountLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //扫码登录
        Intent intent = new Intent(activity.context, QRActivity.class);
        activity.startActivity(intent);
    }
}
