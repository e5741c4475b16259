/*
 * Click handler that finishes the web payment screen it was built with, closing it in one tap.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.WebPayActivity;

public class WebPayCloseListener implements View.OnClickListener {
    private final WebPayActivity activity;

    public WebPayCloseListener(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
