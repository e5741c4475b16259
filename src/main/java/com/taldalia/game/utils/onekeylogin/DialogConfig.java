/*
 * Builds the dialog-style one-tap phone-number login or binding page on top of the auth library's
 * PhoneNumberAuthHelper. configAuthPage first installs a click listener for the page's event
 * codes, then registers a custom title-bar layout and a custom cancel layout for the agreement
 * confirmation dialog, and finally builds one AuthUIConfig whose offsets and sizes derive from the
 * screen dimensions. The inherited showPhoneBinding flag switches texts, visible controls and
 * navigation targets between login and binding. The "agree_protocol" preference links the parts:
 * the checkbox and switch events write it, and the portrait config reads it back as the initial
 * checkbox state.
 */
package com.taldalia.game.utils.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.nirvana.tools.core.AppUtils;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.ui.activity.PrivacyProtocolActivity;
import com.taldalia.game.ui.activity.QRActivity;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.ui.activity.UseragreementActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.CheckDeviceUtils;
import com.taldalia.game.utils.DensityUtil;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SDKTimesUtils;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.StBarUtil;
import com.taldalia.game.utils.StatusBarUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.view.BottomRelativeLayout;
import com.taldalia.game.view.MainTextShowLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog variant of BaseUIConfig; it keeps no state of its own beyond the cancel-layout id and the
 * package name, and all work happens inside configAuthPage using the base-class helper, activity,
 * context and screen-size fields.
 */
public class DialogConfig extends BaseUIConfig {

    public static final String TAG = DialogConfig.class.getName();

    /**
     * Holds the resource id of the cancel layout for the agreement confirmation dialog;
     * configAuthPage overwrites the initial 1 with the landscape layout when the orientation
     * setting is 1002 and with the portrait layout otherwise, before the second xml config is
     * built from it.
     */
    private int secondaryDialogLayoutId = 1;
    private final String mPackageName;

    /**
     * Forwards activity, helper and the binding flag to the base class, which provides
     * mAuthHelper, mActivity, mContext and showPhoneBinding used throughout configAuthPage.
     */
    public DialogConfig(Activity activity, PhoneNumberAuthHelper authService, boolean showPhoneBinding) {
        super(activity, authService, showPhoneBinding);
        // Passed only to the portrait config together with the "com.taldalia.web" protocol action.
        mPackageName = AppUtils.getPackageName(activity);
    }

    /**
     * Configures the whole auth page in a fixed order: click listener, custom title-bar layout,
     * cancel layout for the confirmation dialog, then the AuthUIConfig. The orientation chosen
     * early feeds both the cancel layout id and the layout math, so those steps must stay ahead of
     * the builder calls.
     */
    @Override
    public void configAuthPage() {
        //设置授权页点击事件监听
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {

            // Called by the auth library with an event code and an optional JSON payload; codes
            // not listed in the switch are ignored.
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // jsonObject stays null when the payload is empty and becomes an empty object when
                // it fails to parse, so the opt* lookups below return their defaults only in the
                // parse-failure case.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException exception) {
                    jsonObject = new JSONObject();
                }
                // Per the log messages: 700000 is the default back button, 700001 the default
                // switch-to-other-login link, 700003 a checkbox change, 700004 and 700009
                // agreement-link taps, 700006 the login tap that raised the confirmation dialog.
                switch (code) {
                    // Back closes the auth page, hides its loading indicator and also finishes the
                    // host activity, so the caller returns to whatever lies beneath it.
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        mAuthHelper.quitLoginPage();
                        mAuthHelper.hideLoginLoading();
                        mActivity.finish();
                        break;
                    // Leaving for another login method first records consent when the protocol
                    // checkbox is configured as hidden, since the user never sees a checkbox to
                    // tick on the next screen.
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        //一键登录页面，点击跳转到其他登录方式的事件监听

                        try {
                            // Any exception from reading the init info, such as a missing init
                            // object, is swallowed so the navigation below still runs.
                            if ("hidden".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol())) {
                                SharedPreferencesUtils.setParam(mContext, "agree_protocol", true);
                            }
                        } catch (Exception ignored) {
                        }

                        // In binding mode the user goes to the manual binding screen marked as
                        // "other_binding"; otherwise an analytics event is sent and the SMS screen
                        // opens limited to phone login.
                        if (showPhoneBinding) {
                            Intent intent = new Intent(mActivity, PhoneBinding.class);
                            intent.putExtra("other_binding", true);
                            mActivity.startActivity(intent);
                        } else {
                            UploadEventUtils.getInstance().uploadEvent(mContext, "quickLoginChange");
                            Intent intent = new Intent(mActivity, SMSRegister.class);
                            intent.putExtra("only_phone_login", true);
                            mActivity.startActivity(intent);
                        }

                        // The new activity is started before the auth page is closed, so the user
                        // is not left without a screen in between.
                        mAuthHelper.hideLoginLoading();
                        mAuthHelper.quitLoginPage();

                        break;
                    // Mirrors the checkbox into the "agree_protocol" preference; the portrait
                    // config reads this value as its initial checkbox state the next time
                    // configAuthPage runs. An analytics event is sent only on ticking.
                    case "700003":
                        Log.e(TAG, BuilderFactory.newBuilder("checkbox状态变为").append(jsonObject.optBoolean("isChecked")).toString());
                        if (jsonObject.optBoolean("isChecked")) {
                            UploadEventUtils.getInstance().uploadEvent(mContext, "quickLoginCheck");
                            SharedPreferencesUtils.setParam(mContext, "agree_protocol", true);
                        } else {
                            SharedPreferencesUtils.setParam(mContext, "agree_protocol", false);
                        }
                        break;
                    // Only the two agreement names set on the config open local screens; any other
                    // name, such as the carrier's own agreement, has no handler here.
                    case "700004":
                        Log.e(TAG, BuilderFactory.newBuilder("点击协议1，name: ").append(jsonObject.optString("name")).append(", url: ").append(jsonObject.optString("url")).toString());
                        if ("《用户协议》".equals(jsonObject.optString("name"))) {
                            mActivity.startActivity(new Intent(mActivity, UseragreementActivity.class));
                        }
                        if ("《隐私政策》".equals(jsonObject.optString("name"))) {
                            mActivity.startActivity(new Intent(mActivity, PrivacyProtocolActivity.class));
                        }

                        break;
                    // Only logged; the confirmation dialog itself is shown by the library because
                    // setPrivacyAlertIsNeedShow is enabled.
                    case "700006":
                        LeLanLog.d("点击授权页一键登录按钮拉起了授权页协议二次弹窗");
                        break;
                    // Same mapping as 700004, for agreement links tapped inside the confirmation
                    // dialog rather than on the main page.
                    case "700009":
                        Log.e(TAG, BuilderFactory.newBuilder("点击协议2，name: ").append(jsonObject.optString("name")).append(", url: ").append(jsonObject.optString("url")).toString());
                        if ("《用户协议》".equals(jsonObject.optString("name"))) {
                            mActivity.startActivity(new Intent(mActivity, UseragreementActivity.class));
                        }
                        if ("《隐私政策》".equals(jsonObject.optString("name"))) {
                            mActivity.startActivity(new Intent(mActivity, PrivacyProtocolActivity.class));
                        }

                        break;

                }
            }
        });

        //移除页面配置
        mAuthHelper.removeAuthRegisterXmlConfig();

        // Fixed orientation requested from the auth page; chosen with the cancel layout and later
        // passed to updateScreenSize and setScreenOrientation.
        int screenOrientation;

        // 1002 为横屏
        if (LeLanConfig.screen_orientation == 1002) {
            // Orientation 1002 picks the landscape cancel layout and sensor landscape; any other
            // value, including 1001, picks the portrait pair.
            secondaryDialogLayoutId = ResourceUtil.getLayoutId(mContext, "lelangf_dialog_one_key_land_cancel");
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            secondaryDialogLayoutId = ResourceUtil.getLayoutId(mContext, "lelangf_dialog_one_key_port_cancel");
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        // Android 8.0 上改用 SCREEN_ORIENTATION_BEHIND
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // On API 26 the orientation is replaced by BEHIND, which makes the auth page follow
            // the orientation of the activity below it instead of forcing one.
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Called before mScreenWidthDp and mScreenHeightDp are read, so the sizes below match the
        // orientation just chosen.
        updateScreenSize(screenOrientation);
        // 根据sdk提供的UI配置方法和参数配置授权页面
        int logBtnWidth = (int) (mScreenWidthDp * 0.8f);
        // The cast applies before the integer division: a 640 dp tall portrait screen gives
        // (int)416.0 = 416, then 416 / 10 = 41, and the button height becomes (int)(41 * 1.4) =
        // 57.
        int numberOffsetY = (int) (mScreenHeightDp * 0.65f) / 10;
        int logBtnHeight = (int) (numberOffsetY * 1.4);

        // In landscape the vertical unit comes from the button width instead: a 780 dp wide screen
        // gives logBtnWidth 624, numberOffsetY 62 and logBtnHeight 124.
        if (LeLanConfig.screen_orientation == 1002) {
            numberOffsetY = logBtnWidth / 10;
            logBtnHeight = numberOffsetY * 2;
        }
        // Base offset for the login button, two and a half units down: 41 * 5 / 2 = 102 in the
        // portrait example, 155 in the landscape one.
        int logBtnOffsetY = numberOffsetY * 5 / 2;

        // Two page-level options set on the helper directly rather than through AuthUIConfig,
        // applied before the page layouts are registered.
        mAuthHelper.expandAuthPageCheckedScope(true);
        mAuthHelper.keepAuthPageLandscapeFullSreen(true);
        // Custom title bar layered onto the auth page; its delegate wires close, back and QR-scan
        // controls and hides sections depending on the binding flag and init flags.
        AuthRegisterXmlConfig authRegisterXmlConfig = new AuthRegisterXmlConfig.Builder()
                .setLayout(ResourceUtil.getLayoutId(mContext, "lelangf_custom_port_dialog_action_bar"), new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The view lookups here assume the layout contains every id used; a
                        // missing id would make the casts or later calls fail inside
                        // onViewCreated.
                        final LinearLayout buttonclose = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "btn_close"));
                        final TextView tvTitle = (TextView) findViewById(ResourceUtil.getId(mContext, "title"));
                        tvTitle.setText(ResourceUtil.getStringId(mContext, "lelangf_a_key_to_login"));
                        final LinearLayout scanLogin = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "scan_login"));

                        // The scan entry shows only when the QR login flag equals "display"; an
                        // exception such as a null flag hides it instead. Its click listener is
                        // attached even when hidden.
                        try {
                            if (LeLanSDK.getInstance().getLeLanInitInfo().getLelanQrcodeAuthLogin().equals("display")) {
                                scanLogin.setVisibility(View.VISIBLE);
                            } else {
                                scanLogin.setVisibility(View.GONE);
                            }
                            scanLogin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mActivity, QRActivity.class);
                                    mActivity.startActivity(intent);
                                }
                            });
                        } catch (Exception e) {
                            scanLogin.setVisibility(View.GONE);
                        }

                        // Close in binding mode first opens the manual binding screen, then closes
                        // the auth page; in login mode it only closes the page.
                        buttonclose.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (showPhoneBinding) {
                                    Intent intent = new Intent(mActivity, PhoneBinding.class);
                                    intent.putExtra("other_binding", true);
                                    mActivity.startActivity(intent);
                                }
                                mAuthHelper.quitLoginPage();
                                mAuthHelper.hideLoginLoading();
                            }
                        });

                        // Back, visible only in binding mode, decides what follows from the
                        // logged-in user's bind_phone level and real-name status.
                        final LinearLayout buttongoback = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "goback"));
                        buttongoback.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads login data at click time, so this handler expects a
                                // completed login; the bind_phone values handled are "hard",
                                // "medium", "gentle" and a catch-all.
                                boolean is_real = LeLanSDK.getInstance().getLoginData().getData().isIs_real();
                                String bindPhone = LeLanSDK.getInstance().getLoginData().getData().getBind_phone();
                                // "hard" binding only shows a toast and keeps the auth page open,
                                // so the user cannot skip binding.
                                if ("hard".equals(bindPhone)) {
                                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_phone"));
                                } else if ("medium".equals(bindPhone)) {
                                    if (is_real) {
                                        LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());

                                        mAuthHelper.quitLoginPage();
                                        mAuthHelper.hideLoginLoading();
                                    } else {
                                        LeLanLog.d("没有进行实名认证的用户 跳转实名认证界面");

                                        // The visitor check comes first, so "display" wins over
                                        // any real-name policy; SDKTimesUtils is started with mode
                                        // "1" and the page closes. If no branch matches, the page
                                        // stays open.
                                        if ("display".equals(LeLanSDK
                                                .getInstance()
                                                .getLeLanInitInfo()
                                                .getLelanVisitor())) {
                                            SDKTimesUtils.getInstance().getSDKTimes(mActivity, "1");
                                            mAuthHelper.quitLoginPage();
                                            mAuthHelper.hideLoginLoading();
                                        } else if ("medium"
                                                .equals(LeLanSDK.getInstance()
                                                        .getLeLanInitInfo()
                                                        .getLeLanAuthName())) {

                                            // "medium" and "hard" real-name policies both open the
                                            // real-name screen in "login" mode and then close the
                                            // auth page.
                                            Intent intent = new Intent(mActivity, RealNameActivity.class);
                                            intent.putExtra("openmode", "login");
                                            mActivity.startActivity(intent);
                                            mAuthHelper.quitLoginPage();
                                            mAuthHelper.hideLoginLoading();

                                        } else if ("hard".equals(
                                                LeLanSDK.getInstance()
                                                        .getLeLanInitInfo()
                                                        .getLeLanAuthName())) {
                                            Intent intent = new Intent(mActivity, RealNameActivity.class);
                                            intent.putExtra("openmode", "login");
                                            mActivity.startActivity(intent);
                                            mAuthHelper.quitLoginPage();
                                            mAuthHelper.hideLoginLoading();

                                        } else if (
                                                "gentle".equals(
                                                        LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {

                                            // A "gentle" real-name policy skips verification,
                                            // reports birthday info and closes the page.
                                            LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());

                                            mAuthHelper.quitLoginPage();
                                            mAuthHelper.hideLoginLoading();
                                        }
                                    }
                                } else if ("gentle".equals(bindPhone)) {

                                    // With "gentle" binding, only a "gentle" real-name policy lets
                                    // the user through directly; every other policy, including a
                                    // null one, sends the user to the real-name screen.
                                    if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName() != null
                                            && "gentle".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {

                                        LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());

                                        mAuthHelper.quitLoginPage();
                                        mAuthHelper.hideLoginLoading();
                                    } else {

                                        Intent intent = new Intent(mActivity, RealNameActivity.class);
                                        intent.putExtra("openmode", "login");
                                        mActivity.startActivity(intent);
                                        mAuthHelper.quitLoginPage();
                                        mAuthHelper.hideLoginLoading();
                                    }
                                } else {
                                    // Any other bind_phone value, including null, shows the bind
                                    // reminder and still closes the page.
                                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_phone"));
                                    mAuthHelper.quitLoginPage();
                                    mAuthHelper.hideLoginLoading();
                                }

                            }
                        });

                        // The normal title bar replaces the default one when the activity stack is
                        // non-empty or in binding mode; binding also retitles it, shows back and
                        // hides close.
                        final RelativeLayout normal_title_layout = (RelativeLayout) findViewById(
                                ResourceUtil.getId(mContext, "normal_title_layout"));
                        final RelativeLayout title_layout = (RelativeLayout) findViewById(
                                ResourceUtil.getId(mContext, "title_layout"));

                        final TextView title = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_title"));
                        if (ActivityUtil.getInstance().mActivityStack.size() > 0 || showPhoneBinding) {
                            normal_title_layout.setVisibility(View.VISIBLE);
                            title_layout.setVisibility(View.GONE);
                            if (showPhoneBinding) {
                                title.setText("一键绑定");
                                buttongoback.setVisibility(View.VISIBLE);
                                buttonclose.setVisibility(View.GONE);
                            }
                        }

                        // The bottom area is hidden in binding mode, where the text panel is shown
                        // instead, and also whenever the internal-experience flag is "display".
                        final BottomRelativeLayout bottom_layout = (BottomRelativeLayout) findViewById(ResourceUtil.getId(mContext, "bottom_layout"));
                        final MainTextShowLinearLayout show_layout = (MainTextShowLinearLayout) findViewById(ResourceUtil.getId(mContext, "show_layout"));

                        if (showPhoneBinding) {
                            bottom_layout.setVisibility(View.GONE);
                            show_layout.setVisibility(View.VISIBLE);
                        }
                        if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanInternalExperience())) {
                            bottom_layout.setVisibility(View.GONE);
                        }

                    }
                })
                .build();
        mAuthHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig);

        // Any earlier privacy-dialog layout is removed before the cancel layout is added, so a
        // repeated configAuthPage call starts from none.
        mAuthHelper.removePrivacyRegisterXmlConfig();

        // Built from secondaryDialogLayoutId, so it must come after the orientation block sets
        // that id.
        AuthRegisterXmlConfig authRegisterXmlConfigTwo = new AuthRegisterXmlConfig.Builder()
                .setLayout(secondaryDialogLayoutId, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The cancel view closes only the confirmation dialog through
                        // quitPrivacyPage; the auth page itself stays open.
                        findViewById(ResourceUtil.getId(mContext, "dialog_one_key_cancel")).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitPrivacyPage();
                            }
                        });
                    }
                }).build();
        mAuthHelper.addPrivacyRegisterXmlConfig(authRegisterXmlConfigTwo);

        // Initial checkbox state for the portrait page, as last written by the 700003 and 700001
        // handlers; defaults to false.
        boolean privacyState = (boolean) SharedPreferencesUtils.getParam(mContext, "agree_protocol", false);
        // The checkbox is hidden only when the user-protocol flag is "hidden"; if reading the flag
        // throws, it stays false and the checkbox shows.
        boolean authCkeckBox = false;
        try {
            if ("hidden".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol())) {
                authCkeckBox = true;
            } else {
                authCkeckBox = false;
            }
        } catch (Exception ignored) {
        }

        // Shared bold face for the login button and the confirmation-dialog title.
        Typeface boldTypeface = Typeface.create("sans-serif", Typeface.BOLD);
        // 1001 为竖屏
        if (LeLanConfig.screen_orientation == 1001) {
            // Portrait config. Positions stack from the values above: with the 640 dp example, the
            // button sits at 30 + 102 = 132, the slogan at 102 - 17 = 85, the switch link at 55 +
            // 102 + 57 = 214 and the agreement text at 105 + 102 + 57 = 264. The checkbox is
            // always hidden in binding mode, the initial state comes from the stored preference,
            // and the confirmation dialog is as wide as logBtnWidth. Dialog height drops from 405
            // to 300 when the internal-experience flag is "display", which also hides the switch
            // link.
            mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                    .setAppPrivacyOne("《用户协议》", ApiUrls.userAgreementUrl)
                    .setAppPrivacyTwo("《隐私政策》", ApiUrls.privacyPolicyUrl)
                    .setAppPrivacyColor(Color.parseColor("#7B7B7B"), Color.parseColor("#4892FF"))
                    .setPrivacyConectTexts(new String[]{"、", "和", "和"})
                    .setCheckboxHidden(showPhoneBinding ? true : authCkeckBox)
                    .setLogBtnToastHidden(true)
                    .setUncheckedImgPath("lelangf_accept_useragreement_false")
                    .setCheckedImgPath("lelangf_accept_useragreement_true")
                    .setPrivacyOffsetY(105 + logBtnOffsetY + logBtnHeight)
                    .setPrivacyBefore("我已阅读并同意").setPrivacyTextSize(15)
                    .setPrivacyMargin(25)
                    .setNavHidden(true)
                    .setSwitchAccHidden("display".equals(LeLanSDK
                            .getInstance()
                            .getLeLanInitInfo()
                            .getLelanInternalExperience()))
                    .setSwitchAccText(LanguageUtil.showString(mContext, showPhoneBinding ? "lelangf_other_binding" : "lelangf_other_login")).setSwitchAccTextSizeDp(19)
                    .setSwitchOffsetY(55 + logBtnOffsetY + logBtnHeight)
                    .setSwitchAccTextColor(Color.parseColor("#4892FF"))
                    .setNavReturnHidden(true)
                    .setPrivacyState(privacyState)
                    .setDialogBottom(false)
                    .setProtocolAction("com.taldalia.web")
                    .setPackageName(mPackageName)
                    .setNavColor(0x00000000)
                    .setWebNavColor(0xFFFFFFFF)
                    .setLogoOffsetY(0)
                    .setLogoWidth(50).setLogoHeight(42)
                    .setLogoImgPath("mytel_app_launcher")
                    .setCheckBoxHeight(21).setCheckBoxWidth(21)
                    .setNumFieldOffsetY(numberOffsetY)
                    .setNumberSizeDp(32)
                    .setNumberColor(Color.BLACK)
                    .setLogBtnWidth(logBtnWidth - 50)
                    .setLogBtnMarginLeftAndRight(0)
                    .setLogBtnMarginLeftAndRight(0)
                    .setLogBtnHeight(logBtnHeight)
                    .setLogBtnTextSizeDp(20)
                    .setLogBtnText(showPhoneBinding ? "本机号码一键绑定" : "本机号码一键登录")
                    .setLogBtnBackgroundPath("lelangf_blue_button_style")
                    .setLogBtnTypeface(boldTypeface)
                    .setLogBtnOffsetY(30 + logBtnOffsetY)
                    .setSloganText("")
                    .setSloganHidden(false)
                    .setSloganOffsetY(logBtnOffsetY - 17)
                    .setSloganTextSizeDp(17)
                    .setPageBackgroundPath("lelangf_dialog_page_background")
                    .setAuthPageActIn("in_activity", "out_activity")
                    .setAuthPageActOut("in_activity", "out_activity")

                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setDialogWidth(400)
                    .setDialogHeight("display".equals(LeLanSDK
                            .getInstance()
                            .getLeLanInitInfo()
                            .getLelanInternalExperience()) ? 300 : 405)

                    .setScreenOrientation(screenOrientation)

                    // 隐私协议二次弹窗
                    .setPrivacyAlertIsNeedShow(true)
                    .setPrivacyAlertIsNeedAutoLogin(true)
                    .setPrivacyAlertIsNeedShow(true)
                    .setPrivacyAlertMaskAlpha(0.3F)
                    .setPrivacyAlertMaskAlpha(0.5f)
                    .setPrivacyAlertBackgroundColor(Color.parseColor("#f0f0f0"))
                    .setPrivacyAlertCornerRadiusArray(new int[]{12, 12, 12, 12})
                    .setPrivacyAlertAlignment(Gravity.CENTER)
                    .setPrivacyAlertWidth(logBtnWidth)
                    .setPrivacyAlertTitleOffsetY(25)
                    .setPrivacyAlertHeight(250)
                    .setTapPrivacyAlertMaskCloseAlert(true)
                    .setPrivacyAlertTitleTextSize(20)
                    .setPrivacyAlertTitleContent("用户协议及隐私政策")
                    .setPrivacyAlertTitleColor(Color.parseColor("#191919"))
                    .setPrivacyAlertContentBackgroundColor(Color.parseColor("#f0f0f0"))
                    .setPrivacyAlertBtnBackgroundImgPath("lelangf_blue_button_style")
                    .setPrivacyAlertBtnTextColor(Color.parseColor("#f0f0f0"))
                    .setPrivacyAlertBtnTextSize(18)
                    .setPrivacyAlertTitleBackgroundColor(Color.parseColor("#f0f0f0"))
                    .setPrivacyAlertBtnVerticalMargin(30)
                    .setPrivacyAlertBtnWidth(140)
                    .setPrivacyAlertBtnHeigth(48)
                    .setPrivacyAlertBtnContent("同意并登录")
                    .setPrivacyAlertContentTextSize(16)
                    .setPrivacyAlertContentColor(Color.parseColor("#4892FF"))
                    .setPrivacyAlertContentHorizontalMargin(30)
                    .setPrivacyAlertContentVerticalMargin(25)
                    .setPrivacyAlertBtnGrivaty(new int[]{15, 11})
                    .setPrivacyAlertBtnHorizontalMargin(80)
                    .setPrivacyAlertCloseBtnShow(false)
                    .setPrivacyAlertTitleTypeface(boldTypeface)
                    .setPrivacyAlertContentBaseColor(Color.BLACK)
                    .create());
        } else {
            // The branch for all orientations other than 1001 picks one of two near-identical
            // configs from the device check; they differ only in setDialogOffsetX, which this
            // first branch sets and the second leaves out.
            if (!CheckDeviceUtils.isHuaweiHonorDevice()) {
                // Non-portrait config with checkbox unticked initially. With the landscape example
                // (unit 62, height 124, base 155): number field 72, slogan 62 * 7 / 2 - 17 = 200,
                // button 205, switch link 75 + 155 + 124 = 354, agreement text 115 + 186 + 124 =
                // 425. The confirmation dialog is centred by hand: half the pixel width, reduced
                // by the status-bar height when the top area is hidden, is converted to dp and 200
                // (half of its 400 width) subtracted; a 2400 px width, 100 px bar and density 3
                // give about 383 - 200 = 183. Vertically, half the dp height minus 125 (half of
                // 250).
                mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                        .setAppPrivacyOne("《用户协议》", ApiUrls.userAgreementUrl)
                        .setAppPrivacyTwo("《隐私政策》", ApiUrls.privacyPolicyUrl)
                        .setAppPrivacyColor(Color.GRAY, Color.parseColor("#4892FF"))
                        .setPrivacyConectTexts(new String[]{"、", "和", "和"})
                        .setPrivacyState(false)
                        .setCheckboxHidden(authCkeckBox)
                        .setLogBtnToastHidden(true)
                        .setUncheckedImgPath("lelangf_accept_useragreement_false")
                        .setCheckedImgPath("lelangf_accept_useragreement_true")
                        .setPrivacyOffsetY(115 + numberOffsetY * 3 + logBtnHeight)
                        .setPrivacyBefore("我已阅读并同意")
                        .setPrivacyMargin(50)
                        .setNavHidden(true)
                        .setSwitchAccHidden("display".equals(LeLanSDK
                                .getInstance()
                                .getLeLanInitInfo()
                                .getLelanInternalExperience()))
                        .setSwitchAccText(LanguageUtil.showString(mContext, showPhoneBinding ? "lelangf_other_binding" : "lelangf_other_login")).setSwitchAccTextSizeDp(19)
                        .setSwitchOffsetY(75 + logBtnOffsetY + logBtnHeight)
                        .setSwitchAccTextColor(Color.parseColor("#4892FF"))
                        .setNavReturnHidden(true)
                        .setDialogBottom(false)
                        .setProtocolAction("com.taldalia.web")
                        .setNavColor(0x00000000)
                        .setWebNavColor(0xFFFFFFFF)
                        .setNumFieldOffsetY(numberOffsetY + 10)
                        .setNumberSizeDp(32)
                        .setLogoOffsetY(0)
                        .setLogoWidth(50)
                        .setPrivacyTextSize(15)
                        .setPrivacyMargin(50)
                        .setLogoHeight(42)
                        .setLogoImgPath("mytel_app_launcher")
                        .setSloganOffsetY(numberOffsetY * 7 / 2 - 17)
                        .setCheckBoxHeight(21)
                        .setCheckBoxWidth(21)
                        .setLogBtnOffsetY(logBtnOffsetY + 50)
                        .setLogBtnWidth(logBtnWidth + 1200)
                        .setLogBtnHeight(logBtnHeight)
                        .setLogBtnMarginLeftAndRight(50)
                        .setLogBtnMarginLeftAndRight(50)
                        .setLogBtnTextSizeDp(20)
                        .setLogBtnText(showPhoneBinding ? "本机号码一键绑定" : "本机号码一键登录")
                        .setLogBtnBackgroundPath("lelangf_blue_button_style")
                        .setPageBackgroundPath("lelangf_dialog_page_background")
                        .setAuthPageActIn("in_activity", "out_activity")
                        .setAuthPageActOut("in_activity", "out_activity")

                        .setVendorPrivacyPrefix("《")
                        .setVendorPrivacySuffix("》")
                        .setDialogWidth(400)
                        .setDialogHeight("display".equals(LeLanSDK
                                .getInstance()
                                .getLeLanInitInfo()
                                .getLelanInternalExperience()) ? 300 : 405)

                        .setScreenOrientation(screenOrientation)

                        // 隐私协议二次弹窗
                        .setPrivacyAlertIsNeedShow(true)
                        .setPrivacyAlertIsNeedAutoLogin(true)
                        .setPrivacyAlertMaskAlpha(0.3F)
                        .setPrivacyAlertMaskAlpha(0.5f)
                        .setPrivacyAlertBackgroundColor(Color.WHITE)
                        .setPrivacyAlertCornerRadiusArray(new int[]{12, 12, 12, 12})
                        .setPrivacyAlertOffsetX(DensityUtil.px2dp(mContext, (StBarUtil.judgeHiddenTopArea() ? (pxScreenAllWidth - StatusBarUtils.getStatusBarHeight(mContext)) : pxScreenAllWidth) / 2) - 200)
                        .setPrivacyAlertOffsetY(DensityUtil.px2dp(mContext, pxScreenAllHeight) / 2 - 125)
                        .setDialogOffsetX(StBarUtil.judgeHiddenTopArea() ? -DensityUtil.px2dp(mContext, (StatusBarUtils.getStatusBarHeight(mContext) / 2)) : 0)
                        .setPrivacyAlertWidth(400)
                        .setPrivacyAlertTitleOffsetY(25)
                        .setPrivacyAlertHeight(250)
                        .setTapPrivacyAlertMaskCloseAlert(false)
                        .setPrivacyAlertTitleTextSize(22)
                        .setPrivacyAlertTitleContent("用户协议及隐私政策")
                        .setPrivacyAlertTitleColor(Color.parseColor("#191919"))
                        .setPrivacyAlertBtnBackgroundImgPath("lelangf_blue_button_style")
                        .setPrivacyAlertBtnTextColor(Color.WHITE)
                        .setPrivacyAlertBtnTextSize(18)
                        .setPrivacyAlertBtnWidth(140)
                        .setPrivacyAlertBtnHeigth(48)
                        .setPrivacyAlertBtnContent("同意并登录")
                        .setPrivacyAlertContentTextSize(16)
                        .setPrivacyAlertContentColor(Color.parseColor("#4892FF"))
                        .setPrivacyAlertContentHorizontalMargin(30)
                        .setPrivacyAlertContentVerticalMargin(20)
                        .setPrivacyAlertBtnTextColor(Color.WHITE)
                        .setPrivacyAlertBtnGrivaty(new int[]{15, 11})
                        .setPrivacyAlertBtnHorizontalMargin(80)
                        .setPrivacyAlertCloseBtnShow(false)
                        .setPrivacyAlertTitleTypeface(boldTypeface)
                        .setPrivacyAlertContentBaseColor(Color.parseColor("#191919"))
                        .create());
            } else {
                // Same layout, sizes and confirmation-dialog centring as the preceding branch, but
                // without the horizontal dialog shift derived from the status-bar height.
                mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                        .setAppPrivacyOne("《用户协议》", ApiUrls.userAgreementUrl)
                        .setAppPrivacyTwo("《隐私政策》", ApiUrls.privacyPolicyUrl)
                        .setAppPrivacyColor(Color.GRAY, Color.parseColor("#4892FF"))
                        .setPrivacyConectTexts(new String[]{"、", "和", "和"})
                        .setPrivacyState(false)
                        .setCheckboxHidden(authCkeckBox)
                        .setLogBtnToastHidden(true)
                        .setUncheckedImgPath("lelangf_accept_useragreement_false")
                        .setCheckedImgPath("lelangf_accept_useragreement_true")
                        .setPrivacyOffsetY(115 + numberOffsetY * 3 + logBtnHeight)
                        .setPrivacyBefore("我已阅读并同意")
                        .setPrivacyMargin(50)
                        .setNavHidden(true)
                        .setSwitchAccHidden("display".equals(LeLanSDK
                                .getInstance()
                                .getLeLanInitInfo()
                                .getLelanInternalExperience()))
                        .setSwitchAccText(LanguageUtil.showString(mContext, showPhoneBinding ? "lelangf_other_binding" : "lelangf_other_login")).setSwitchAccTextSizeDp(19)
                        .setSwitchOffsetY(75 + logBtnOffsetY + logBtnHeight)
                        .setSwitchAccTextColor(Color.parseColor("#4892FF"))
                        .setNavReturnHidden(true)
                        .setDialogBottom(false)
                        .setProtocolAction("com.taldalia.web")
                        .setNavColor(0x00000000)
                        .setWebNavColor(0xFFFFFFFF)
                        .setNumFieldOffsetY(numberOffsetY + 10)
                        .setNumberSizeDp(32)
                        .setLogoOffsetY(0)
                        .setLogoWidth(50)
                        .setPrivacyTextSize(15)
                        .setPrivacyMargin(50)
                        .setLogoHeight(42)
                        .setLogoImgPath("mytel_app_launcher")
                        .setSloganOffsetY(numberOffsetY * 7 / 2 - 17)
                        .setCheckBoxHeight(21)
                        .setCheckBoxWidth(21)
                        .setLogBtnOffsetY(logBtnOffsetY + 50)
                        .setLogBtnWidth(logBtnWidth + 1200)
                        .setLogBtnHeight(logBtnHeight)
                        .setLogBtnMarginLeftAndRight(50)
                        .setLogBtnMarginLeftAndRight(50)
                        .setLogBtnTextSizeDp(20)
                        .setLogBtnText(showPhoneBinding ? "本机号码一键绑定" : "本机号码一键登录")
                        .setLogBtnBackgroundPath("lelangf_blue_button_style")
                        .setPageBackgroundPath("lelangf_dialog_page_background")
                        .setAuthPageActIn("in_activity", "out_activity")
                        .setAuthPageActOut("in_activity", "out_activity")

                        .setVendorPrivacyPrefix("《")
                        .setVendorPrivacySuffix("》")
                        .setDialogWidth(400)
                        .setDialogHeight("display".equals(LeLanSDK
                                .getInstance()
                                .getLeLanInitInfo()
                                .getLelanInternalExperience()) ? 300 : 405)

                        .setScreenOrientation(screenOrientation)

                        // 隐私协议二次弹窗
                        .setPrivacyAlertIsNeedShow(true)
                        .setPrivacyAlertIsNeedAutoLogin(true)
                        .setPrivacyAlertMaskAlpha(0.3F)
                        .setPrivacyAlertMaskAlpha(0.5f)
                        .setPrivacyAlertBackgroundColor(Color.WHITE)
                        .setPrivacyAlertCornerRadiusArray(new int[]{12, 12, 12, 12})
                        .setPrivacyAlertOffsetX(DensityUtil.px2dp(mContext, (StBarUtil.judgeHiddenTopArea() ? (pxScreenAllWidth - StatusBarUtils.getStatusBarHeight(mContext)) : pxScreenAllWidth) / 2) - 200)
                        .setPrivacyAlertOffsetY(DensityUtil.px2dp(mContext, pxScreenAllHeight) / 2 - 125)
                        .setPrivacyAlertWidth(400)
                        .setPrivacyAlertTitleOffsetY(25)
                        .setPrivacyAlertHeight(250)
                        .setTapPrivacyAlertMaskCloseAlert(false)
                        .setPrivacyAlertTitleTextSize(22)
                        .setPrivacyAlertTitleContent("用户协议及隐私政策")
                        .setPrivacyAlertTitleColor(Color.parseColor("#191919"))
                        .setPrivacyAlertBtnBackgroundImgPath("lelangf_blue_button_style")
                        .setPrivacyAlertBtnTextColor(Color.WHITE)
                        .setPrivacyAlertBtnTextSize(18)
                        .setPrivacyAlertBtnWidth(140)
                        .setPrivacyAlertBtnHeigth(48)
                        .setPrivacyAlertBtnContent("同意并登录")
                        .setPrivacyAlertContentTextSize(16)
                        .setPrivacyAlertContentColor(Color.parseColor("#4892FF"))
                        .setPrivacyAlertContentHorizontalMargin(30)
                        .setPrivacyAlertContentVerticalMargin(20)
                        .setPrivacyAlertBtnTextColor(Color.WHITE)
                        .setPrivacyAlertBtnGrivaty(new int[]{15, 11})
                        .setPrivacyAlertBtnHorizontalMargin(80)
                        .setPrivacyAlertCloseBtnShow(false)
                        .setPrivacyAlertTitleTypeface(boldTypeface)
                        .setPrivacyAlertContentBaseColor(Color.parseColor("#191919"))
                        .create());
            }
        }

    }
}
