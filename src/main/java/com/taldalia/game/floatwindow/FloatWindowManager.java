/*
 * Keeps a constructor that takes an activity but stores no state; every call goes to the
 * FloatManager singleton.
 */
package com.taldalia.game.floatwindow;

import android.app.Activity;

import com.taldalia.game.floatcontrol.FloatManager;

/**
 * 旧版悬浮窗的管理入口；悬浮球现在由 floatcontrol/FloatManager 放在 activity 里，这里转给它。
 */
public class FloatWindowManager {

    /**
     * The activity argument is ignored, so which activity is passed makes no difference.
     */
    public FloatWindowManager(Activity activity) {
    }

    /**
     * 收起悬浮球（贴边缩小并关掉菜单）。
     */
    public void hideFloatWindow() {
        FloatManager.getInstance().hideFloatView();
    }
}
