/*
 * Logs at error level whether the keyboard is shown and its height each time the keyboard layout
 * reports a change.
 */
package com.taldalia.game.listeners;

import android.util.Log;

import com.taldalia.game.customview.KeyboardLayout;
import com.taldalia.game.ui.activity.ForgetActivity;

/**
 * 键盘状态变化监听
 */
public class KeyboardStateListener implements KeyboardLayout.KeyboardListener {
    public KeyboardStateListener(ForgetActivity forgetActivity) {
    }

    @Override
    public void onKeyboardChanged(boolean isShow, int keyboardHeight) {
        // Logging is the only effect; no view is changed.
        Log.e("onKeyboardStateChanged", "isActive:" + isShow + " keyboardHeight:" + keyboardHeight);
    }
}
