/*
 * Attaches one touch listener to the activity's decor view. On each finger-down it hides the
 * keyboard if an EditText has focus, then reports to the listener whether it did.
 */
package com.taldalia.game.utils.edittextutil;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.taldalia.game.listener.TouchListener;

/**
 * 点击界面空白处（没有被其他控件处理的触摸）时收起软键盘，并回调 TouchListener
 */
public class EditttextUtil {

    public static void setTouchListener(final Activity activity, final TouchListener touchListener) {
        // 空白处的触摸没有子控件消费，最终交给 DecorView 的 OnTouchListener
        activity.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture acts, so moves and releases do nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    View focus = activity.getCurrentFocus();
                    // 当前焦点在输入框上，说明键盘处于输入状态
                    boolean isInputKB = focus instanceof EditText;
                    if (isInputKB) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        }
                    }
                    if (touchListener != null) {
                        // The flag is true only when focus was on an EditText and a hide was
                        // requested.
                        touchListener.gettouchlistenersuccess(isInputKB);
                    }
                }
                // Returning false leaves the event unconsumed, so normal touch handling carries
                // on.
                return false;
            }
        });
    }
}
