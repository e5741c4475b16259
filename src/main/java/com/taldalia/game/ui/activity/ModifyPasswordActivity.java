/*
 * Shows a change-password form with a phone box, old and new password boxes, clear and
 * show-password icons, a password-recovery link and a customer-service link. onCreate inflates the
 * layout by resource name through ResourceUtil, applies the orientation from LeLanConfig, looks up
 * each control and attaches a separate listener object to it, each built with this activity. The
 * reset result arrives through the public resetPwdListener. A code of 0 turns the returned
 * password into an automatic login through LoginManager, and any other code shows the server
 * message as a toast.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFlusher;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.customview.KeyboardLayout;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.listeners.ModifyPasswordKeyboardListener;
import com.taldalia.game.listeners.ModifyPasswordForgetListener;
import com.taldalia.game.listeners.ModifyPasswordBackListener;
import com.taldalia.game.listeners.ModifyPasswordFocusListener;
import com.taldalia.game.listeners.ModifyPasswordInputWatcher;
import com.taldalia.game.listeners.ModifyPasswordNewPasswordFocusListener;
import com.taldalia.game.listeners.ModifyPasswordSpaceWatcher;
import com.taldalia.game.listeners.ModifyPasswordOldPasswordFocusListener;
import com.taldalia.game.listeners.ModifyPasswordTextWatcher;
import com.taldalia.game.listeners.ModifyPasswordClearClickListener;
import com.taldalia.game.listeners.ModifyPasswordConfirmClearListener;
import com.taldalia.game.listeners.ModifyPasswordNewClearListener;
import com.taldalia.game.listeners.ModifyPasswordConfirmVisibilityListener;
import com.taldalia.game.listeners.ModifyPasswordNewVisibilityListener;
import com.taldalia.game.listeners.ModifyPasswordDialogClickListener;
import com.taldalia.game.listeners.ModifyPasswordSubmitListener;
import com.taldalia.game.listener.ResetPwdListener;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;

public class ModifyPasswordActivity extends BaseActivity {
    /**
     * The activity itself, used for resource lookups by name, for the inflater service and as the
     * context for toasts and login.
     */
    public Context activityContext = this;
    public Boolean isPasswordVisible = false; // 是否显示密码
    public Boolean isOldPasswordVisible = false; // 是否显示老密码
    // 找回密码与联系客服控件
    public TextView forgetPasswordText, callServiceText;
    // 删除与查看密码图片按钮
    public ImageView phoneDeleteImage, newPasswordDeleteImage, oldPasswordDeleteImage, newPasswordEyeImage, oldPasswordEyeImage;
    // 手机号与新旧密码输入框
    public EditText phoneEdit, oldPasswordEdit, newPasswordEdit;
    /**
     * Used as the login name once a reset succeeds; nothing in this class assigns it, so it must
     * be set before resetPwdListener reports success, or "name" goes into the login map as null.
     */
    public String userName;
    public String phoneNumber, verifyCode;
    // 返回按钮
    public RelativeLayout backLayout;
    // 提交按钮
    public Button findPasswordButton;
    /**
     * Root view of the form (id "smsphone_rl"), which reports keyboard changes to
     * ModifyPasswordKeyboardListener.
     */
    public KeyboardLayout keyboardLayout;

    /**
     * Drops focus from all three input boxes and hides all three clear icons together, so that no
     * clear icon stays visible without a focused box.
     */
    @Override
    public void gettouchlistenersuccess(Boolean istouchlistner) {
        newPasswordEdit.clearFocus();
        phoneEdit.clearFocus();
        oldPasswordEdit.clearFocus();
        newPasswordDeleteImage.setVisibility(View.GONE);
        oldPasswordDeleteImage.setVisibility(View.GONE);
        phoneDeleteImage.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife ForgetActivity onCreate");
        // 获取Inflater对象
        LayoutInflater layoutInflater = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 根据Layout布局文件，创建View对象
        View view = layoutInflater.inflate(ResourceUtil.getLayoutId(activityContext, "lelangf_activity_modify_pwd"), null);
        // The orientation request is skipped on API 26 exactly. Otherwise a configured value of
        // 1002 asks for sensor landscape, 1001 asks for portrait, and any other value keeps the
        // manifest default.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            int screen_orientation = LeLanConfig.screen_orientation;
            if (screen_orientation == 1002) {
                Log.e("ModifyPasswordActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (screen_orientation == 1001) {
                Log.e("ModifyPasswordActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // The view lookups below only find views after the content view is set, so this call must
        // come before them.
        setContentView(view);
        // Every id name must exist in lelangf_activity_modify_pwd, because the wiring below calls
        // a method on each looked-up view.
        forgetPasswordText = (TextView) findViewById(ResourceUtil.getId(activityContext, "lookfor_pwd"));
        callServiceText = findViewById(ResourceUtil.getId(activityContext, "call_service"));
        phoneDeleteImage = findViewById(ResourceUtil.getId(activityContext, "delete_image"));
        phoneEdit = findViewById(ResourceUtil.getId(activityContext, "phone_ed"));
        oldPasswordEdit = findViewById(ResourceUtil.getId(activityContext, "oldpsw_ed"));
        newPasswordEdit = findViewById(ResourceUtil.getId(activityContext, "newpsw_ed"));
        findPasswordButton = findViewById(ResourceUtil.getId(activityContext, "account_password_findbtn"));
        backLayout = findViewById(ResourceUtil.getId(activityContext, "smsphone_goback"));
        newPasswordDeleteImage = findViewById(ResourceUtil.getId(activityContext, "pswdelete_image"));
        oldPasswordDeleteImage = findViewById(ResourceUtil.getId(activityContext, "oldpswdelete_image"));
        newPasswordEyeImage = findViewById(ResourceUtil.getId(activityContext, "pswlook_image"));
        oldPasswordEyeImage = findViewById(ResourceUtil.getId(activityContext, "old_pswlook_image"));
        keyboardLayout = findViewById(ResourceUtil.getId(activityContext, "smsphone_rl"));
        keyboardLayout.setKeyboardListener(new ModifyPasswordKeyboardListener(this));

        Boolean success = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (success) {
            LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        }

        //设置点击监听器
        forgetPasswordText.setOnClickListener(new ModifyPasswordForgetListener(this));
        backLayout.setOnClickListener(new ModifyPasswordBackListener(this));
        // The phone, new-password and old-password boxes each get their own pair of focus listener
        // and text watcher classes.
        phoneEdit.setOnFocusChangeListener(new ModifyPasswordFocusListener(this));
        phoneEdit.addTextChangedListener(new ModifyPasswordInputWatcher(this));
        newPasswordEdit.setOnFocusChangeListener(new ModifyPasswordNewPasswordFocusListener(this));
        newPasswordEdit.addTextChangedListener(new ModifyPasswordSpaceWatcher(this));
        oldPasswordEdit.setOnFocusChangeListener(new ModifyPasswordOldPasswordFocusListener(this));
        oldPasswordEdit.addTextChangedListener(new ModifyPasswordTextWatcher(this));
        // The icons are wired with the class names as they stand. The new-password clear icon uses
        // ModifyPasswordConfirmClearListener and the old-password one uses
        // ModifyPasswordNewClearListener, and the eye icons follow the same Confirm/New pairing.
        phoneDeleteImage.setOnClickListener(new ModifyPasswordClearClickListener(this));
        newPasswordDeleteImage.setOnClickListener(new ModifyPasswordConfirmClearListener(this));
        oldPasswordDeleteImage.setOnClickListener(new ModifyPasswordNewClearListener(this));
        newPasswordEyeImage.setOnClickListener(new ModifyPasswordConfirmVisibilityListener(this));
        oldPasswordEyeImage.setOnClickListener(new ModifyPasswordNewVisibilityListener(this));
        callServiceText.setOnClickListener(new ModifyPasswordDialogClickListener(this));
        findPasswordButton.setOnClickListener(new ModifyPasswordSubmitListener(this));
    }

    /**
     * Created when the activity object is constructed, before onCreate runs, so it is available as
     * soon as the activity exists.
     */
    public ResetPwdListener resetPwdListener = new ResetPwdListener() {
        @Override
        public void getreserpswerror() {

        }

        @Override
        public void getresetpswsucceess(ResetPwdInfo resetPwdInfo) {
            int code = resetPwdInfo.getCode();
            String msg = resetPwdInfo.getMessage();
            Log.e("ModifyPasswordActivity", "getresetpswsucceess: msg   >>   " + msg);
            // Code 0 is the only success path. Here getData() is dereferenced without a null
            // check, so a success response must carry data with the new password.
            if (code == 0) {
                // The server-returned password, not anything typed into the form, is what gets
                // sent to log in.
                String password = resetPwdInfo.getData().getPassword();
                HashMap<String, String> loginParams = new HashMap<>();
                loginParams.put("name", userName);
                loginParams.put("password", password);
                // 写入广告渠道号与渠道号
                StringBuilder builder = new StringBuilder();
                // Each channel id is taken from LeLanConfig unless that value is 0, in which case
                // it is read from the app's JSON through Util. The ad channel id is passed with
                // key "ad_channel_id" and the channel id with key "channel_id", each together with
                // loginParams, and the builder returned by the first helper is handed to the
                // second.
                StringBuilder channelBuilder = BuilderFlusher.appendAndReset(builder, LeLanConfig.ad_channel_id == 0 ? Util.getADChannelIDFromJSON(ModifyPasswordActivity.this) : LeLanConfig.ad_channel_id, "", loginParams, "ad_channel_id");
                MapRecorder.appendAndStore(channelBuilder, LeLanConfig.channel_id == 0 ? Util.getChannelIdFromJSON(ModifyPasswordActivity.this) : LeLanConfig.channel_id, "", loginParams, "channel_id");
                LoginUtils utils= LoginUtils.getInstance();
                // Logs in with login type 0 using the callback built by LoginUtils for this
                // activity, with a null second argument and both flags false.
                LoginManager.loginWithType(activityContext, loginParams, 0, utils.loginToListen(ModifyPasswordActivity.this, null, false, false));
            } else {
                // For any non-zero code, the server message is shown as is; no field is cleared
                // and no login is tried.
                ToastUtil.showInfo(activityContext, msg);
            }
        }
    };

}
