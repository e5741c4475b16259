/*
 * A plain LinearLayout subtype, named only so a layout can refer to it; its three constructors
 * pass straight to the parent, and all content comes from child views.
 */
package com.taldalia.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 一键绑定手机时代替底部登录方式栏显示的说明区 (授权页自定义布局 show_layout)，
 * 内容由布局里的子控件给出。
 */
public class MainTextShowLinearLayout extends LinearLayout {

    public MainTextShowLinearLayout(Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one the framework calls when the view is inflated from XML.
     */
    public MainTextShowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTextShowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
