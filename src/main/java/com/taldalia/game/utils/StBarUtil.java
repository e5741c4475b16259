/*
 * Handles status-bar layout for an Activity. One method records whether the display reports a
 * cutout, for later polling. Another sizes a "floatpopup_view" placeholder to the status-bar
 * height and then draws the window under a transparent status bar. The cutout flag is static and
 * only updated once a global layout pass runs after isShowTopArea registers its listener.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

public class StBarUtil {
    /**
     * Holds the last Activity passed to setOccupationHeight, which is used to resolve the
     * placeholder id.
     */
    private static Activity mActivity = null;
    /**
     * Stays false until a layout pass, or a pre-P check, sets it.
     */
    private static boolean hiddenTopArea = false;

    private static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        // Reads the platform's "status_bar_height" dimension and returns 0 when the platform does
        // not define it.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            return statusBarHeight;
        }
        return statusBarHeight;
    }

    public static void isShowTopArea(Context context){
        try {
            // DisplayCutout needs API 28 or higher; older devices always count as having no
            // cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // A non-Activity context on API 28 or higher leaves the flag unchanged.
                if(context instanceof Activity){
                    Activity activity = (Activity) context;
                    final View decorView = activity.getWindow().getDecorView();
                     // The listener is never removed, so the flag is recomputed on every layout
                     // pass of this window.
                     decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                            if (rootWindowInsets != null){
                                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                                if (displayCutout != null) {
                                    hiddenTopArea = true;
                                }else {
                                    hiddenTopArea = false;
                                }
                            }else {
                                hiddenTopArea = false;
                            }

                        }
                    });
                }
            } else {
                hiddenTopArea = false;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns the value from the most recent layout pass, which is false if none has run yet.
     */
    public static boolean judgeHiddenTopArea(){
        return hiddenTopArea;
    }

    public static final void setOccupationHeight(Activity activity, View view1, boolean show) {
        mActivity = activity;
        View view = null;
        // Searches view1's subtree when given, otherwise the whole activity layout.
        if (view1 != null){
          view = view1.findViewById(ResourceUtil.getId(mActivity, "floatpopup_view"));
        }else {
           view = mActivity.findViewById(ResourceUtil.getId(mActivity, "floatpopup_view"));
        }
        if (view != null) {
            if (show) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height is applied even when the view is hidden, so it is already correct if it
            // is shown later.
            layoutParams.height = getStatusBarHeight(activity);
            view.setLayoutParams(layoutParams);
        }
        // Lets content draw under the status bar. This is why the placeholder above is sized to
        // the status-bar height.
        activity
                .getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
