/*
 * Opens TimeListActivity from the analysis screen, passing the activity's serverId as the "srv_id"
 * extra and its userId as the "uId" extra.
 */
package com.taldalia.game.handler;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.ecology.AnalysisActivity;
import com.taldalia.game.ui.activity.ecology.TimeListActivity;

public class TimeListOpenListener implements View.OnClickListener {
    public final AnalysisActivity activity;
    public TimeListOpenListener(AnalysisActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TimeListActivity.class);
        intent.putExtra("srv_id",activity.serverId);
        intent.putExtra("uId",activity.userId);
        activity.startActivity(intent);
    }
}
