/*
 * Returns from the activation-code screen to the main login screen by starting MainLoginActivity
 * from the activity's context. It then finishes the current activity, so the code screen leaves
 * the back stack.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.ActiveCodeActivity;
import com.taldalia.game.ui.activity.MainLoginActivity;

public class ActiveCodeBackToLoginClickListener implements View.OnClickListener {
    private final ActiveCodeActivity activity;

    public ActiveCodeBackToLoginClickListener(ActiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MainLoginActivity.class);
        activity.context.startActivity(intent);
        activity.finish();
    }
}
