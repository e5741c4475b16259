/*
 * Receives keyboard changes from KeyboardLayout for the register screen. The constructor takes the
 * AccountRegister but keeps no reference to it, so this listener cannot touch the screen.
 */
package com.taldalia.game.listeners;

import android.util.Log;

import com.taldalia.game.customview.KeyboardLayout;
import com.taldalia.game.ui.activity.AccountRegister;

public class AccountRegisterKeyboardListener implements KeyboardLayout.KeyboardListener {
    /**
     * The argument is dropped; nothing in this class depends on which activity is passed.
     */
    public AccountRegisterKeyboardListener(AccountRegister accountRegister) {
    }

    /**
     * Only logs the keyboard state and height at error level. Nothing else reacts to the change
     * here.
     */
    @Override
    public void onKeyboardChanged(boolean isActive, int keyboardHeight) {
        Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
    }
}
