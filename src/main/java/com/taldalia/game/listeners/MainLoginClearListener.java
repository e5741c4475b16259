/*
 * Clear button for the code field on the main login screen. It empties the field, returns focus to
 * it so typing can resume, and hides the delete button.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;

public class MainLoginClearListener implements View.OnClickListener {

    public final MainLoginActivity activity;

    public MainLoginClearListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.codeEditText.setText("");
        activity.codeEditText.requestFocus();
        activity.codeDeleteButton.setVisibility(View.GONE);
    }


}
