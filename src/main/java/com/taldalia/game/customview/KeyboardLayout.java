/*
 * Detects the soft keyboard by listening to every global layout of this view and comparing the
 * window's visible bottom with the display height. Each pass records the height when the keyboard
 * looks open and calls the registered listener with the open flag and the measured gap.
 */
package com.taldalia.game.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 键盘监听布局
 *
 */
public class KeyboardLayout extends FrameLayout {
    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //注册GlobalLayout监听
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    //记录键盘高度，最后一次高度
    public int keyboardHeight = 0;

    public int getKeyboardHeight() {
        return keyboardHeight;
    }
    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        //记录屏幕高度
        public int screenHeight = 0;

        /**
         * getContext() is cast to Activity, so this layout must be created with an Activity
         * context.
         */
        @Override
        public void onGlobalLayout() {
            //获取布局可视区域
            Rect rect = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The display height is read once per listener and then reused, so a later rotation
            // does not refresh it.
            if (screenHeight <= 0) {
                //记录最大高度
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                screenHeight = wm.getDefaultDisplay().getHeight();
            }

            // Example: height 2000 and visible bottom 1200 give diff 800, above the 400 threshold,
            // so open with keyboardHeight 800; a bottom of 1900 gives 100, counted as closed, and
            // keyboardHeight keeps its last value.
            int diff = screenHeight - rect.bottom;
            boolean isOpen = false;
            //阈值设置为屏幕高度的 1/5
            if (Math.abs(diff) > screenHeight / 5) {
                keyboardHeight = diff;
                isOpen = true;
            }

            notifyKeyboardVisible(isOpen);

            // Runs on every layout pass, not only on a state change, so listeners get repeated
            // calls.
            if (keyboardListener != null) {
                //回调键盘布局变化
                keyboardListener.onKeyboardChanged(isOpen, diff);

            }
        }

        private boolean notifyKeyboardVisible(boolean isOpen) {
            return isOpen;
        }
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean open, int offset);
    }

    // 旧名：onKeyboardStateChanged 经 onKeyboardChanged 回调
    public interface KeyboardLayoutListener extends KeyboardListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);

        /**
         * Forwards the new callback to the old one, passing offset as keyboardHeight, so it
         * receives diff even when closed.
         */
        default void onKeyboardChanged(boolean open, int offset) {
            onKeyboardStateChanged(open, offset);
        }
    }

    /**
     * 回调变化
     */
    public KeyboardListener keyboardListener;

    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }
}
