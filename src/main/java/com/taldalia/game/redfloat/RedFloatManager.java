/*
 * Keeps one red floating ball view and places it in the current activity's content frame, in the
 * same way as FloatManager. createFloatView builds the ball once and adds it only if a container
 * is already known. attachToActivity stores the activity's content frame and moves the ball into
 * it, so the two calls may come in either order. RedRemoveFloatRunnable later detaches the ball
 * and clears floatView.
 */
package com.taldalia.game.redfloat;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.utils.SystemUtils;
import com.taldalia.game.view.floatview.redfloatview.RedEnFloatingView;

public class RedFloatManager {
    /**
     * Double-checked lazy creation: volatile lets the unlocked null check see a fully built
     * instance, and the lock stops two threads from each creating one.
     */
    public static volatile RedFloatManager instance;
    public static RedFloatManager getInstance() {
        if (instance == null) {
            synchronized (RedFloatManager.class) {
                if (instance == null) {
                    instance = new RedFloatManager();
                }
            }
        }
        return instance;
    }
    public RedEnFloatingView floatView;
    public FrameLayout container;
    
    public RedFloatManager createFloatView() {
        final Context context = LeLanSDK.getInstance().getContext();
        synchronized (this) {
            if (floatView == null) {
                final RedEnFloatingView floatMagnetView = new RedEnFloatingView(context.getApplicationContext());
                floatView = floatMagnetView;
                // Bottom-start corner, lifted by half the screen height
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, 
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.START;
                // Bottom margin is half the screen height, so 1920 px gives 960 px and lifts the
                // ball's bottom edge to mid-screen.
                params.setMargins(0, params.topMargin, params.rightMargin, SystemUtils.getInstance().getScreenHeight(LeLanSDK.getInstance().getContext()) / 2);
                floatMagnetView.setLayoutParams(params);
                if (container != null) {
                    container.addView(floatMagnetView);
                    floatMagnetView.bringToFront();
                }
            }
            return this;
        }
    }
    public RedFloatManager attachToActivity(Activity activity) {
        FrameLayout container = null;
        if (activity != null) {
            try {
                // Use android.R.id.content as the root attachment layer
                container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no frame or no ball nothing moves, but the frame (possibly null) is still stored so
        // createFloatView can add the ball later.
        if (container == null || floatView == null) {
            this.container = container;
            return this;
        }
        // Already in this frame; adding it again would throw, because a view can have only one
        // parent.
        if (floatView.getParent() == container) return this;
        // Remove the floating view from the previous container
        if (floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        // Switch to the new container object
        this.container = container;
        // addView appends the ball as the last child, so it draws above the frame's existing
        // children even without bringToFront.
        this.container.addView(floatView);
        return this;
    }
}
