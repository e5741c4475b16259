/*
 * When the ball's popup menu closes, slides the ball back to the screen edge and restores its
 * collapsed icon state.
 */
package com.taldalia.game.floatcontrol;

import android.widget.PopupWindow;

import com.taldalia.game.view.floatview.FloatingMagnetView;

public class MagnetDismissListener implements PopupWindow.OnDismissListener {
    
    public final FloatingMagnetView magnetView;
    
    public MagnetDismissListener(FloatingMagnetView magnetView) {
        this.magnetView = magnetView;
    }
    @Override
    public void onDismiss() {
        magnetView.moveToEdge();
        magnetView.applyIconState(true);
    }
}
