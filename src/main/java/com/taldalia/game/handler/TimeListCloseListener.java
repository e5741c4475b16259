/*
 * Finishes the TimeListActivity it was built with whenever the view it is attached to is clicked.
 */
package com.taldalia.game.handler;

import android.view.View;

import com.taldalia.game.ui.activity.ecology.TimeListActivity;

public class TimeListCloseListener implements View.OnClickListener {
    public final TimeListActivity activity;
    public TimeListCloseListener(TimeListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
