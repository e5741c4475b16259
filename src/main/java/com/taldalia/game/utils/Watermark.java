/*
 * Overlays a rotated caption on an Activity's decor view. It finds an earlier overlay by its view
 * tag, so repeated calls update the single existing overlay instead of stacking new ones.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 测试服水印：激活码测试登录后，在游戏界面上盖一层半透明的"测试服"字样，不拦截点击。
 */
public class Watermark {

    private static final String TAG = "lelangf_sdk_watermark";

    private static Watermark instance;

    private Watermark() {
    }

    public static synchronized Watermark getInstance() {
        if (instance == null) {
            instance = new Watermark();
        }
        return instance;
    }

    /**
     * 在 activity 的 decor view 上加水印；已有水印时只换文字
     *
     * @param testNo 测试服编号，可为空
     */
    public void showSdkWaterMark(Context context, String testNo) {
        // Application or service contexts have no window to draw on, so they are ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // Finishing activities and activities without a window get no overlay.
        if (activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        String text = TextUtils.isEmpty(testNo) ? "测试服" : "测试服 " + testNo;

        // The tag lookup searches the whole decor tree, so only one watermark exists per window.
        View old = decor.findViewWithTag(TAG);
        if (old instanceof TextView) {
            ((TextView) old).setText(text);
            return;
        }
        TextView mark = new TextView(activity);
        mark.setTag(TAG);
        mark.setText(text);
        // Low alpha keeps the game visible underneath.
        mark.setTextColor(Color.argb(0x50, 0x80, 0x80, 0x80));
        mark.setTextSize(28);
        mark.setGravity(Gravity.CENTER);
        mark.setRotation(-30);
        // Because it is neither clickable nor focusable, touches pass through to the game views
        // below.
        mark.setClickable(false);
        mark.setFocusable(false);
        mark.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Added last to the decor view, a FrameLayout, so it draws on top of everything and fills
        // the window.
        decor.addView(mark, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
