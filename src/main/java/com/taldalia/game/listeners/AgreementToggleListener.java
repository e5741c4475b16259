/*
 * Toggles the agreement check on the phone registration screen. Each tap flips the register's
 * defaultFlag and swaps the check image to the matching true or false drawable.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.utils.ResourceUtil;

public class AgreementToggleListener implements View.OnClickListener {
    public final PhoneRegister register;

    public AgreementToggleListener(PhoneRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        // The flag is the only state and the image follows it, so code elsewhere that sets
        // defaultFlag must also update agreementCheckImage.
        if (register.defaultFlag) {
            register.defaultFlag = false;
            register.agreementCheckImage.setImageResource(ResourceUtil.getDrawableId(
                    register.context, "lelangf_accept_useragreement_false"));
        } else {
            register.defaultFlag = true;
            register.agreementCheckImage.setImageResource(ResourceUtil.getDrawableId(
                    register.context, "lelangf_accept_useragreement_true"));
        }
    }
}
