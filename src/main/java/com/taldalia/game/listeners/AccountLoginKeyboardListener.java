/*
 * Keyboard listener for the account login screen that only logs each change of keyboard state and
 * height at error level; the constructor keeps no reference to the activity.
 */
package com.taldalia.game.listeners;

import android.util.Log;

import com.taldalia.game.customview.KeyboardLayout;
import com.taldalia.game.ui.activity.AccountLogin;

public class AccountLoginKeyboardListener implements KeyboardLayout.KeyboardListener {


    public AccountLoginKeyboardListener(AccountLogin activity) {

    }

    @Override
    public void onKeyboardChanged(boolean isActive, int keyboardHeight) {
        Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
    }
}
