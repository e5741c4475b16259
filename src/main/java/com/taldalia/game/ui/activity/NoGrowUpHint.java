/*
 * Tells a minor that today's total play time is over the configured limit, and only lets them
 * leave the game. It reuses the hint layout of the no-entry screen, applies the LeLanConfig
 * orientation, and closes itself when the adult flag is "hidden" or the configured duration is 0.
 * Otherwise it writes the limit in minutes with the number highlighted. Both the help layout and
 * the exit text use NoGrowUpFinishAppListener, and back presses are swallowed.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.NoGrowUpFinishAppListener;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.log.LeLanLog;

/**
 * 防沉迷弹窗：今日累计游戏时间超长
 */
public class NoGrowUpHint extends BaseActivity {

    public Context activityContext = this;
    public TextView exerciseShowText;

    @Override
    public void gettouchlistenersuccess(Boolean istouchlistner) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty without calling super, so the back key cannot dismiss the notice.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife NoGrowUpHint onCreate");
        // 获取Inflater对象
        LayoutInflater layoutInflater = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 根据Layout布局文件，创建View对象
        View view = layoutInflater.inflate(ResourceUtil.getLayoutId(activityContext, "lelangf_activity_real_name_nogrowup_hint"), null);
        // Same orientation rule as the other screens: skipped on API 26, 1002 means sensor
        // landscape, 1001 means portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            int screen_orientation = LeLanConfig.screen_orientation;
            if (screen_orientation == 1002) {
                Log.e("NoGrowUpHint", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (screen_orientation == 1001) {
                Log.e("NoGrowUpHint", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(view);

        getIntent().getIntExtra("duration", 0);


        String adultFlag = LeLanSDK.getInstance().getLeLanInitInfo().getLelanAdult();
        // An adult flag of "hidden" closes the screen.
        if("hidden".equals(adultFlag)){
            finish();
        }
        exerciseShowText = findViewById(ResourceUtil.getId(activityContext, "exercise_show"));
        LinearLayout helpImageLayout = findViewById(ResourceUtil.getId(activityContext, "help_imageview_ll"));
        helpImageLayout.setOnClickListener(new NoGrowUpFinishAppListener(this));
        findViewById(ResourceUtil.getId(activityContext, "exit_confirm")).setOnClickListener(new NoGrowUpFinishAppListener(this));//与不可进入页共用布局的“退出游戏”


        int lelanNonage_duration = LeLanSDK.getInstance().getLeLanInitInfo().getLelanNonageDuration();
        // A duration of 0 closes the screen.
        if(lelanNonage_duration == 0){
            finish();
        }

        String baseStr = "您今日累计游戏时间已超过"
                + lelanNonage_duration
                + "分钟，根据健康游戏规则，您今日将无法体验游戏。请合理安排时间，劳逸结合。";
        SpannableString spannableString = new SpannableString(baseStr);
        // 高亮时长数字与“分钟”
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f27048")), 12, (14 + (String.valueOf(lelanNonage_duration)).length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        exerciseShowText.setText(spannableString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
