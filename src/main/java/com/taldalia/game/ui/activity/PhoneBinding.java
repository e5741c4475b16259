/*
 * Runs a screen where the player enters a phone number, asks for an SMS code, and submits both to
 * bind the phone to the account. onCreate inflates the layout by resource name. initview hands
 * each input, clear icon and button to a separate listener object that receives this activity and
 * can reach its public fields. Server replies come back through the public smsCodeListener and
 * listener callbacks. On success the first starts a countdown thread, and the second reports the
 * bind to the game and closes the screen. The bindPhone mode, settled once in initview, decides
 * what the back key does.
 */
package com.taldalia.game.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.PhoneBindListener;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.listener.SmsCodelistener;
import com.taldalia.game.listeners.PhoneBindingClearClickListener;
import com.taldalia.game.listeners.PhoneBindingClearListener;
import com.taldalia.game.listeners.PhoneBindingCountdown;
import com.taldalia.game.listeners.PhoneBindingFocusChangeListener;
import com.taldalia.game.listeners.PhoneBindingFocusListener;
import com.taldalia.game.listeners.PhoneBindingInputWatcher;
import com.taldalia.game.listeners.PhoneBindingNextListener;
import com.taldalia.game.listeners.PhoneBindingSubmitListener;
import com.taldalia.game.listeners.PhoneBindingSendCodeListener;
import com.taldalia.game.listeners.PhoneBindingTextWatcher;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.popupwindow.CodenotReceivedDialog;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneBinding extends BaseActivity {
    /**
     * Points at this activity from construction on, so the anonymous listeners below can use it
     * wherever a Context is needed.
     */
    public Context mContext = this;
    public EditText phoneEdit,smsCodeEdit;
    public String phoneNumber,smsCode;
    public String loginToken;
    /**
     * Copy of the SDK init outcome; when it is false, initview ignores the bind mode from init
     * info.
     */
    private Boolean result;
    /**
     * Bind mode string; the back key acts only on "hard", "medium" and "gentle" and does nothing
     * for any other value, null included.
     */
    public String bindPhone;
    /**
     * Filled from the "is_real" intent extra with false as the default; stays null if getIntent
     * returns null.
     */
    public Boolean isReal;
    public Button getSmsCodeButton,bindButton;
    private RelativeLayout closerl;
    public ImageView deleteImage,codeDeleteImage;
    private CodenotReceivedDialog dialog;
    private TextView  noreceivetext;
    private static final String TAG = "PhoneBinding";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局和实例化控件
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ResourceType") View inflate = inflater.inflate(ResourceUtil.getLayoutId(mContext,"activity_phone_binding"), null);
        // Only these two config values force an orientation; any other value leaves the activity's
        // own default in place.
        if (LeLanConfig.screen_orientation==1002){
            Log.e(TAG, "onCreate: 横屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else if (LeLanConfig.screen_orientation==1001){
            Log.e(TAG, "onCreate: 竖屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The content view must be set before initview, because every findViewById there searches
        // this inflated layout.
        setContentView(inflate);
        initview();
    }

    @Override
    public void gettouchlistenersuccess(Boolean result) {
        phoneEdit.clearFocus();
        deleteImage.setVisibility(View.GONE);
        codeDeleteImage.setVisibility(View.GONE);
    }

    private void initview() {
        // View ids are looked up by name through ResourceUtil, so each string must match an id in
        // the activity_phone_binding layout.
        getSmsCodeButton = (Button) findViewById(ResourceUtil.getId(mContext,"phonebinding_getsmscode_btn"));
        bindButton = (Button) findViewById(ResourceUtil.getId(mContext,"immediately_binding_btn"));
        phoneEdit = (EditText) findViewById(ResourceUtil.getId(mContext,"phonebinding_phone_ed"));
        smsCodeEdit = (EditText) findViewById(ResourceUtil.getId(mContext,"phonebinding_smscode_ed"));
        noreceivetext = (TextView) findViewById(ResourceUtil.getId(mContext,"noreceive_getsmscode_text"));
        closerl = (RelativeLayout) findViewById(ResourceUtil.getId(mContext,"gray_close_rl"));
        deleteImage = (ImageView) findViewById(ResourceUtil.getId(mContext,"phonebinding_deleteimage"));
        codeDeleteImage = (ImageView) findViewById(ResourceUtil.getId(mContext,"phonebinding_code_deleteimage"));
        //本次登录的token，没有则取缓存的第一个账号
        loginToken = UserUtils.getInstance().getLoginToken(mContext);
        //是否初始化成功
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        Intent intent = getIntent();
        if (intent != null){
            isReal  = intent.getBooleanExtra("is_real",false);
        }
        // The init-time mode counts only when init succeeded; otherwise it starts from null, and
        // only the login value below can set a mode.
        if (result){
            bindPhone = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
        }else {
            bindPhone = null;
        }
        //登录返回的bind_phone优先：登录就是按它打开的本页
        LoginData loginData = LeLanSDK.getInstance().getLoginData();
        // Example: init gives "gentle" and login gives "hard", so bindPhone ends as "hard". If
        // login data is missing or its bind_phone is empty, "gentle" stays.
        if (loginData != null && loginData.getData() != null && !TextUtils.isEmpty(loginData.getData().getBind_phone())) {
            bindPhone = loginData.getData().getBind_phone();
        }
        phoneEdit.setOnFocusChangeListener(new PhoneBindingFocusListener(this));
        smsCodeEdit.setOnFocusChangeListener(new PhoneBindingFocusChangeListener(this));
        phoneEdit.addTextChangedListener(new PhoneBindingTextWatcher(this));
        smsCodeEdit.addTextChangedListener(new PhoneBindingInputWatcher(this));
        deleteImage.setOnClickListener(new PhoneBindingClearClickListener(this));
        codeDeleteImage.setOnClickListener(new PhoneBindingClearListener(this));
        //关闭/跳过：按bind_phone决定
        closerl.setOnClickListener(new PhoneBindingNextListener(this));
        // A new dialog is built on every tap, so each tap shows a fresh instance.
        noreceivetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog  = new CodenotReceivedDialog(mContext);
                dialog.show();
            }
        });
        getSmsCodeButton.setOnClickListener(new PhoneBindingSendCodeListener(this));
        bindButton.setOnClickListener(new PhoneBindingSubmitListener(this));
    }

    //监听验证码是否发送成功
    public SmsCodelistener smsCodeListener = new SmsCodelistener() {
        @Override
        public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String msg = allbackinfo.getMessage();
            // Only code 0 counts as sent; any other code shows the raw code and message instead of
            // a localized text.
            if (code == 0){
                //开启倒计时
                phonebindbtn();
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_get_phone_code_success"));
            }else {
                getSmsCodeButton.setEnabled(true);//失败改回可点击
                ToastUtil.showInfo(mContext,"code=" + code + " message=" + msg);
            }
        }

        @Override
        public void ongetsmscodeFailed(String err) {
            // A network failure also re-enables the button, so the player can ask for a code
            // again.
            getSmsCodeButton.setEnabled(true);
            ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_net_request_error"));
        }
    };

    //代表倒计时执行次数
    public int countdown = 62;
    /**
     * Public like countdown, and set to true through setCountdownRunning each time phonebindbtn
     * starts a countdown thread.
     */
    public boolean countdownRunning = true;
    private void phonebindbtn() {
        setCountdownRunning(this, true);
        // Reset on every successful send, so a second request starts again from 62 rather than
        // from whatever value the earlier countdown left.
        countdown = 62;
        //每秒自减一次，小于0时恢复按钮
        new Thread(new PhoneBindingCountdown(this)).start();
    }

    /**
     * Returns the value it stored, so a call can sit inside an expression.
     */
    public static boolean setCountdownRunning(PhoneBinding binding, boolean running) {
        binding.countdownRunning = running;
        return running;
    }

    //绑定的监听
    public PhoneBindListener listener = new PhoneBindListener() {
        @Override
        public void phonebindsucces(Bindphone bindphone) {
            int code = bindphone.getCode();
            String msg = bindphone.getMessage();
            if (code == 0){
                // Guards against a reply without data; the number is only logged, so null here
                // does not stop the success path.
                String phonenumber = bindphone.getData() != null ? bindphone.getData().getPhone_number() : null;
                Log.e(TAG, "phonebindsucces: "+phonenumber);
                ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_bind_phone_success"));
                // The whole reply bean is handed to the game before any screen change, so the game
                // learns of the bind even if the announcement opens next.
                GeneralUtils.sendMessageToCallback(31, bindphone);//绑定结果交给游戏
                // Both branches close this screen. The announcement opens first only when init
                // info says "display" and SharedPreferencesUtils.isNoticeDay returns true.
                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") && SharedPreferencesUtils.isNoticeDay(mContext)){
                    Intent intent = new Intent(PhoneBinding.this,AnnouncementActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }else {
                bindButton.setClickable(true);//失败后可以重新绑定
                ToastUtil.showInfo(mContext ,"code=" + code + "message=" + msg);
            }
        }

        @Override
        public void phonebinderror() {

        }
    };
    //刷新token的监听
    private RefreshTokenListener refreshTokenListener = new RefreshTokenListener() {
        @Override
        public void getnewtokensuccess(RefreshToken refreshToken) {
            int code = refreshToken.getCode();
            String msg = refreshToken.getMessage();
            // On a nonzero code only a toast is shown; the cached token is left as it was and no
            // bind is retried.
            if (code == 0){
                RefreshToken.DataBean  dataBean = refreshToken.getData();
                String newtoken = dataBean.getToken();
                List<SelectPhone> selectList = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
                // The cached "selectphone" list must hold at least one entry here; get(0) on an
                // empty list throws.
                SelectPhone selectPhone = selectList.get(0);
                selectPhone.setToken(newtoken);
                selectPhone.setName(selectPhone.getName());
                selectPhone.setPassword(selectPhone.getPassword());
                selectPhone.setUser_type(selectPhone.getUser_type());
                selectPhone.setAccount_id(selectPhone.getAccount_id());
                // The updated entry is put back at index 0 and the list is saved under the same
                // key, so the cache's first account now carries the new token.
                selectList.remove(0);
                selectList.add(0,selectPhone);
                SharedPreferencesUtils.putSelectBean(mContext, selectList, "selectphone");
                Map<String, String> hashmap = new HashMap<>();
                // Retries the bind with the new token, using the phoneNumber and smsCode fields as
                // they stand at this moment. The reply arrives through listener, just like a
                // direct bind.
                hashmap.put("code",smsCode);
                hashmap.put("sms_type", LeLanConfig.getsms_type(2));
                hashmap.put("phone_number",phoneNumber);
                hashmap.put("token",newtoken);
                AsynchronousOperationUtil.phonebind(hashmap,listener);
            }else {
                ToastUtil.showInfo(mContext,"code=" + code + "message=" + msg);
            }
        }

        @Override
        public void getnewtokenerror() {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // For back, super.onKeyDown is never called, so only the branches below decide what
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // "hard" keeps the player here with a reminder toast; the screen cannot be left with
            // back.
            if ("hard".equals(bindPhone)) {
                    ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_please_bind_phone"));
            }else if ("medium".equals(bindPhone)) {
                    // "medium" moves on to real-name entry with openmode "login" and closes this
                    // screen, so back from there does not return here.
                    Intent intent = new Intent(PhoneBinding.this,RealNameActivity.class);
                    intent.putExtra("openmode","login");
                    startActivity(intent);
                    finish();
            }else if ("gentle".equals(bindPhone)){
                    finish();
            }
            // flag is never changed, so every back press returns false, whichever branch ran.
            return flag;
        }else{
            // Every key other than back gets the base activity's normal handling.
            return super.onKeyDown(keyCode, event);
        }
    }

}
