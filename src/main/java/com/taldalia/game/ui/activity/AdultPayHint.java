/*
 * Shows a pay hint screen whose text is the pay_msg extra, with one close control handed to
 * AdultPayHintCloseListener.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.AdultPayHintCloseListener;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.log.LeLanLog;

/**
 * 未成年人充值限制提示：PayUtils 成年支付检查返回 2212/2213/2215 时打开，显示服务器给的 pay_msg
 */
public class AdultPayHint extends BaseActivity {

    public Context context = this;
    public TextView payMsgText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife AdultPayHint onCreate");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Unlike ActiveCodeActivity, the layout name is used as is, without LayoutUtils
        // translation.
        View view = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_adult_pay_hint"), null);
        // API 26 skips the orientation request. On other versions, 1002 gives sensor landscape,
        // 1001 gives portrait, and other values request nothing.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (LeLanConfig.screen_orientation == 1002) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(view);

        payMsgText = findViewById(ResourceUtil.getId(context, "pay_msg"));
        // A missing extra gives null, which TextView shows as empty text.
        payMsgText.setText(getIntent().getStringExtra("pay_msg"));
        // The close view is looked up only to attach its listener; no field keeps it.
        findViewById(ResourceUtil.getId(context, "pay_hint_close")).setOnClickListener(new AdultPayHintCloseListener(this));
    }
}
