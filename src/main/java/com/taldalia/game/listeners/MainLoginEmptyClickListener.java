/*
 * Click listener whose click does nothing; an instance can be set on a view to take its taps
 * without effect, and the constructor ignores the activity.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;

public class MainLoginEmptyClickListener implements View.OnClickListener {
    public MainLoginEmptyClickListener(MainLoginActivity context) {
    }

    @Override
    public void onClick(View v) {
        //什么也不做
    }
}
