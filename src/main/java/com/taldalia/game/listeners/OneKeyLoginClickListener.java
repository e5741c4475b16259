/*
 * Leaves the phone binding screen and starts one-key login. The binding is finished through
 * ActivityUtil, then still passed as the context to OneKeyLoginUtils.oneKeyLogin with the flags
 * true and false.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.onekeylogin.OneKeyLoginUtils;

public class OneKeyLoginClickListener implements View.OnClickListener {
    public final PhoneBinding binding;

    public OneKeyLoginClickListener(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {

        ActivityUtil.getInstance().finishActivity(binding);
        OneKeyLoginUtils.getInstance().oneKeyLogin(binding, true, false);
    }
}
