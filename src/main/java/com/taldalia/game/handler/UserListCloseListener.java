/*
 * Finishes the UserListActivity it was built with whenever the view it is attached to is clicked.
 */
package com.taldalia.game.handler;

import android.view.View;

import com.taldalia.game.ui.activity.ecology.UserListActivity;

public class UserListCloseListener implements View.OnClickListener {
    public final UserListActivity activity;
    public UserListCloseListener(UserListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
