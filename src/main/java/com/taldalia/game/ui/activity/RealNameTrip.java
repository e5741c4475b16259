/*
 * Tells a visitor without real-name data that the trial has run out or that recharging is blocked,
 * with the wording and buttons chosen by the is_pay extra. Without is_pay, it shows the trial
 * length highlighted and one button. With it, it shows a fixed recharge notice with cancel and
 * confirm buttons. Each button's listener receives the activity. startRealNameActivity carries the
 * pay parameters on to RealNameActivity in recharge mode. Back presses are ignored.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.RealNameTripCancelListener;
import com.taldalia.game.listeners.RealNameTripSubmitListener;
import com.taldalia.game.listeners.RealNameTripClickListener;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.log.LeLanLog;

/**
 * 未实名-充值页面
 */
public class RealNameTrip extends BaseActivity {
    public Context context = this;

    public Button cancelButton;
    public Button confirmButton;
    public Button confirmTwoButton;
    /**
     * Read from the is_pay extra, false when absent; chooses between the two layouts of buttons
     * and text.
     */
    public boolean isPay = false;//是否访客支付弹框
    public TextView durationText;
    /**
     * Pay parameters from the pay_payparams extra; null when absent, and then not forwarded.
     */
    public LeLanPayParams payParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife RealNameTrip onCreate");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_visitor_bingding"), null);

        // Same orientation rule as the other pages: skipped on API level 26, 1002 for landscape,
        // 1001 for portrait.
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            int screen_orientation = LeLanConfig.screen_orientation;//传过来的显示方向
            if (screen_orientation == 1002) {
                Log.e("RealNameTrip", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横屏
            } else if (screen_orientation == 1001) {
                Log.e("RealNameTrip", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
            }
        }
        setContentView(view);

        isPay = getIntent().getBooleanExtra("is_pay", false);
        payParams = (LeLanPayParams) getIntent().getSerializableExtra("pay_payparams");
        TextView title = (TextView) findViewById(ResourceUtil.getId(context, "title"));
        title.setText(getResources().getString(ResourceUtil.getStringId(context, "lelangf_real_name_trips")));
        LinearLayout goback = (LinearLayout) findViewById(ResourceUtil.getId(context, "goback"));
        // The title bar's back link is hidden, so this page offers no close link in its header.
        goback.setVisibility(View.GONE);

        durationText = (TextView) findViewById(ResourceUtil.getId(context, "exercise_show"));
        cancelButton = (Button) findViewById(ResourceUtil.getId(context, "real_name_trip_cancel"));
        cancelButton.setOnClickListener(new RealNameTripCancelListener(this));
        confirmButton = (Button) findViewById(ResourceUtil.getId(context, "real_name_trip_confirm"));
        confirmTwoButton = (Button) findViewById(ResourceUtil.getId(context, "real_name_trip_confirm_two"));
        if (!isPay) {
            String lelanVisitorDuration = LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorDuration();
            String authNameDuration = "您的游戏体验时长已达" + lelanVisitorDuration + "分钟，登记实名信息后可深度体验。";
            SpannableString spannableString = new SpannableString(authNameDuration);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f27048"));
            // The span runs from 10, the end of the fixed prefix, to 12 plus the duration's
            // length. It covers the digits and the two characters after them; with "60" it spans
            // 10 to 14.
            spannableString.setSpan(foregroundColorSpan, 10, 12 + lelanVisitorDuration.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            durationText.setText(spannableString);
            // Trial mode shows only confirmTwoButton; recharge mode below shows cancel and confirm
            // and hides it.
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            confirmTwoButton.setVisibility(View.VISIBLE);
        } else {
            durationText.setText("根据国家规定，未实名认证的账号不得进行充值，请及时登记实名信息。");
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmTwoButton.setVisibility(View.GONE);
        }

        // Listeners are attached to all three buttons in both modes; visibility alone decides
        // which can be pressed.
        confirmButton.setOnClickListener(new RealNameTripSubmitListener(this));

        confirmTwoButton.setOnClickListener(new RealNameTripClickListener(this));
    }

    /**
     * Opens RealNameActivity with openmode "pay" and with is_pay, isGameRealName and is_hint set,
     * adding payParams when present. Without login data or its inner data, nothing starts.
     */
    public static void startRealNameActivity(RealNameTrip realNameTrip) {
        LoginData loginData = LeLanSDK.getInstance().getLoginData();
        if (null == loginData || null == loginData.getData()) {
            return;
        }
        Intent intent = new Intent(realNameTrip, RealNameActivity.class);
        intent.putExtra("openmode", "pay");
        intent.putExtra("is_pay", true);//传过去是充值
        intent.putExtra("isGameRealName", true); //需要实名才显示
        intent.putExtra("is_hint", true);
        if (realNameTrip.payParams != null) {
            intent.putExtra("pay_payparams", realNameTrip.payParams);
        }
        realNameTrip.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * With no call to super, the back key leaves this page open.
     */
    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //触摸软键盘以外区域
    @Override
    public void gettouchlistenersuccess(Boolean touch) {
    }
}
