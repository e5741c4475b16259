/*
 * Builds the activation-code screen. It inflates the layout, optionally locks orientation from
 * LeLanConfig, binds the code field and the two tappable views, and attaches listeners that
 * receive this activity. Those listeners read the public fields directly, so the fields form the
 * contract between this screen and them.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.ActiveCodeBackToLoginClickListener;
import com.taldalia.game.listeners.ActiveCodeSubmitClickListener;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.log.LeLanLog;

/**
 * 激活码界面：登录后服务器要求激活码时（LoginManager.checkActivationCode）打开，
 * 提交激活码，通过后才把登录结果交给游戏。
 */
public class ActiveCodeActivity extends BaseActivity {
    /**
     * Assigned at construction, so it can be used as soon as onCreate starts.
     */
    public Context context = this;
    public EditText codeEdit;
    // 提交按钮；结果回调里叫 confirmButton，是同一个控件
    public TextView submitButton, confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_activity_active_code")), null);
        // On API 26 no orientation is requested at all. On other versions, 1002 asks for sensor
        // landscape, 1001 asks for portrait, and any other value leaves orientation unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (LeLanConfig.screen_orientation == 1002) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(view);
        LeLanLog.d("ActiveCodeActivity initView");
        codeEdit = findViewById(ResourceUtil.getId(context, "active_code_edit"));
        submitButton = findViewById(ResourceUtil.getId(context, "active_code_submit"));
        // Both names point to one TextView, so disabling one disables the other.
        confirmButton = submitButton;
        View backView = findViewById(ResourceUtil.getId(context, "active_code_back"));

        submitButton.setOnClickListener(new ActiveCodeSubmitClickListener(this));
        backView.setOnClickListener(new ActiveCodeBackToLoginClickListener(this));
    }
}
