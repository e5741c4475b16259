/*
 * Builds the row of alternative login entries shown under the login screens. The constructor reads
 * the hin-phone attribute, may swap in the SDK context and apply density, and then calls initView.
 * initView counts the enabled login methods to choose between two layouts. It then sets each
 * entry's visibility from the host activity type, the init info and any cached phones, and wires
 * the click handlers. Third-party entries proceed only once the protocol is hidden or agreed. The
 * phone, quick-game and account entries open other activities and finish the current one when
 * ActivityUtil.judgeHasActivity is true.
 */
package com.taldalia.game.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.AccountRegister;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.MiddleActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.ShowUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.TapTapUtils;
import com.taldalia.game.utils.UploadEventUtils;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.onekeylogin.OneKeyLoginUtils;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import me.shushu.autosize.AutoSize;

public class BottomRelativeLayout extends RelativeLayout {

    public LinearLayout wechatLoginLayout;
    public LinearLayout qqLoginLayout;
    public LinearLayout accountLoginLayout;
    public LinearLayout quickGameLayout;
    public LinearLayout phoneLoginLayout;
    public LinearLayout loginTypeLayout;
    public LinearLayout tapLoginLayout;
    public TextView otherLoginView;
    /**
     * Set from the bottom_relative_layout_hin_phone attribute. When true it swaps the context for
     * the SDK's, hides the phone entry and makes third-party clicks cancel one-key login.
     */
    public boolean hinPhoneMode;

    public BottomRelativeLayout(Context context) {
        this(context, null);
    }

    public BottomRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A failed attribute lookup is swallowed and leaves hinPhoneMode false.
        try {
            int[] attrsArray = ResourceUtil.getStyleableIntArray(context, "LelanGf_BottomRelativeLayout");
            TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
            hinPhoneMode = ta.getBoolean(ResourceUtil.getStyleableId(context, "LelanGf_BottomRelativeLayout_bottom_relative_layout_hin_phone"), false);
            ta.recycle();
        } catch (Exception e) {
        }

        // Everything after this, including initView and the click handlers, uses the SDK context
        // instead of the inflating one; only the TapTap handler uses getContext().
        if (hinPhoneMode) {
            context = LeLanSDK.getInstance().getContext();
        }

        try {
            // Density is converted only when screen_orientation is 1001. A null context falls back
            // to the SDK context, and a non-Activity context throws on the cast, which is silently
            // caught.
            if (LeLanConfig.screen_orientation != 1002) {
                if (LeLanConfig.screen_orientation == 1001) {
                    if (context == null) {
                        if (LeLanSDK.getInstance().getContext() != null) {
                            AutoSize.autoConvertDensity(LeLanSDK.getInstance().getContext(), 480, true);
                        }
                    } else {
                        AutoSize.autoConvertDensity((Activity) context, 480, true);
                    }
                }
            }
        } catch (Exception e) {
        }
        initView(context);
    }

    public final void initView(final Context context) {
        View view;
        // layoutNum starts at one and gains one for each optional entry: account registration,
        // WeChat, QQ and TapTap. Example: registration displayed outside AccountRegister, plus a
        // WeChat id, plus TapTap gives 4, which is above 3, so lelangf_bottom_layout is used. With
        // only QQ added the count is 2 and the oval layout is used.
        int layoutNum = 1;
        // 判断注册的性能和账号密码的登录性能
        if (!(context instanceof AccountRegister) && "display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAccountReg())) {
            layoutNum = layoutNum + 1;
        } else {
            layoutNum = layoutNum;
        }
        // 判断微信登录的性能
        if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanWechatAuth())) {
            try {
                String wxAppId = Util.getStringDataFromXML(context, "LeLanWechatAppId");
                if (!TextUtils.isEmpty(wxAppId)) {
                    layoutNum = layoutNum + 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 判断QQ登录的性能
        if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanQqAuth())) {
            try {
                String wxAppId = Util.getStringDataFromXML(context, "LeLanQqAppid");
                // Every "SY" is removed before the emptiness check, so a value made only of "SY"
                // counts as not configured. A lookup that throws is printed and adds nothing.
                wxAppId = wxAppId.replace("SY", "");
                if (!TextUtils.isEmpty(wxAppId)) {
                    layoutNum = layoutNum + 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 判断TapTap登录的性能
        if (TapTapUtils.getInstance().judgeLoginStatus()) {
            layoutNum += 1;
        }

        // Both layouts must define every id looked up below, since the casts and setVisibility
        // calls that follow dereference each view.
        if (layoutNum > 3) {
            view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_bottom_layout")), this, true);
        } else {
            view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_oval_bottom_layout")), this, true);
        }

        accountLoginLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "account_login_layout"));
        quickGameLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "quick_game_layout"));
        phoneLoginLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "phone_login_layout"));
        wechatLoginLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "login_wechat_layout"));
        qqLoginLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "qq_login_layout"));

        loginTypeLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "login_type_layout"));
        otherLoginView = (TextView) view.findViewById(ResourceUtil.getId(context, "other_login"));
        tapLoginLayout = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "tap_login_layout"));

        String content = otherLoginView.getText().toString();
        // The label keeps its layout text but is re-set with underline styling.
        otherLoginView.setText(ShowUtils.getInstance().underLineText(content));

        // 判断本地存在已缓存账号，显示另一种手机登录界面
        if (context instanceof MainLoginActivity && UserUtils.getInstance().getSelecPhoneList((Activity) context).size() > 0) {
            loginTypeLayout.setVisibility(View.GONE);
            otherLoginView.setVisibility(View.VISIBLE);
        } else {
            loginTypeLayout.setVisibility(View.VISIBLE);
            otherLoginView.setVisibility(View.GONE);
        }

        // 设置是否显示账号登录性能
        if ("phone_login".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanFirstPage())) {
            accountLoginLayout.setVisibility(View.GONE);
        }
        if (context instanceof AccountLogin) {
            accountLoginLayout.setVisibility(View.GONE);
        }

        // 设置是否显示短信登录性能
        if (context instanceof SMSRegister) {
            phoneLoginLayout.setVisibility(View.GONE);
        }

        // 设置是否显示快速游戏性能
        if (context instanceof AccountRegister) {
            quickGameLayout.setVisibility(View.GONE);
        } else {
            if (!"display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAccountReg())) {
                quickGameLayout.setVisibility(View.GONE);
            } else {
                quickGameLayout.setVisibility(View.VISIBLE);
            }
        }

        if (context instanceof MainLoginActivity) {
            if (UserUtils.getInstance().getSelecPhoneList((Activity) context).size() > 0) {
                quickGameLayout.setVisibility(View.GONE);
            } else {
                phoneLoginLayout.setVisibility(View.GONE);
            }
        }

        if (context instanceof LoginAuthActivity) {
            phoneLoginLayout.setVisibility(View.GONE);
        }

        // The WeChat and QQ checks repeat the counting checks above, so an entry is shown exactly
        // when it was counted toward layoutNum; any exception hides it.
        if (!"display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanWechatAuth())) {
            wechatLoginLayout.setVisibility(View.GONE);
        } else {
            try {
                String wxAppId = Util.getStringDataFromXML(context, "LeLanWechatAppId");
                if (TextUtils.isEmpty(wxAppId)) {
                    wechatLoginLayout.setVisibility(View.GONE);
                } else {
                    wechatLoginLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                wechatLoginLayout.setVisibility(View.GONE);
            }
        }

        if (!"display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanQqAuth())) {
            qqLoginLayout.setVisibility(View.GONE);
        } else {
            try {
                String wxAppId = Util.getStringDataFromXML(context, "LeLanQqAppid");
                wxAppId = wxAppId.replace("SY", "");
                if (TextUtils.isEmpty(wxAppId)) {
                    qqLoginLayout.setVisibility(View.GONE);
                } else {
                    qqLoginLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                qqLoginLayout.setVisibility(View.GONE);
            }
        }

        // TapTap登录功能是否隐藏
        if (TapTapUtils.getInstance().judgeLoginStatus()) {
            tapLoginLayout.setVisibility(View.VISIBLE);
        } else {
            tapLoginLayout.setVisibility(View.GONE);
        }

        // This is applied last, so hin-phone mode hides the phone entry whatever the earlier
        // checks decided.
        if (hinPhoneMode) {
            phoneLoginLayout.setVisibility(View.GONE);
        }

        wechatLoginLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // 判断协议隐藏
                boolean isHindProtocol = false;
                try {
                    String userProtocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
                    if ("hidden".equals(userProtocol)) {
                        isHindProtocol = true;
                    }
                } catch (Exception e) {

                }

                Boolean isAgree = (Boolean) SharedPreferencesUtils.getParam(context, "agree_protocol", false);
                if (isHindProtocol || isAgree) {
                    // In hin-phone mode the one-key login flow is cancelled before another login
                    // starts; the QQ and TapTap handlers do the same.
                    if (hinPhoneMode) {
                        OneKeyLoginUtils.getInstance().cancel();
                    }
                    LoginUtils.getInstance().wxLogin(context, "login");
                } else {
                    Toast.makeText(context, LanguageUtil.showString(context, "lelangf_agree_protocol"), Toast.LENGTH_SHORT).show();
                }
            }
        });
        qqLoginLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                boolean isHindProtocol = false;
                try {
                    String userProtocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
                    if ("hidden".equals(userProtocol)) {
                        isHindProtocol = true;
                    }
                } catch (Exception e) {

                }

                Boolean agreeProtocol = (Boolean) SharedPreferencesUtils.getParam(context, "agree_protocol", false);
                if (isHindProtocol || agreeProtocol) {
                    if (hinPhoneMode) {
                        OneKeyLoginUtils.getInstance().cancel();
                    }
                    // QQ login is started through MiddleActivity with type "login" rather than
                    // being called directly.
                    Intent intent = new Intent(context, MiddleActivity.class);
                    intent.putExtra("type", "login");
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, LanguageUtil.showString(context, "lelangf_agree_protocol"), Toast.LENGTH_SHORT).show();
                }

            }
        });
        tapLoginLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                boolean isHindProtocol = false;
                try {
                    String userProtocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
                    if ("hidden".equals(userProtocol)) {
                        isHindProtocol = true;
                    }
                } catch (Exception e) {
                }

                Boolean agreeProtocol = (Boolean) SharedPreferencesUtils.getParam(context, "agree_protocol", false);
                if (isHindProtocol || agreeProtocol) {
                    if (hinPhoneMode) {
                        OneKeyLoginUtils.getInstance().cancel();
                    }
                    // This uses the view's own context, not the captured one, and casts it to
                    // Activity.
                    TapTapUtils.getInstance().login((Activity) BottomRelativeLayout.this.getContext());
                } else {
                    Toast.makeText(context, LanguageUtil.showString(context, "lelangf_agree_protocol"), Toast.LENGTH_SHORT).show();
                }

            }
        });
        phoneLoginLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // When ActivityUtil reports an activity, the current one is finished after SMS
                // login starts; otherwise it stays open. only_phone_login is passed in both
                // branches.
                if (ActivityUtil.getInstance().judgeHasActivity()) {
                    Intent intent = new Intent(context, SMSRegister.class);
                    intent.putExtra("only_phone_login", true);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    Intent intent = new Intent(context, SMSRegister.class);
                    intent.putExtra("only_phone_login", true);
                    context.startActivity(intent);
                }
            }
        });

        quickGameLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Same branching as the phone entry, through StartActivityUtil: jump and finish,
                // or jump and keep the current activity.
                if (ActivityUtil.getInstance().judgeHasActivity()) {
                    StartActivityUtil.activityJumpAndFinish((Activity) context, AccountRegister.class);
                } else {
                    StartActivityUtil.activityJumpNotFinish((Activity) context, AccountRegister.class);
                }
            }
        });
        accountLoginLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (ActivityUtil.getInstance().judgeHasActivity()) {
                    StartActivityUtil.activityJumpAndFinish((Activity) context, AccountLogin.class);
                } else {
                    StartActivityUtil.activityJumpNotFinish((Activity) context, AccountLogin.class);
                }
            }
        });

        otherLoginView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A failure in funnel reporting is printed and does not stop the account
                    // switch.
                    TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(3210, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UploadEventUtils.getInstance().uploadEvent(context, "tokenLoginSwitchAccount");
                if (hinPhoneMode) {
                    OneKeyLoginUtils.getInstance().cancel();
                }
                // Opens SMS login with both other_login_type and only_phone_login set, and does
                // not finish the current activity.
                Intent intent = new Intent(context, SMSRegister.class);
                intent.putExtra("other_login_type", true);
                intent.putExtra("only_phone_login", true);
                context.startActivity(intent);
            }
        });

    }
}
