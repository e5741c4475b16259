/*
 * Tells a minor that play is only allowed in a set time window, and keeps them on this screen
 * until they exit or switch account. onCreate resolves the hint layout name through LayoutUtils,
 * applies the LeLanConfig orientation and reads the adult flag and the two curfew times from the
 * SDK's init info. It closes itself when the adult flag is "hidden" or either time is empty.
 * Otherwise it parses both times and writes a notice with the allowed window highlighted. The
 * confirm text goes to NoGrowUpExitClickListener and the help layout to
 * NoGrowUpSwitchAccountClickListener.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.NoGrowUpExitClickListener;
import com.taldalia.game.listeners.NoGrowUpSwitchAccountClickListener;
import com.taldalia.game.utils.DateUtil;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.TimeUtils;
import com.taldalia.game.utils.log.LeLanLog;

public class NoGrowUpCanNotEnter extends BaseActivity {

    public Context activityContext = this;
    public LinearLayout helpImageLayout = null;
    public TextView exerciseShowText;

    @Override
    public void gettouchlistenersuccess(Boolean istouchlistner) {

    }

    /**
     * Left empty without calling super, so the back key does not close this screen; the two wired
     * controls are the way out.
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
        int layoutId = ResourceUtil.getLayoutId(activityContext, LayoutUtils.getInstance().transGoldLayoutName(this, "lelangf_activity_real_name_nogrowup_hint"));
        // The same base layout name is used by NoGrowUpHint; here it first passes through
        // transGoldLayoutName, so the resolved layout can differ.
        View view = layoutInflater.inflate(layoutId, null);

        // Same orientation rule as the other screens: nothing on API 26, 1002 means sensor
        // landscape, 1001 means portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            int screen_orientation = LeLanConfig.screen_orientation;
            if (screen_orientation == 1002) {
                Log.e("NoGrowUpCanNotEnter", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (screen_orientation == 1001) {
                Log.e("NoGrowUpCanNotEnter", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(view);
        // An adult flag of "hidden" closes the screen.
        String adultFlag = LeLanSDK.getInstance().getLeLanInitInfo().getLelanAdult();
        if("hidden".equals(adultFlag)){
            finish();
        }
        exerciseShowText = findViewById(ResourceUtil.getId(activityContext, "exercise_show"));
        helpImageLayout = findViewById(ResourceUtil.getId(activityContext, "help_imageview_ll"));
        TextView confirm = findViewById(ResourceUtil.getId(activityContext, "exit_confirm"));
        confirm.setOnClickListener(new NoGrowUpExitClickListener(this));
        helpImageLayout.setOnClickListener(new NoGrowUpSwitchAccountClickListener(this));

        String startTimeStr = LeLanSDK.getInstance().getLeLanInitInfo().getLelanNonage_time_st();
        String endtimeeStr = LeLanSDK.getInstance().getLeLanInitInfo().getLelanNonage_time_end();
        // If either curfew time is empty, the screen is closed.
        if(TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endtimeeStr)){
            finish();
        }

        // Both strings must match "yyyy-MM-dd HH:mm:ss". Only the hour and minute of each reach
        // the text, through clockText, so the date part does not change the message.
        long startTime = DateUtil.getStringToDate(startTimeStr,"yyyy-MM-dd HH:mm:ss");
        long endTime = DateUtil.getStringToDate(endtimeeStr,"yyyy-MM-dd HH:mm:ss");

        // nonage_time_st..nonage_time_end is the curfew (LoginUtils keeps minors out inside it),
        // so play is allowed from its end to its start, e.g. st 21:00, end 20:00 gives 20时至21时.
        String baseStr = "亲爱的玩家，根据国家防沉迷通知的相关要求，您是未成年玩家，仅能在周五、周六、周日和法定节假日的"
                + clockText(endTime)
                + "至"
                + clockText(startTime)
                + "登录游戏，在上述时段之外无法进入游戏。\n\n请合理安排游戏时间，保障您的身心健康！";
        // The span runs from "仅能在" through the end of "登录游戏" (indexOf plus its 4 characters), so
        // the day list and the whole time range show in #f27048.
        SpannableString spannableString = new SpannableString(baseStr);
        // 高亮可登录时段
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f27048")), baseStr.indexOf("仅能在"), baseStr.indexOf("登录游戏") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        exerciseShowText.setText(spannableString);
    }


    /**
     * 时刻的显示："20时"，有分钟时 "20时30分"
     */
    private static String clockText(long timeMillis) {
        TimeUtils.HourMinute time = TimeUtils.getTime(timeMillis);
        // No zero padding is added, so 20:05 prints as "20时5分".
        return time.minute == 0 ? time.hour + "时" : time.hour + "时" + time.minute + "分";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
