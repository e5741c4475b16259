/*
 * Opens AnalysisActivity for one user row, passing the row's srv_id and rid as extras. Appending
 * "" turns each getter's value into a String, so the receiving side reads both as strings.
 */
package com.taldalia.game.listeners2;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.bean.UserBean;
import com.taldalia.game.ui.activity.ecology.AnalysisActivity;
import com.taldalia.game.view.UserAdapter;

public class UserAnalysisClickListener implements View.OnClickListener {
    
    public final UserBean.Data.ReturnList user;
    
    public final UserAdapter adapter;
    
    public UserAnalysisClickListener(UserAdapter adapter, UserBean.Data.ReturnList user) {
        this.adapter = adapter;
        this.user = user;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AnalysisActivity.class);
        intent.putExtra("srv_id", user.getSrv_id() + "");
        intent.putExtra("rid", user.getRid() + "");
        adapter.context.startActivity(intent);
    }
}
