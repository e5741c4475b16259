/*
 * Detaches the red ball from RedFloatManager's stored container while it is attached to a window.
 * It then clears the manager's floatView so the next createFloatView builds a new ball. It does
 * nothing when no ball exists.
 */
package com.taldalia.game.redfloat;

import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.taldalia.game.view.floatview.redfloatview.RedEnFloatingView;

public class RedRemoveFloatRunnable implements Runnable {
    
    public final RedFloatManager manager;
    
    public RedRemoveFloatRunnable(RedFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        RedEnFloatingView floatView = manager.floatView;
        if (floatView == null) {
            return;
        }
        if (ViewCompat.isAttachedToWindow(floatView)) {
            FrameLayout container = manager.container;
            if (container != null) {
                container.removeView(manager.floatView);
            }
        }
        manager.floatView = null;
    }
}
