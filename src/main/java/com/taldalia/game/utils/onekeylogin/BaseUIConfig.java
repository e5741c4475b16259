/*
 * Holds the shared state for one-click login page configurations: the activity, the application
 * context, the auth helper and the binding mode. init always returns a DialogConfig.
 * updateScreenSize fills the pixel and dp screen fields for the orientation the auth page will
 * use. Those fields are unset until a subclass calls it, typically before laying out controls in
 * configAuthPage.
 */
package com.taldalia.game.utils.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页界面配置的基类：保存页面、上下文、认证 SDK 和是否为绑定手机模式，
 * 并按授权页的方向算出屏幕尺寸，供子类 configAuthPage 排布控件。
 */
public abstract class BaseUIConfig {

    protected Activity mActivity;
    /** 应用上下文：取资源、存设置、弹 Toast。 */
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;
    /** true 为一键绑定手机，false 为一键登录。 */
    protected boolean showPhoneBinding;

    /** 授权页方向下的屏幕宽高 (dp)。 */
    protected int mScreenWidthDp;
    protected int mScreenHeightDp;
    /** 授权页方向下整块屏幕的宽高 (px，含状态栏和导航栏)。 */
    protected int pxScreenAllWidth;
    protected int pxScreenAllHeight;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper, boolean showPhoneBinding) {
        this.mActivity = activity;
        // The application context is kept for resources and services that do not need to outlive
        // the activity.
        this.mContext = activity.getApplicationContext();
        this.mAuthHelper = authHelper;
        this.showPhoneBinding = showPhoneBinding;
    }

    /** 授权页用弹窗样式。 */
    public static BaseUIConfig init(Activity activity, PhoneNumberAuthHelper authHelper, boolean showPhoneBinding) {
        // Always the dialog style, whatever the arguments are.
        return new DialogConfig(activity, authHelper, showPhoneBinding);
    }

    /** 把点击监听、自定义布局和界面参数交给认证 SDK。 */
    public abstract void configAuthPage();

    /**
     * 按授权页将用的方向 (ActivityInfo.SCREEN_ORIENTATION_*) 算屏幕尺寸；
     * 不是明确横竖屏的取值 (如 BEHIND) 按当前方向算。
     */
    protected void updateScreenSize(int authPageScreenOrientation) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // getRealMetrics includes the status and navigation bars. The resources fallback
            // reports the app display area instead.
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = mContext.getResources().getDisplayMetrics();
        }
        // Using the short and long sides makes the result independent of how the device is rotated
        // right now.
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);

        boolean landscape;
        switch (authPageScreenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                landscape = true;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                landscape = false;
                break;
            default:
                // Orientations that are not explicit follow the activity's current configuration.
                landscape = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                break;
        }

        // Example: a 1080x2340 display with density 3 in landscape gives 2340x1080 px, which is
        // 780x360 dp.
        pxScreenAllWidth = landscape ? longSide : shortSide;
        pxScreenAllHeight = landscape ? shortSide : longSide;
        // A zero density would divide by zero, so 1 is used instead.
        float density = metrics.density > 0 ? metrics.density : 1f;
        mScreenWidthDp = (int) (pxScreenAllWidth / density);
        mScreenHeightDp = (int) (pxScreenAllHeight / density);
    }
}
