/*
 * Starts a new search: takes the input text as the keyword, resets page to 1 so results start from
 * the first page, then calls loadUserList(false).
 */
package com.taldalia.game.handler;

import android.view.View;

import com.taldalia.game.ui.activity.ecology.UserListActivity;

public class UserListSearchListener implements View.OnClickListener {
    public final UserListActivity activity;
    public UserListSearchListener(UserListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.keyword = activity.searchInput.getText().toString();
        activity.page = 1;
        activity.loadUserList(false);
    }
}
