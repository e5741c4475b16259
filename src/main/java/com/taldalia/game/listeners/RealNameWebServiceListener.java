/*
 * Click handler on the real-name screen that opens WebServiceActivity from the activity's context
 * with is_authentication_show set to true; the real-name activity is not finished.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.ui.activity.WebServiceActivity;

/**
 * 点击 在线客服 监听
 */
public class RealNameWebServiceListener implements View.OnClickListener {
    public final RealNameActivity activity;

    public RealNameWebServiceListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, WebServiceActivity.class);
        intent.putExtra("is_authentication_show", true);
        activity.context.startActivity(intent);
    }
}
