/*
 * Click handler on the login screen that opens PrivacyProtocolActivity. It uses the activity's
 * context field, not the activity itself, both to build the intent and to start it. So that field
 * must be set before the first click.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.PrivacyProtocolActivity;

public class MainLoginPrivacyProtocolClickListener implements View.OnClickListener {

    private final MainLoginActivity activity;

    public MainLoginPrivacyProtocolClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //隐私保护协议
        Intent intent = new Intent(activity.context, PrivacyProtocolActivity.class);
        // Starts PrivacyProtocolActivity from the login page's context with private_agreement_show
        // set to true.
        intent.putExtra("private_agreement_show", true);
        activity.context.startActivity(intent);
    }
}
