/*
 * Finishes the AnalysisActivity it was built with whenever the view it is attached to is clicked.
 */
package com.taldalia.game.handler;

import android.view.View;

import com.taldalia.game.ui.activity.ecology.AnalysisActivity;

public class AnalysisCloseListener implements View.OnClickListener {
    public final AnalysisActivity activity;
    public AnalysisCloseListener(AnalysisActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
