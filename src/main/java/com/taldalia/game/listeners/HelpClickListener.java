/*
 * Opens help from the agreement reminder screen through a chain of fallbacks. A non-empty default
 * help link from the init info is opened with an ACTION_VIEW intent. Otherwise activity.openQqChat
 * is tried with the configured QQ number, and if it returns false a ContactServiceDialog is shown.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.dialog.ContactServiceDialog;
import com.taldalia.game.ui.activity.AgreementRemindActivity;

public class HelpClickListener implements View.OnClickListener {
    public final AgreementRemindActivity activity;

    public HelpClickListener(AgreementRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception in this branch, for example no activity able to handle the link, drops
            // into the same QQ-then-dialog fallback below.
            if (!TextUtils.isEmpty(LeLanSDK.getInstance().getLeLanInitInfo().getLelanDefaultHelpLink())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LeLanSDK.getInstance().getLeLanInitInfo().getLelanDefaultHelpLink()));
                activity.context.startActivity(intent);
            }else if(!activity.openQqChat(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanKfQQNumber())){
                ContactServiceDialog contactServiceDialog = new ContactServiceDialog(activity.context);
                contactServiceDialog.show();
            }
        } catch (Exception e) {
            if(!activity.openQqChat(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanKfQQNumber())){
                ContactServiceDialog contactServiceDialog = new ContactServiceDialog(activity.context);
                contactServiceDialog.show();
            }
        }
    }
}
