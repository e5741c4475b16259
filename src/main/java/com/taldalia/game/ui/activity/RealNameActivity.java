/*
 * Shows the real-name verification dialog and handles the result of the verification request.
 * onCreate inflates the layout and picks the orientation, and initview reads the intent extras,
 * binds the views and hands this activity to the listener objects for focus, typing, clearing,
 * closing and submitting. Verification replies arrive in authListener. On an expired token it asks
 * for a new one, and refreshTokenListener stores that token and re-sends the query with cardId and
 * cardName to authListener. The public fields are the shared state that the listeners constructed
 * with this activity can reach.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.AuthenticationListener;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.listeners.RealNameClearClickListener;
import com.taldalia.game.listeners.RealNameClearListener;
import com.taldalia.game.listeners.RealNameFocusChangeListener;
import com.taldalia.game.listeners.RealNameIdFocusListener;
import com.taldalia.game.listeners.RealNameIdWatcher;
import com.taldalia.game.listeners.RealNameNameWatcher;
import com.taldalia.game.listeners.RealNameSubmitListener;
import com.taldalia.game.listeners.RealNameCloseListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.PayUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SDKTimesUtils;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class RealNameActivity extends BaseActivity {
    private Button btnaffirm, btngetsmscode;
    public EditText nameEditText, identityNumberEditText;
    /**
     * The activity is its own Context, so toasts, strings and resource ids are all resolved
     * against it.
     */
    public Context context = this;
    public String cardName;
    public String cardId;
    public String token;
    private static final String TAG = "RealNameActivity";
    public ImageView nameDeleteImage, identityDeleteImage;
    public String openMode;
    public String cardAuthName;
    /**
     * Filled in initview from the init info; when it is false, the three policy fields below are
     * cleared to null.
     */
    private Boolean result;
    public String authName;
    public String authPay;
    private RelativeLayout closeLayout;
    public boolean isHint;//is_hint：提示进入，关闭即可
    private boolean isPay;//is_pay：从充值进入
    private LeLanPayParams payParams;//pay_payparams：认证后继续的充值

    /**
     * 初始化实名认证接口回调
     */
    public AuthenticationListener authListener = new AuthenticationListener() {
        // A null info counts as a failed request and ends in the same network-error toast as a
        // transport error.
        @Override
        public void getauthenticationsuccess(AuthenticationInfo authenticationInfo) {
            if (authenticationInfo == null) {//请求失败
                getauthenticationerror();
                return;
            }
            // Only code 0 closes the dialog; 2210 and 1003 are handled specially, and any other
            // code keeps the dialog open with the server message.
            int code = authenticationInfo.getCode();
            String msg = authenticationInfo.getMessage();
            if (code == 0) {
                ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_bind_real_name_success"));
                // Marks the session as verified globally before any follow-up screen runs.
                LeLanConfig.is_real = true;
                SDKTimesUtils.getInstance().uploadingSDKTime();
                // When data is null, IS_GROW_UP keeps its previous value. Example: age 17 sets it
                // false and, if the adult setting is "display", calls getSDKTimes with "2". Age 18
                // sets it true.
                if (authenticationInfo.getData() != null) {//年龄限制
                    if (authenticationInfo.getData().getAge() < 18) {
                        LeLanConfig.IS_GROW_UP = false;
                        if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanAdult())) {
                            SDKTimesUtils.getInstance().getSDKTimes(RealNameActivity.this, "2");
                        }
                    } else {
                        LeLanConfig.IS_GROW_UP = true;
                    }
                }
                GeneralUtils.sendMessageToCallback(12, authenticationInfo); //认证完成
                // Comes from the launching intent; when true, other SDK activities except
                // ForumActivity are closed too.
                boolean isGameRealName = getIntent().getBooleanExtra("isGameRealName", false);
                if (isGameRealName) {
                    //游戏需要实名才给的弹框（如 RealNameTrip）一并关闭
                    ActivityUtil.getInstance().finishAllActivityExcept(ForumActivity.class);
                }
                // Continuing a pending payment takes precedence; the announcement opens only when
                // there is no payment to continue, the dialog was not opened for a game
                // requirement, the notice setting is "display" and the notice-day check passes.
                if (isPay && payParams != null) {
                    //认证后继续充值
                    PayUtils.getInstance().pay(LeLanSDK.getInstance().getContext(), payParams);
                } else if (!isGameRealName && (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display")) &&
                        SharedPreferencesUtils.isNoticeDay(context)) {
                    Intent intent = new Intent(RealNameActivity.this, AnnouncementActivity.class);
                    startActivity(intent);
                }
                // Runs on every success path, whether or not a payment or announcement was
                // started.
                finish();
            } else if (code == 2210) {//验证次数限制
                // With data, the failure screen is opened with the remaining count as remain_time;
                // without it, only the message is shown. Either way this dialog stays open.
                if (authenticationInfo.getData() != null) {
                    Intent intent = new Intent(RealNameActivity.this, RealNameFailureActivity.class);
                    intent.putExtra("remain_time", authenticationInfo.getData().getSurplus_cnt());
                    startActivity(intent);
                } else {
                    ToastUtil.showInfo(context, msg);
                }
            } else if (code == 1003) {//token 过期，刷新后重发
                // Refreshes from the current token field. A successful refresh re-sends the query
                // to this same listener, so another 1003 starts another refresh.
                Map<String, String> tokenmap = new HashMap<>();
                tokenmap.put("token", token);
                LoginManager.fetchNewToken(tokenmap, refreshTokenListener);
            } else {
                // Any unhandled code is forwarded to the host callback and shown as a toast; the
                // user can correct the input and submit again.
                GeneralUtils.sendMessageToCallback(13, authenticationInfo);
                ToastUtil.showInfo(context, msg);
            }
        }
        @Override
        public void getauthenticationerror() {
            ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_net_request_error"));
        }
    };
    /**
     * Used only by the 1003 branch of authListener.
     */
    private RefreshTokenListener refreshTokenListener = new RefreshTokenListener() {
        @Override
        public void getnewtokensuccess(RefreshToken refreshToken) {
            if (refreshToken == null) {//请求失败
                getnewtokenerror();
                return;
            }
            int code = refreshToken.getCode();
            String msg = refreshToken.getMessage();
            if (code == 0) {
                RefreshToken.DataBean data = refreshToken.getData();
                String newtoken = data.getToken();
                //新 token 写回账号缓存和登录状态
                UserUtils.getInstance().updateUserToken(RealNameActivity.this, LeLanConfig.login_token, newtoken);
                LeLanConfig.login_token = newtoken;
                // Keeps the field current, so a later expiry refreshes from the new token, not the
                // stale one.
                token = newtoken;
                Map<String, String> authenticationmap = new HashMap<>();
                authenticationmap.put("card_id", cardId);
                authenticationmap.put("card_name", cardName);
                authenticationmap.put("token", newtoken);
                // Re-sends whatever cardId and cardName hold at this moment.
                LoginManager.queryAuthentication(authenticationmap, authListener);
            } else {
                ToastUtil.showInfo(context, msg);
            }
        }

        @Override
        public void getnewtokenerror() {
            ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_net_request_error"));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it becomes the whole content view below.
        View realnamedialog = inflater.inflate(ResourceUtil.getLayoutId(context, "realnamedialog"), null);
        // 1002 requests landscape and 1001 portrait; any other value leaves the orientation
        // unchanged.
        if (LeLanConfig.screen_orientation == 1002) {
            Log.e(TAG, "onCreate: 横屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (LeLanConfig.screen_orientation == 1001) {
            Log.e(TAG, "onCreate: 竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(realnamedialog);
        // Must follow setContentView, because initview looks its views up with findViewById.
        initview();
    }

    @Override
    public void gettouchlistenersuccess(Boolean aBoolean) {
        nameEditText.clearFocus();
        nameDeleteImage.setVisibility(View.GONE);
        identityNumberEditText.clearFocus();
        identityDeleteImage.setVisibility(View.GONE);
    }

    /**
     * 初始化控件
     */
    private void initview() {
        getIntent();
        // openMode is only overwritten when the extra exists; otherwise it stays null.
        if (getIntent().getStringExtra("openmode") != null) {
            openMode = getIntent().getStringExtra("openmode");
        }
        isPay = getIntent().getBooleanExtra("is_pay", false);
        isHint = getIntent().getBooleanExtra("is_hint", false);
        // May be null, in which case a successful verification does not resume payment even when
        // is_pay is true.
        payParams = (LeLanPayParams) getIntent().getSerializableExtra("pay_payparams");
        nameEditText = (EditText) findViewById(ResourceUtil.getId(context, "realname_ed"));
        identityNumberEditText = (EditText) findViewById(ResourceUtil.getId(context, "identitynumber_ed"));
        btnaffirm = (Button) findViewById(ResourceUtil.getId(context, "affirm"));
        nameDeleteImage = (ImageView) findViewById(ResourceUtil.getId(context, "realname_namedelete"));
        identityDeleteImage = (ImageView) findViewById(ResourceUtil.getId(context, "realname_identitynumberdelete"));
        closeLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "realname_close_rl"));//关闭

        //已配置的策略
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        // A false result leaves all three policy fields null, so the listeners see no configured
        // policy.
        if (result) {
            authName = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();//hard medium gentle
            cardAuthName = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
            authPay = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthPay();
        } else {
            authName = null;
            cardAuthName = null;
            authPay = null;
        }

        //监听两个EditText的焦点事件和输入
        nameEditText.setOnFocusChangeListener(new RealNameFocusChangeListener(this));
        // Each listener gets the activity itself, so it can reach these public fields and views.
        identityNumberEditText.setOnFocusChangeListener(new RealNameIdFocusListener(this));
        nameEditText.addTextChangedListener(new RealNameNameWatcher(this));
        identityNumberEditText.addTextChangedListener(new RealNameIdWatcher(this));
        //监听两个删除按钮事件
        nameDeleteImage.setOnClickListener(new RealNameClearListener(this));
        identityDeleteImage.setOnClickListener(new RealNameClearClickListener(this));

        // Copied once at start-up; only the token refresh path changes it afterwards.
        token = LeLanConfig.login_token;


        // 关闭：按 cardAuthName / openMode / authName / authPay 决定
        closeLayout.setOnClickListener(new RealNameCloseListener(this));

        //提交按钮
        btnaffirm.setOnClickListener(new RealNameSubmitListener(this));
    }

    /**
     * 监听物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so the close policy alone decides what back
        // does; every other key gets the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //与关闭按钮同一策略
            new RealNameCloseListener(this).onClick(closeLayout);
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
