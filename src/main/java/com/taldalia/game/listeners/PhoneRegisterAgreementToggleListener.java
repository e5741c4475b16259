/*
 * Click handler that toggles the phone register screen's agreement flag. It swaps the agreement
 * image to match, looking the drawable up by name through ResourceUtil with the activity's
 * context.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneRegister;
import com.taldalia.game.utils.ResourceUtil;

/**
 * 点击同意用户协议监听
 */
public class PhoneRegisterAgreementToggleListener implements View.OnClickListener{
    public final PhoneRegister register;

    public PhoneRegisterAgreementToggleListener(PhoneRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        // The flag and the image always flip together: true shows the accepted drawable and false
        // the unaccepted one, and two clicks return both to where they started.
        if (register.trueFlag) {
            register.trueFlag = Boolean.FALSE;
            register.userAgreementImage.setImageResource(
                    ResourceUtil.getDrawableId(register.context, "lelangf_accept_useragreement_false"));
        } else {
            register.trueFlag = Boolean.TRUE;
            register.userAgreementImage.setImageResource(
                    ResourceUtil.getDrawableId(register.context, "lelangf_accept_useragreement_true"));
        }
    }
}
