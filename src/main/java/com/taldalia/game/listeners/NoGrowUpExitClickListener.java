/*
 * Exit button on the NoGrowUpCanNotEnter screen: any click calls ActivityUtil.finishAPP, and the
 * activity passed to the constructor is not kept.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.NoGrowUpCanNotEnter;
import com.taldalia.game.utils.ActivityUtil;

public class NoGrowUpExitClickListener implements View.OnClickListener {

    public NoGrowUpExitClickListener(NoGrowUpCanNotEnter context) {

    }

    @Override
    public void onClick(View v) {
        ActivityUtil.getInstance().finishAPP();
    }
}
