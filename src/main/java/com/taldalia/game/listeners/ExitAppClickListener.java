/*
 * Exits the app from the agreement reminder screen by asking ActivityUtil to finish the app.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.AgreementRemindActivity;
import com.taldalia.game.utils.ActivityUtil;

public class ExitAppClickListener implements View.OnClickListener {

    public ExitAppClickListener(AgreementRemindActivity activity) {

    }

    @Override
    public void onClick(View view) {
        // The tapped view is not checked, so any tap exits.
        ActivityUtil.getInstance().finishAPP();
    }
}
