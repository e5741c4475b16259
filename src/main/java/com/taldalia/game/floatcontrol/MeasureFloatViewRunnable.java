package com.taldalia.game.floatcontrol;

/**
 * There is no null check, so floatView must still be set when this runs.
 */
public class MeasureFloatViewRunnable implements Runnable {
    
    public final FloatManager manager;
    
    public MeasureFloatViewRunnable(FloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The measured size is read but not used
        manager.floatView.getMeasuredWidth();
        manager.floatView.getMeasuredHeight();
    }
}
