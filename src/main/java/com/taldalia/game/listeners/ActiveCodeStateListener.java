/*
 * Adds nothing to ActiveCodeCheckCallback. The constructor only hands the ActiveCodeActivity to
 * the parent, so all behavior lives there.
 */
package com.taldalia.game.listeners;

import com.taldalia.game.ui.activity.ActiveCodeActivity;

/**
 * The name ActiveCodeSubmitClickListener uses for the activation-code result handler; it is
 * ActiveCodeCheckCallback.
 */
public class ActiveCodeStateListener extends ActiveCodeCheckCallback {

    public ActiveCodeStateListener(ActiveCodeActivity activity) {
        super(activity);
    }
}
