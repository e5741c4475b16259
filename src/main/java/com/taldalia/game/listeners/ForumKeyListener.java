/*
 * Key listener that turns the back key into WebView history navigation while the forum page has
 * history to go back to.
 */
package com.taldalia.game.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.taldalia.game.ui.activity.ForumActivity;

public class ForumKeyListener implements View.OnKeyListener {
    public final ForumActivity activity;

    public ForumKeyListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
            // Prevent default behavior as - we want to go back in WebView and
            // not to finish our application
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.webView.goBack();
            }
            // Both the down and up events are consumed, but only the down event navigates, so one
            // press goes back one page. Returning false lets back fall through to the activity
            // when there is no history.
            return true;
        }
        return false;
    }
}
