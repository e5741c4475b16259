/*
 * Passes a single boxed Boolean, isInputKB, so implementers should guard against a null value.
 */
package com.taldalia.game.listener;

/**
 * 触摸输入框（软键盘）以外区域时回调，用于收起删除按钮、清除焦点。
 */
public interface TouchListener {
    void gettouchlistenersuccess(Boolean isInputKB);
}
