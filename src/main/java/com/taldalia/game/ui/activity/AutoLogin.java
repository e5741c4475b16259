/*
 * Shows a quick-login page for the most recent cached account and, unless stopped, logs it in
 * automatically when a short countdown ends. onCreate picks the account from the app cache, or
 * else the local cache, and fills in the name and icon. It also reads init info and starts a
 * background thread that ticks the countdown and updates the switch-account label through
 * runOnUiThread. When the count drops below zero, the thread posts what=1 to handler, which
 * finishes the page and either opens MainLoginActivity or sends a token login with channel
 * parameters. Button and checkbox taps go to listener classes that receive this activity, and
 * setRunning lets outside code stop the loop.
 */
package com.taldalia.game.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.helpers.BuilderFlusher;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.listeners.AutoLoginAgreementClickListener;
import com.taldalia.game.listeners.AutoLoginCheckedListener;
import com.taldalia.game.listeners.AutoLoginConfirmClickListener;
import com.taldalia.game.listeners.AutoLoginPrivacyClickListener;
import com.taldalia.game.listeners.AutoLoginRememberClickListener;
import com.taldalia.game.listeners.AutoLoginSwitchAccountClickListener;
import com.taldalia.game.listeners.AutoLoginToggleListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ShowUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import java.util.HashMap;
import java.util.List;

public class AutoLogin extends BaseActivity {
    public RelativeLayout switchAccountButton;
    public RelativeLayout enterGameButton;
    public TextView switchAccountText;
    public TextView usernameText;
    public Activity activity = this;
    public ImageView iconView;
    public ImageView switchAccountImage;
    /**
     * Accounts from UserUtils.getAppAccountInfoCache; when choosing the account to show, its first
     * entry is preferred over localAccountCache.
     */
    public List<SelectPhone> accountCache;
    public List<SelectPhone> localAccountCache;
    /**
     * Loop flag for countdownTask; cleared by the task itself when time runs out, or from outside
     * through setRunning.
     */
    public boolean running = true;
    /**
     * Remaining time in milliseconds; the label shows it in whole seconds, so 1000 reads as (1).
     */
    public int countdown = 1000;
    /**
     * Read by handler when the countdown ends: false sends the user to MainLoginActivity instead
     * of logging in.
     */
    public Boolean autoLoginEnabled = true;
    public Boolean initResult;
    public String showName;
    /**
     * Token of the chosen cached account, or null when both caches are empty; copied into
     * LeLanConfig.login_token in onCreate and again at auto-login.
     */
    public String token;
    public CheckBox privacyCheckBox;
    public TextView userAgreementText;
    public TextView privacyAgreementText;
    /**
     * User-protocol value from init info, left null when init failed; onResume checks it.
     */
    public String userProtocol;

    //倒计时线程
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            try {
                running = true;
                while (running) {
                    // The sleep runs on the background thread started in onCreate, never on the UI
                    // thread. The label update below is posted back with runOnUiThread because
                    // views may only be touched on the UI thread.
                    Thread.sleep(1000);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (countdown >= 0) {
                                switchAccountText.setText(getResources().getString(ResourceUtil.getStringId(activity, "lelangf_switch_account")) + "(" + countdown / 1000 + ")");
                            }
                        }
                    });
                    // Starting from 1000, the first pass leaves 0 and the loop goes on. The second
                    // pass reaches -1000, clears running and posts what=1, so the timeout comes
                    // after two one-second sleeps.
                    countdown = countdown - 1000;
                    if (countdown < 0) {
                        running = false;
                        // 利用消息机制实现handleMessage方法
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };


    //handler处理倒计时完成事件
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 页面已被进入游戏、切换账号或返回关闭时，倒计时作废
            if (msg.what == 1 && !isFinishing()) {
                Log.e("AutomaticLoginDialog", "handleMessage: 倒计时完毕");
                if (activity != null && !activity.isFinishing()) {
                    // The page closes first in both branches; the next screen or the login request
                    // then runs with this activity as context.
                    finish();
                }
                if (!autoLoginEnabled) {
                    StartActivityUtil.activityJumpNotFinish(activity, MainLoginActivity.class);
                } else {
                    if (LeLanConfig.AUTO_FLAG) {
                        HashMap<String, String> params = new HashMap<>();
                        // Assignment inside the put: the cached token is written to
                        // LeLanConfig.login_token and also sent as the token parameter.
                        params.put("token", LeLanConfig.login_token = token);

                        // 渠道参数写入请求参数
                        StringBuilder builder = new StringBuilder();
                        int adChannelId = LeLanConfig.ad_channel_id;
                        // A configured id of 0 means none is set, so the value Util reads from the
                        // JSON is used instead; any other value is boxed and passed as is. The
                        // builder returned here feeds the channel_id step below.
                        StringBuilder channelBuilder = BuilderFlusher.appendAndReset(builder,
                                adChannelId == 0 ? Util.getADChannelIDFromJSON(activity)
                                : Integer.valueOf(adChannelId), "", params, "ad_channel_id");
                        int channelId = LeLanConfig.channel_id;
                        MapRecorder.appendAndStore(channelBuilder,
                                channelId == 0 ? Util.getChannelIdFromJSON(activity)
                                : Integer.valueOf(channelId), "", params, "channel_id");

                        // Sends login type 3 with the token and channel parameters; the result
                        // listener comes from LoginUtils.loginToListen for this activity.
                        LoginManager.loginWithType(activity, params, 3, LoginUtils.getInstance().loginToListen(activity, null, false, false));
                    } else {
                        // With AUTO_FLAG off nothing is sent, and only a log line is written after
                        // the page has already started finishing.
                        Log.e("AutomaticLoginDialog", "handleMessage: 切换账号");
                    }

                }

            }
        }
    };

    /**
     * Stops or keeps the countdown loop; returns the value it stored, as
     * MainLoginActivity.setCountingDown does.
     */
    public static boolean setRunning(AutoLogin login, boolean running) {
        // The loop reads the flag only at its top, so a pass already past that check still sleeps,
        // decrements and may post the timeout message.
        login.running = running;
        return running;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflate.inflate(ResourceUtil.getLayoutId(activity, "lelangf_activity_auto_login"), null);

        // No orientation is requested on API level 26, and values other than 1001 and 1002 leave
        // the orientation unchanged.
        if (Build.VERSION.SDK_INT != 26) {
            //1002 为横屏配置，1001 为竖屏配置
            if (LeLanConfig.screen_orientation == 1002) {
                //切换为横屏
                Log.e("AutomaticLoginDialog", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                //切换为竖屏
                Log.e("AutomaticLoginDialog", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(mView);

        UploadEventUtils.getInstance().uploadEvent(this, "showAutoLoginPage");

        UserUtils.getInstance().keepLoginData(activity);

        //获取控件
        switchAccountButton = findViewById(ResourceUtil.getId(activity, "switch_account_btn"));
        switchAccountText = findViewById(ResourceUtil.getId(activity, "switch_account_tv"));
        iconView = findViewById(ResourceUtil.getId(activity, "icon"));
        switchAccountImage = findViewById(ResourceUtil.getId(activity, "switch_account_image"));
        usernameText = findViewById(ResourceUtil.getId(activity, "automatic_login_username"));
        enterGameButton = findViewById(ResourceUtil.getId(activity, "enter_game"));

        //获取初始化信息
        initResult = LeLanSDK.getInstance().getLeLanInitInfo().isResult();


        accountCache = UserUtils.getInstance().getAppAccountInfoCache(activity);
        LinearLayout agreement_ll = (LinearLayout) findViewById(ResourceUtil.getId(activity, "agreement_ll"));

        try {
            // Wrapped so that a failing funnel report does not abort the rest of the page setup.
            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3100, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //本地缓存信息
        localAccountCache = UserUtils.getInstance().getLocalAccountInfoCache();
        SelectPhone selectPhone = null;
        // The app cache wins when it has entries, and the local cache is the fallback. If both are
        // null or empty, selectPhone, token and showName stay null and no icon is set.
        if (accountCache != null && accountCache.size() > 0) {
            selectPhone = accountCache.get(0);
            token = selectPhone.getToken();
            showName = selectPhone.getShow_name();
        } else if (localAccountCache != null && localAccountCache.size() > 0) {
            selectPhone = localAccountCache.get(0);
            token = selectPhone.getToken();
            showName = selectPhone.getShow_name();
        }


        if (selectPhone != null) {
            iconView.setBackgroundResource(ShowUtils.getInstance().showImgId(activity, selectPhone.getUser_type()));
        }
        // Set even when no account was found, in which case the shared token becomes null.
        LeLanConfig.login_token = token;
        // Only a successful init supplies userProtocol; otherwise it is null, which later triggers
        // the toast in onResume.
        if (initResult) {
            LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
            LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
            userProtocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
        } else {
            userProtocol = null;
        }


        if (!TextUtils.isEmpty(showName)) {
            usernameText.setText(showName);
        } else {
            // Fixed fallback text shown when the chosen account has no display name or no account
            // was found.
            usernameText.setText("yk1000000000");
        }


        Animation anim = AnimationUtils.loadAnimation(activity, ResourceUtil.getAnimId(activity, "lelangf_tip"));
        //使用LinearInterpolator实现平移、缩放、旋转三个方向的等速变化
        anim.setInterpolator(new LinearInterpolator());
        switchAccountImage.startAnimation(anim);

        //开启倒计时线程
        new Thread(countdownTask).start();

        // switchAccountText was assigned before the countdown thread started, which its UI updates
        // rely on; the thread keeps ticking while the listeners below are wired.
        switchAccountButton.setOnClickListener(new AutoLoginSwitchAccountClickListener(this));

        enterGameButton.setOnClickListener(new AutoLoginConfirmClickListener(this));


        // 勾选框
        privacyCheckBox = (CheckBox) findViewById(ResourceUtil.getId(this, "privacy_checkbox"));
        // Checked before the change listener is attached, so this initial state is not reported to
        // AutoLoginCheckedListener.
        privacyCheckBox.setChecked(true);
        privacyCheckBox.setOnCheckedChangeListener(new AutoLoginCheckedListener(this));
        TextView privacyCheckBoxText = (TextView) findViewById(ResourceUtil.getId(this, "privacy_checkbox_text"));
        privacyCheckBoxText.setOnClickListener(new AutoLoginToggleListener(this));
        RelativeLayout rl_click_check = (RelativeLayout) findViewById(ResourceUtil.getId(this, "rl_click_check"));
        rl_click_check.setOnClickListener(new AutoLoginRememberClickListener(this));

        //用户服务协议
        this.userAgreementText = findViewById(ResourceUtil.getId(this, "sms_useragreement_text"));
        //隐私政策
        this.privacyAgreementText = findViewById(ResourceUtil.getId(this, "sms_priveagreement_text"));

        userAgreementText.setOnClickListener(new AutoLoginAgreementClickListener(this));
        privacyAgreementText.setOnClickListener(new AutoLoginPrivacyClickListener(this));

    }


    @Override
    public void onResume() {
        super.onResume();

        try {
            // The toast appears whenever userProtocol is null or empty, which includes every
            // resume after a failed init; any exception here is caught and ignored, so onResume
            // never fails on it.
            if (!TextUtils.isEmpty(userProtocol)) {
                if ("display".equals(userProtocol)) {

                }
            } else {
                ToastUtil.showInfo(activity, LanguageUtil.showString(activity, "lelangf_server_exception_over"));
            }
        } catch (Exception e) {

        }
    }
}
