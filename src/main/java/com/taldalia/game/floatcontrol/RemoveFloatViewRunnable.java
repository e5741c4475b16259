/*
 * Main-thread step of FloatManager.removeFloatView: it detaches the ball from the manager's stored
 * container and clears the manager's floatView.
 */
package com.taldalia.game.floatcontrol;

import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.taldalia.game.view.floatview.EnFloatingView;

public class RemoveFloatViewRunnable implements Runnable {
    
    public final FloatManager manager;
    
    public RemoveFloatViewRunnable(FloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        EnFloatingView floatView = manager.floatView;
        if (floatView == null) {
            return;
        }
        // Removal is tried only while the ball is attached to a window. Either way floatView is
        // cleared below, so the next createFloatView builds a fresh ball.
        if (ViewCompat.isAttachedToWindow(floatView)) {
            FrameLayout container = manager.container;
            if (container != null) {
                container.removeView(manager.floatView);
            }
        }
        manager.floatView = null;
    }
}
