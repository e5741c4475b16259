/*
 * When the account-list popup is dismissed, this rotates the activity's account list image back to
 * 0 degrees over 100 ms, undoing any rotation it had while open.
 */
package com.taldalia.game.listeners;

import android.widget.PopupWindow;

import com.taldalia.game.ui.activity.AccountLogin;

public class AccountLoginPopupDismissListener implements PopupWindow.OnDismissListener {

    private final AccountLogin activity;

    public AccountLoginPopupDismissListener(AccountLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.accountListImage.animate().setDuration(100).rotation(0).start();
    }
}
