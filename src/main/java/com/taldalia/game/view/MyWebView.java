/*
 * WebView that reapplies AutoSize global density conversion each time its over-scroll mode is set.
 * It uses the Activity it was built with or, when that is absent, its context cast to Activity.
 */
package com.taldalia.game.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import me.shushu.autosize.AutoSize;

public class MyWebView extends WebView {
    public Activity activity;

    public MyWebView(Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        // activity is still null for any call made before the constructor body assigns it, and the
        // fallback cast then needs the context to be an Activity.
        if (activity != null) {
            AutoSize.autoConvertDensityOfGlobal(activity);
        } else {
            AutoSize.autoConvertDensityOfGlobal((Activity) getContext());
        }
    }
}
