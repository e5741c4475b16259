/*
 * Click handler for the gifts entry in the ball's menu. It opens AccountCenter through
 * FloatingMagnetView.startPage with the "gifts" key and the menu popup, then calls hideFloatView
 * on the shared FloatManager.
 */
package com.taldalia.game.floatcontrol;

import android.view.View;
import android.widget.PopupWindow;

import com.taldalia.game.ui.activity.AccountCenter;
import com.taldalia.game.view.floatview.FloatingMagnetView;

public class GiftsMenuClickListener implements View.OnClickListener {
    
    public final PopupWindow popupWindow;
    
    public final FloatingMagnetView magnetView;
    
    public GiftsMenuClickListener(FloatingMagnetView magnetView, PopupWindow popupWindow) {
        this.magnetView = magnetView;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        FloatingMagnetView.startPage(magnetView, popupWindow, AccountCenter.class, "gifts");
        FloatManager.getInstance().hideFloatView();
    }
}
