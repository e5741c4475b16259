/*
 * Shows a screen telling the user how many real-name verification attempts remain, using the
 * "remain_time" int extra of the launching intent. The layout and view ids are looked up by name
 * through ResourceUtil. Orientation follows LeLanConfig.screen_orientation. Each of the two
 * listeners receives this activity, on the "connect_service" text and the "goback" layout.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.RealNameFailureCloseListener;
import com.taldalia.game.listeners.RealNameFailureDialogListener;
import com.taldalia.game.utils.ResourceUtil;

public class RealNameFailureActivity extends BaseActivity {

    /**
     * Set when the instance is constructed, so it already holds this activity when onCreate passes
     * it to ResourceUtil.
     */
    public Context context = this;
    public RelativeLayout backLayout;
    public TextView remainTimeTextView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceUtil.getLayoutId(context,"lelangf_real_name_failure"), null);
        // On API 26 no orientation is requested. Only codes 1002 (sensor landscape) and 1001
        // (portrait) change it. Any other value keeps the default.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("RealNameFailureActivity", "onCreate: "+"横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("RealNameFailureActivity", "onCreate: "+"竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(view);
        // Defaults to 0 when the intent carries no "remain_time" extra.
        int remainLoginTime = getIntent().getIntExtra("remain_time", 0);

        backLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "goback"));
        remainTimeTextView = (TextView)findViewById(ResourceUtil.getId(context, "show_remain_time"));

        SpannableString textNumber = new SpannableString("（还剩余" + remainLoginTime + "次认证机会）");
        // The prefix "（还剩余" is four characters, so range 4–5 colors the character at index 4. For
        // a count of 3 that is the "3".
        textNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6363")), 4,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainTimeTextView.setText(textNumber);

        ((TextView)findViewById(ResourceUtil.getId(context, "connect_service"))).setOnClickListener(new RealNameFailureDialogListener(this));
        backLayout.setOnClickListener(new RealNameFailureCloseListener(this));
    }
}
