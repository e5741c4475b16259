/*
 * Decides what happens when the user leaves the phone-binding screen. The choice depends on the
 * activity's bindPhone mode ("hard", "medium", "gentle" or anything else) and on the SDK's
 * real-name, visitor and auth settings. Depending on the path, it switches account, reports
 * birthday info, opens the real-name screen or shows a bind-phone toast. Every path closes the
 * screen except one medium-mode case.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.SDKTimesUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;

public class PhoneBindingNextListener implements View.OnClickListener {

    private final PhoneBinding activity;


    public PhoneBindingNextListener(PhoneBinding activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Refreshed from the login data on every click. getLoginData() and getData() must both
        // return non-null here.
        activity.isReal = LeLanSDK.getInstance().getLoginData().getData().isIs_real();
        // The literal is the receiver of equals, so a null bindPhone never throws and falls
        // through to the final else.
        if ("hard".equals(activity.bindPhone)) {
            LeLanSDK.getInstance().onSwitch(activity);
            activity.finish();
        } else if ("medium".equals(activity.bindPhone)) {
            // A user who is already verified only needs the birthday report before the screen
            // closes.
            if (activity.isReal) {
                LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                activity.finish();
            } else {
                LeLanLog.d("没有进行实名认证的用户 跳转实名认证界面");
                // Visitor mode "display" takes priority over the auth setting and calls
                // getSDKTimes with "1" instead of asking for real-name verification.
                if ("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitor())) {
                    SDKTimesUtils.getInstance().getSDKTimes(activity, "1");
                    activity.finish();
                } else {
                    // An auth mode of "medium" or "hard" opens RealNameActivity with openmode
                    // "login", and "gentle" only reports. Any other value takes neither branch and
                    // leaves this screen open.
                    if ("medium".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName()) || "hard".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {
                        Intent intent = new Intent(activity, RealNameActivity.class);
                        intent.putExtra("openmode", "login");
                        activity.startActivity(intent);
                        activity.finish();
                    } else if ("gentle".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {
                        LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                        activity.finish();
                    }
                }
            }
        } else if ("gentle".equals(activity.bindPhone)) {
            // The screen closes in both branches. Only an auth mode equal to "gentle" reports
            // birthday info first.
            if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName() != null &&
                    "gentle".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {
                LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                activity.finish();
            } else {
                activity.finish();
            }
        } else {
            // Reached for a null or unrecognised bindPhone. It shows the localized bind-phone
            // message and closes the screen.
            ToastUtil.showInfo(activity.mContext, LanguageUtil.showString(activity.mContext, "lelangf_please_bind_phone"));
            activity.finish();
        }
    }
}
