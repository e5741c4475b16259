/*
 * Opens TimeListActivity for one user row. srv_id is passed as the getter's own type, while the
 * row's rid goes as a string under the key uId, so the receiver must read them with those types
 * and keys.
 */
package com.taldalia.game.listeners2;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.bean.UserBean;
import com.taldalia.game.ui.activity.ecology.TimeListActivity;
import com.taldalia.game.view.UserAdapter;

public class UserTimeListClickListener implements View.OnClickListener {
   
    public final UserBean.Data.ReturnList user;
    
    public final UserAdapter adapter;
    
    public UserTimeListClickListener(UserAdapter adapter, UserBean.Data.ReturnList user) {
        this.adapter = adapter;
        this.user = user;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TimeListActivity.class);
        intent.putExtra("srv_id", user.getSrv_id());
        intent.putExtra("uId", user.getRid() + "");
        adapter.context.startActivity(intent);
    }
}
