/*
 * Shows the real-name prompt for a visitor account and takes a name and ID number. onResume
 * decides, from SDK init values and the launching intent, whether the page stays open. It then
 * writes the trial-time notice with the numbers coloured and wires the two input fields and their
 * clear icons to listener objects that each receive the activity. Submission results arrive in
 * authenticationListener. On success it records the verified state and adult flag in LeLanConfig,
 * notifies the game callback and closes the page. On code 1003 it refreshes the token and repeats
 * the query through the same listener.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.listeners.RealNameHintClickListener;
import com.taldalia.game.listeners.RealNameHintFocusListener;
import com.taldalia.game.listeners.RealNameInputWatcher;
import com.taldalia.game.listeners.RealNameHintIdNumberFocusListener;
import com.taldalia.game.listeners.RealNameHintTextWatcher;
import com.taldalia.game.listeners.RealNameHintClearClickListener;
import com.taldalia.game.listeners.RealNameHintClearSecondClickListener;
import com.taldalia.game.listeners.RealNameHintSubmitListener;
import com.taldalia.game.listener.AuthenticationListener;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.RefreshTokenUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SDKTimesUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;

/**
 * 实名认证
 */
public class RealNameHint extends BaseActivity {
    /**
     * Points at this activity; used for layout inflation, resource lookups and toasts.
     */
    public Context context = this;

    /**
     * Clear icons for the two fields; gettouchlistenersuccess hides both.
     */
    public ImageView nameDeleteIcon;
    public ImageView idNumberDeleteIcon;
    public EditText nameEdit;
    public EditText idNumberEdit;
    /**
     * Copied from LeLanConfig.login_token on every onResume.
     */
    public String loginToken;
    public TextView affirmButton;
    /**
     * cardId and cardName are sent again, as they stand, when a 1003 result triggers a token
     * refresh and a second query.
     */
    public String cardId;
    public String cardName;
    public TextView exerciseShow;
    /**
     * Minutes left, from the intent's duration extra with a default of 0; 0 selects the used-up
     * wording.
     */
    public int remainingMinutes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife RealNameHint onCreate");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_real_name_hint"), null);

        // Orientation is set only when the device is not on API level 26 (VERSION_CODES.O). A
        // value of 1002 requests sensor landscape, 1001 requests portrait, and any other value
        // leaves orientation untouched.
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            int screen_orientation = LeLanConfig.screen_orientation;//传过来的显示方向
            if (screen_orientation == 1002) {
                Log.e("RealNameHint", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横屏
            } else if (screen_orientation == 1001) {
                Log.e("RealNameHint", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
            }
        }

        // Views are looked up in onResume, which runs after this, so the layout has to be set here
        // first.
        setContentView(view);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume and the result listener read the duration and
        // isGameRealName extras of the newest launch rather than the first.
        setIntent(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no call to super, the back key leaves this page open.
     */
    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @Override
    public void onResume() {
        // onResume runs on every return to the foreground, so these checks and the notice text are
        // redone each time, for example after RealNameFailureActivity closes.
        super.onResume();
        //获取初始化值
        if (LeLanConfig.is_real) {
            // finish() only schedules the close; the method keeps running, so the views below are
            // still looked up and wired.
            finish();
        }
        // Visitor trial length in minutes, as a string. Empty or "0" closes the page in the else
        // branches below; any other value must parse as an int.
        String string = LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorDuration();

        if (!TextUtils.isEmpty(string)) {
            if (!"0".equals(string)) {
                int parseInt = Integer.parseInt(string);
                remainingMinutes = getIntent().getIntExtra("duration", 0);
                // Expected remaining minutes are the visitor duration minus the auth-name
                // duration, with an empty auth-name duration counted as 0. For example, 60 and 30
                // give 30.
                int isConfigTour = parseInt - Integer.parseInt(TextUtils.isEmpty(LeLanSDK.getInstance().getLeLanInitInfo().getLelanAuthNameDuration()) ? "0" : LeLanSDK.getInstance().getLeLanInitInfo().getLelanAuthNameDuration());
                // A negative difference is clamped to 0, so an auth-name duration longer than the
                // visitor duration never yields a negative figure.
                if (isConfigTour < 0) {
                    isConfigTour = 0;
                }
                // The page stays only when the passed duration matches that figure or is 0. With
                // 30 expected, a duration of 30 or 0 keeps it open and 20 closes it.
                if (isConfigTour != remainingMinutes && remainingMinutes != 0) {
                    finish();
                }
                // A visitor flag of "hidden" closes the page whatever the durations are.
                if ("hidden".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitor())) { //"hidden" 表示隐藏
                    finish();
                }

                exerciseShow = (TextView) findViewById(ResourceUtil.getId(context, "exercise_show"));
                TextView title = (TextView) findViewById(ResourceUtil.getId(context, "title"));
                title.setText(getResources().getString(ResourceUtil.getStringId(context, "lelangf_real_name")));
                LinearLayout goback = (LinearLayout) findViewById(ResourceUtil.getId(context, "goback"));
                goback.setOnClickListener(new RealNameHintClickListener(this));
                //显示未登记实名信息前体验时长
                String authNameDuration = "根据国家相关规定，未提交实名信息仅有" + string + "分钟游戏体验时间，当前剩余体验时间为" + remainingMinutes + "分钟；认证实名信息后可深度体验游戏。";
                SpannableString spannableString = new SpannableString(authNameDuration);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f27048"));
                // Offset 18 is the length of the fixed text before the duration, so the span
                // colours only the duration digits; with "60" it covers indices 18 to 20.
                spannableString.setSpan(foregroundColorSpan, 18, 18 + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A remaining time of 0 swaps in the used-up wording, built from the init string
                // rather than the parsed int.
                if (remainingMinutes == 0) {
                    String authNameDurationSpannable1 = BuilderFactory.newBuilder("您的游戏体验时长已达")
                            .append(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorDuration())
                            .append("分钟，认证实名信息后可深度体验游戏，享受健康游戏生活。").toString();

                    SpannableString spannableString1 = new SpannableString(authNameDurationSpannable1);
                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#f27048"));
                    // The fixed prefix before the duration is 10 characters long, so only the
                    // duration digits are coloured.
                    spannableString1.setSpan(foregroundColorSpan1, 10, 10 + LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorDuration().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    exerciseShow.setText(spannableString1);
                } else {
                    ForegroundColorSpan remainingSpan = new ForegroundColorSpan(Color.parseColor("#f27048"));
                    // After the duration come 18 more fixed characters, so the remaining minutes
                    // start at 36 plus the duration's length. With "60" and 25 remaining, the span
                    // runs from 38 to 40.
                    int start = 36 + string.length();
                    int end = start + String.valueOf(remainingMinutes).length();
                    spannableString.setSpan(remainingSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    exerciseShow.setText(spannableString);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

        if (getIntent().getStringExtra("openmode") != null) {
            String openmode = getIntent().getStringExtra("openmode");
        }
        boolean isHint = getIntent().getBooleanExtra("is_hint", false);

        nameDeleteIcon = (ImageView) findViewById(ResourceUtil.getId(context, "realname_namedelete"));
        idNumberDeleteIcon = (ImageView) findViewById(ResourceUtil.getId(context, "realname_identitynumberdelete"));
        nameEdit = (EditText) findViewById(ResourceUtil.getId(context, "realname_ed"));
        idNumberEdit = (EditText) findViewById(ResourceUtil.getId(context, "identitynumber_ed"));
        affirmButton = (TextView) findViewById(ResourceUtil.getId(context, "affirm"));
        if (Boolean.valueOf(LeLanSDK.getInstance().getLeLanInitInfo().isResult())) {
            String cardauth_name = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();//实名认证
            String cardauth_pay = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
            String sdk_isrealnameforce = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthPay();
        }

        // Each listener is built with this activity; the views and card fields it may use are
        // public.
        nameEdit.setOnFocusChangeListener(new RealNameHintFocusListener(this));
        nameEdit.addTextChangedListener(new RealNameInputWatcher(this));

        idNumberEdit.setOnFocusChangeListener(new RealNameHintIdNumberFocusListener(this));
        idNumberEdit.addTextChangedListener(new RealNameHintTextWatcher(this));

        nameDeleteIcon.setOnClickListener(new RealNameHintClearClickListener(this));
        idNumberDeleteIcon.setOnClickListener(new RealNameHintClearSecondClickListener(this));

        loginToken = LeLanConfig.login_token;

        boolean isGameRealName = getIntent().getBooleanExtra("isGameRealName", false);
        // The submit button's listener also receives the activity; results come back through
        // authenticationListener below.
        affirmButton.setOnClickListener(new RealNameHintSubmitListener(this)); //确定点击

    }

    /**
     * Passed to LoginManager.queryAuthentication, including for the retry after a token refresh,
     * so every result path ends here.
     */
    public AuthenticationListener authenticationListener = new AuthenticationListener() {
        @Override
        public void getauthenticationsuccess(final AuthenticationInfo info) {
            // A null info is handled exactly like a request error.
            if (info == null) {//请求失败：LoginManager 交回 null
                getauthenticationerror();
                return;
            }
            // Makes the submit button clickable again for any non-null result, so a failed attempt
            // can be retried.
            affirmButton.setClickable(true);
            int code = info.getCode();
            String message = info.getMessage();
            if (code == 0) {
                SDKTimesUtils.getInstance().uploadingSDKTime();
                ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_bind_real_name_success"));
                // Setting is_real makes any later onResume of this page close it at once.
                LeLanConfig.is_real = true;
                if (info.getData() != null) {//年龄限制
                    int age = info.getData().getAge();
                    // Under 18 clears IS_GROW_UP and, when the init adult flag is "display", calls
                    // getSDKTimes with "2"; 18 or above sets it. With no data the flag is left
                    // unchanged.
                    if (age < 18) {
                        LeLanConfig.IS_GROW_UP = false;
                        if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanAdult())) {
                            SDKTimesUtils.getInstance().getSDKTimes(RealNameHint.this, "2");
                        }
                    } else {
                        LeLanConfig.IS_GROW_UP = true;
                    }
                }

                // Callback code 12 passes the successful info to the game; results other than 0,
                // 2210 and 1003 use 13.
                GeneralUtils.sendMessageToCallback(12, info); //认证完成
                boolean isGameRealName = getIntent().getBooleanExtra("isGameRealName", false);
                // When launched with isGameRealName, every activity except ForumActivity is
                // finished; otherwise the birthday info of the current login data is reported.
                if (isGameRealName) {
                    //游戏需要实名才给的弹框
                    ActivityUtil.getInstance().finishAllActivityExcept(ForumActivity.class);
                } else {
                    LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                }
                // Runs for every code-0 result, after the branch above.
                finish();//已实名，提示页关闭（返回键被禁用，不关则停在此页）
            } else if (code == 2210) {//验证次数限制
                // Code 2210 with data opens RealNameFailureActivity, passing the surplus count as
                // remain_time. Without data, the server message is shown instead. This page stays
                // open in both cases.
                if (info.getData() != null) {
                    Intent intent = new Intent(RealNameHint.this, RealNameFailureActivity.class);
                    intent.putExtra("remain_time", info.getData().getSurplus_cnt());
                    startActivity(intent);
                } else {
                    ToastUtil.showInfo(context, message);
                }
            } else if (code == 1003) {
                // Code 1003 refreshes the token and repeats the query with the new token and this
                // same listener, so the retried result lands back in this method.
                RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshListener() {
                    @Override
                    public void onRefreshSuccess(String newToken) {
                        LeLanLog.d("RealNameActivity refreshTokenListener success");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("card_id", cardId);
                        map.put("card_name", cardName);
                        map.put("token", newToken);
                        LoginManager.queryAuthentication(map, authenticationListener);


                    }

                    @Override
                    public void onRefreshFailure(int code, String message) {
                        // A failed refresh only shows its message; the button was already made
                        // clickable above.
                        ToastUtil.showInfo(context, "message=" + message);
                    }
                });
            } else {
                // Any other code reports 13 to the callback, logs the info and shows the server
                // message.
                GeneralUtils.sendMessageToCallback(13, info);
                LeLanLog.d("RealNameActivity error" + info.toString());
                ToastUtil.showInfo(context, message);
            }
        }

        @Override
        public void getauthenticationerror() {
            // Also reached for a null info. It re-enables the button and shows the network-error
            // text.
            affirmButton.setClickable(true);
            ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_net_request_error"));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void gettouchlistenersuccess(Boolean aBoolean) {
        // Drops focus from both fields and hides both clear icons, whatever the Boolean argument
        // is.
        nameEdit.clearFocus();
        nameDeleteIcon.setVisibility(View.GONE);

        idNumberEdit.clearFocus();
        idNumberDeleteIcon.setVisibility(View.GONE);
    }

}
