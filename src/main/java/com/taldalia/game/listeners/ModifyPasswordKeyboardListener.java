/*
 * Keyboard listener for the modify-password screen that only logs each keyboard change, with its
 * active state and height, at error level. It changes no views and keeps no reference to the
 * activity.
 */
package com.taldalia.game.listeners;

import android.util.Log;

import com.taldalia.game.customview.KeyboardLayout;
import com.taldalia.game.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordKeyboardListener implements KeyboardLayout.KeyboardListener {
    public ModifyPasswordKeyboardListener(ModifyPasswordActivity activity) {
    }

    @Override
    public void onKeyboardChanged(boolean isActive, int keyboardHeight) {
        Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);

    }
}
