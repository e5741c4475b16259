/*
 * Click handler for the "my" entry in the ball's menu. It opens AccountCenter through
 * FloatingMagnetView.startPage with the menu popup, then calls hideFloatView on the shared
 * FloatManager.
 */
package com.taldalia.game.floatcontrol;

import android.view.View;
import android.widget.PopupWindow;

import com.taldalia.game.ui.activity.AccountCenter;
import com.taldalia.game.view.floatview.FloatingMagnetView;

public class MyMenuClickListener implements View.OnClickListener {
    
    public final PopupWindow popupWindow;
    
    public final FloatingMagnetView magnetView;
    
    public MyMenuClickListener(FloatingMagnetView magnetView, PopupWindow popupWindow) {
        this.magnetView = magnetView;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        FloatingMagnetView.startPage(magnetView, popupWindow, AccountCenter.class, "my");
        FloatManager.getInstance().hideFloatView();
    }
}
