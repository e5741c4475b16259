/*
 * Click handler for the server entry in the ball's menu. It opens AccountCenter through
 * FloatingMagnetView.startPage with the "server" key and the menu popup, then calls hideFloatView
 * on the shared FloatManager.
 */
package com.taldalia.game.floatcontrol;

import android.view.View;
import android.widget.PopupWindow;

import com.taldalia.game.ui.activity.AccountCenter;
import com.taldalia.game.view.floatview.FloatingMagnetView;

public class ServerMenuClickListener implements View.OnClickListener {
    
    public final PopupWindow popupWindow;
    
    public final FloatingMagnetView magnetView;
    
    public ServerMenuClickListener(FloatingMagnetView magnetView, PopupWindow popupWindow) {
        this.magnetView = magnetView;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        FloatingMagnetView.startPage(magnetView, popupWindow, AccountCenter.class, "server");
        FloatManager.getInstance().hideFloatView();
    }
}
