/*
 * On click, ends the whole app through ActivityUtil.finishAPP; the NoGrowUpHint passed in is not
 * stored.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.NoGrowUpHint;
import com.taldalia.game.utils.ActivityUtil;

public class NoGrowUpFinishAppListener implements View.OnClickListener{

    public NoGrowUpFinishAppListener(NoGrowUpHint noGrowUpHint){
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.getInstance().finishAPP();
    }
}
