// Stand-in for the carrier one-key auth SDK (com.mobile.auth.gatewayauth): hands a token for this device.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 授权页：SDK 加的自定义布局 (addAuthRegisterXmlConfig) 铺在底下，上面居中是本机号码、协议勾选框、
 * 登录按钮和 "切换其他方式"。文字和开关取自 setAuthUIConfig 的设置 (logBtnText、switchAccText、switchAccHidden、
 * checkboxHidden、privacyState)。PhoneNumberAuthHelper.getLoginToken 打开，quitLoginPage 关闭。
 */
public class LoginAuthActivity extends Activity {

    private static WeakReference<LoginAuthActivity> showing = new WeakReference<>(null);

    private PhoneNumberAuthHelper helper;
    private CheckBox privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.current();
        showing = new WeakReference<>(this);

        FrameLayout root = new FrameLayout(this);
        for (AuthRegisterXmlConfig config : helper.authXmlConfigs()) {
            root.addView(config.inflate(this, root));
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(this);
        // This is fixed text. The real SDK's page shows the masked number of this SIM, but the
        // stub page shows no number.
        number.setText("本机号码");
        page.addView(number);

        privacy = new CheckBox(this);
        privacy.setText("我已阅读并同意服务协议");
        privacy.setChecked((Boolean) helper.uiValue("privacyState", false));
        privacy.setVisibility((Boolean) helper.uiValue("checkboxHidden", false) ? View.GONE : View.VISIBLE);
        privacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                helper.click("700003", LoginAuthActivity.this, "{\"isChecked\":" + isChecked + "}");
            }
        });
        page.addView(privacy);

        Button login = new Button(this);
        login.setText((String) helper.uiValue("logBtnText", "本机号码一键登录"));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.onLoginButton(LoginAuthActivity.this, privacy.getVisibility() != View.VISIBLE || privacy.isChecked());
            }
        });
        page.addView(login);

        TextView switchWay = new TextView(this);
        switchWay.setText((String) helper.uiValue("switchAccText", "切换到其他方式"));
        switchWay.setVisibility((Boolean) helper.uiValue("switchAccHidden", false) ? View.GONE : View.VISIBLE);
        switchWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.click("700001", LoginAuthActivity.this, "");
            }
        });
        page.addView(switchWay);
        root.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        helper.onPageBack(this);
        finish();
    }

    static void quit() {
        LoginAuthActivity page = showing.get();
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
    }
}
