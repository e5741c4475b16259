package com.taldalia.game.floatcontrol;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.view.floatview.EnFloatingView;
import com.taldalia.game.view.floatview.FloatingMagnetView;

public class FloatManager {
    public static volatile FloatManager instance;
    /**
     * Double-checked locking; the volatile field stops a half-built instance from being seen by
     * another thread.
     */
    public static FloatManager getInstance() {
        if (instance == null) {
            synchronized (FloatManager.class) {
                if (instance == null) {
                    instance = new FloatManager();
                }
            }
        }
        return instance;
    }
    public EnFloatingView floatView;
    public FrameLayout container;
    
    /**
     * The popup closes at once, but the view is removed later on the main looper, so floatView
     * stays set until that task runs.
     */
    public FloatManager removeFloatView() {
        final FloatingMagnetView magnetView = floatView;
        if (magnetView != null) {
            PopupWindow menuWindow = magnetView.menuWindow;
            if (menuWindow != null) {
                menuWindow.dismiss();
            }
            new Handler(Looper.getMainLooper()).post(new RemoveFloatViewRunnable(this));
        }
        return this;
    }
    public FloatManager hideFloatView() {
        final FloatingMagnetView magnetView = floatView;
        if (magnetView != null) {
            // Snap to the edge first; the press time then decides between opening the menu and
            // resetting the icon.
            magnetView.moveToEdge();
            // A press shorter than 150 ms counts as a tap and opens the menu
            if ((System.currentTimeMillis() - magnetView.pressTime) < 150){
                magnetView.applyIconState(false);
                magnetView.showMenu();
            }else{
                magnetView.applyIconState(true);
            }
            PopupWindow menuWindow = magnetView.menuWindow;
            if (menuWindow != null) {
                menuWindow.dismiss();
            }
        }
        return this;
    }
    public FloatManager updateMsgNum() {
        final EnFloatingView floatView0 = floatView;
        if (floatView0 != null) {
            // The badge is 1 when the sphere status says show, else 0; the true flag is passed
            // only on the left side.
            if (LeLanSDK.getInstance().getSphereMsgStatusBean().isShow()) {
                if (floatView0.isOnLeftSide()) {
                    floatView0.badgeView.setNum(1, true);
                } else {
                    floatView0.badgeView.setNum(1);
                }
            } else if (floatView0.isOnLeftSide()) {
                floatView0.badgeView.setNum(0, true);
            } else {
                floatView0.badgeView.setNum(0);
            }
        }
        return this;
    }
    public FloatManager setIcon(int icon) {
        EnFloatingView floatView0 = floatView;
        if (floatView0 != null) {
            floatView0.setIconImage(icon);
        }
        return this;
    }
}
