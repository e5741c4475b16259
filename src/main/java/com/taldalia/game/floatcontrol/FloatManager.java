/*
 * Keeps one floating ball view for the whole process and moves it between activities' content
 * frames. createFloatView builds the ball once and adds it only if a container is already known.
 * attachToActivity stores the activity's content frame and moves the ball into it, so the two
 * calls may come in either order. removeFloatView dismisses the ball's menu and posts
 * RemoveFloatViewRunnable to the main thread, which detaches the ball and clears floatView so the
 * next createFloatView builds a new one. hideFloatView, updateMsgNum and setIcon do nothing while
 * no ball exists.
 */
package com.taldalia.game.floatcontrol;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.utils.SystemUtils;
import com.taldalia.game.view.floatview.EnFloatingView;
import com.taldalia.game.view.floatview.FloatingMagnetView;

public class FloatManager {
    /**
     * Double-checked lazy creation: volatile lets the unlocked null check see a fully built
     * instance, and the lock stops two threads from each creating one.
     */
    public static volatile FloatManager instance;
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
    /**
     * Null until createFloatView runs, and null again after RemoveFloatViewRunnable runs.
     */
    public EnFloatingView floatView;
    /**
     * Content frame from the last attachToActivity call. It stays set even with no ball, so a
     * later createFloatView can add the ball straight into it.
     */
    public FrameLayout container;

    /**
     * 创建悬浮球（每个 manager 只建一次）；已有容器时直接加进去，否则等 attachToActivity。
     */
    public FloatManager createFloatView() {
        final Context context = LeLanSDK.getInstance().getContext();
        synchronized (this) {
            if (floatView == null) {
                final EnFloatingView floatMagnetView = new EnFloatingView(context.getApplicationContext());
                floatView = floatMagnetView;
                // 构造时 floatView 还没赋值，setIcon 没生效，这里补上缩小态的箭头图标
                floatMagnetView.applyIconState(true);
                // 左侧，离底部半个屏幕高
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.START;
                // Bottom margin is half the screen height, so 2400 px gives 1200 px and puts the
                // ball's bottom edge at mid-screen. Top and right keep the params' defaults.
                params.setMargins(0, params.topMargin, params.rightMargin, SystemUtils.getInstance().getScreenHeight(context) / 2);
                floatMagnetView.setLayoutParams(params);
                if (container != null) {
                    container.addView(floatMagnetView);
                    floatMagnetView.bringToFront();
                }
            }
            return this;
        }
    }

    /**
     * 把悬浮球挂到 activity 的 android.R.id.content 上；从上一个容器移过来。
     */
    public FloatManager attachToActivity(Activity activity) {
        FrameLayout container = null;
        if (activity != null) {
            try {
                container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no content frame or no ball there is nothing to move, but the frame (possibly null)
        // is still stored for createFloatView to use.
        if (container == null || floatView == null) {
            this.container = container;
            return this;
        }
        // Already in this frame: adding it again would throw, because a view can have only one
        // parent.
        if (floatView.getParent() == container) return this;
        // For the same reason, the ball is detached from the previous activity's frame before it
        // is added here.
        if (floatView.getParent() instanceof FrameLayout) {
            ((FrameLayout) floatView.getParent()).removeView(floatView);
        }
        this.container = container;
        this.container.addView(floatView);
        floatView.bringToFront();
        return this;
    }
    
    public FloatManager removeFloatView() {
        final FloatingMagnetView magnetView = floatView;
        if (magnetView != null) {
            PopupWindow menuWindow = magnetView.menuWindow;
            if (menuWindow != null) {
                menuWindow.dismiss();
            }
            // Posted to the main looper so the view is removed on the UI thread even when this
            // method is called from another thread.
            new Handler(Looper.getMainLooper()).post(new RemoveFloatViewRunnable(this));
        }
        return this;
    }
    /**
     * Snaps the ball to the edge and picks the icon state from how long ago the last press began.
     * A press that began 100 ms ago counts as a tap; one from 400 ms ago does not.
     */
    public FloatManager hideFloatView() {
        final FloatingMagnetView magnetView = floatView;
        if (magnetView != null) {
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
    /**
     * Shows a count of 1 when the SDK's sphere message status exists and isShow() is true,
     * otherwise 0. The two-argument setNum with true is used only when the ball is on the left
     * side.
     */
    public FloatManager updateMsgNum() {
        final EnFloatingView floatView0 = floatView;
        if (floatView0 != null) {
            if (LeLanSDK.getInstance().getSphereMsgStatusBean() != null && LeLanSDK.getInstance().getSphereMsgStatusBean().isShow()) {
                if (floatView0.isOnLeftSide()) {
                    floatView0.iconView.setNum(1, true);
                } else {
                    floatView0.iconView.setNum(1);
                }
            } else if (floatView0.isOnLeftSide()) {
                floatView0.iconView.setNum(0, true);
            } else {
                floatView0.iconView.setNum(0);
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
