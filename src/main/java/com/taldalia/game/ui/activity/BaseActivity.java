/*
 * Base class for the SDK's activities. It tracks whether the activity is in the foreground through
 * onResume and onPause, and counts its own creation and destruction. In onCreate it registers
 * itself as a TouchListener through EditttextUtil, and it replaces the default exit transition
 * with fade animations on finish.
 */
package com.taldalia.game.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.taldalia.game.listener.TouchListener;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.edittextutil.EditttextUtil;

public class BaseActivity extends Activity implements TouchListener {
    private final static String TAG = "LeLanSDK BaseActivity";
    //设置activity的使用状态
    protected boolean activityActive = false;
    //界面计数
    protected int activityNumbers = 0;

    public boolean isActivityActive() {
        return activityActive;
    }

    public void setActivityActive(boolean activityActive) {
        this.activityActive = activityActive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activityNumbers is an instance field rather than a static one, so each activity counts
        // only its own onCreate and onDestroy.
        activityNumbers = activityNumbers + 1;
        // Registers this activity as its own TouchListener, so callbacks arrive at
        // gettouchlistenersuccess.
        EditttextUtil.setTouchListener(this, this);
    }


    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition runs right after finish, so every subclass that finishes,
        // including AnnouncementActivity, leaves with the fade animations.
        overridePendingTransition(ResourceUtil.getAnimId(this, "fade_in"), ResourceUtil.getAnimId(this, "fade_out"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityNumbers = activityNumbers - 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activityActive stays true from onResume until onPause, and that is what isActivityActive
        // reports.
        activityActive = true;
        Log.e(TAG, "ActivityLife onResume activityActive=" + activityActive + "num=" + activityNumbers);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityActive = false;
        Log.e(TAG, "ActivityLife onPause activityActive=" + activityActive + "num=" + activityNumbers);
    }

    @Override
    public void gettouchlistenersuccess(Boolean isInputKB) {
    }

}
