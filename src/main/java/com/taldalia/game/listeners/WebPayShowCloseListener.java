/*
 * Click handler that finishes the web payment display screen it was built with, closing it in one
 * tap.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.WebPayShowActivity;

public class WebPayShowCloseListener implements View.OnClickListener {
    private final WebPayShowActivity activity;

    public WebPayShowCloseListener(WebPayShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
