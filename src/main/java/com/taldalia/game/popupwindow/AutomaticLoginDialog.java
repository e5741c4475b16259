/*
 * Shows a non-cancelable auto-login prompt for the most recently saved account. It counts down on
 * a background thread, then logs in with that account's stored token unless the user taps switch
 * account first. initview loads the saved account and the SDK init settings into fields. The
 * countdown runnable posts label updates to the UI thread and finally sends message 1 to handler,
 * which calls AsynchronousOperationUtil.Alllogin with loginlistener. The flag field is the only
 * link between the switch button and the handler. loginlistener then sends the user to real-name,
 * phone-binding or announcement screens, depending on the server's init settings and the returned
 * account.
 */
package com.taldalia.game.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.ui.activity.AnnouncementActivity;
import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.report.ReportLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutomaticLoginDialog extends Dialog{

    private static final String TAG = "AutomaticLoginDialog";

    /**
     * Used to read resources and preferences, to run code on the UI thread and to launch every
     * follow-up activity.
     */
    private Activity activity;
    private Button switchbtn;
    private ImageView animationimage;
    private TextView usernametext;
    /**
     * Null when neither saved-account source has an entry; it is then sent as-is in the login
     * parameters.
     */
    private String token;

    /**
     * Set from the SDK init result; when false, bind_phone and cardauthname stay null, so a
     * successful login only shows the server-exception toast.
     */
    private Boolean result;
    private List<SelectPhone> data;
    /**
     * Read from a file on external storage and consulted only when data is null or empty.
     */
    private List<SelectPhone> sddata;
    /**
     * Compared against "hard", "medium" and "gentle"; any other value leaves the phone step with
     * no action.
     */
    private String bind_phone;   //绑定手机号的提示样式
    /**
     * Compared against "display" and "hidden"; any other non-empty value means nothing happens
     * after the game callback.
     */
    private String cardauthname;  //实名认证样式
    private String username;

    private boolean isPlay = true;
    /**
     * Milliseconds left, lowered by 1000 per tick: the label shows (3), (2), (1), (0), then the
     * value reaches -1000 and the login message is sent.
     */
    private int duration = 3000;
    private Boolean flag = true; //true代表是自动登录 false代表切换账号


    /**
     * Passes the activity to Dialog and keeps it for inflating, resource lookups and starting
     * activities.
     */
    public AutomaticLoginDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature must run before setContentView, so it comes before the layout is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(activity,"automatic_login"), null);
        setContentView(layout);
        initview();
    }

    private void initview() {

        // Back and outside taps are ignored, so only the switch button or the end of the countdown
        // closes this dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        switchbtn = (Button) findViewById(ResourceUtil.getId(activity,"switch_account_btn"));
        animationimage = (ImageView) findViewById(ResourceUtil.getId(activity,"switch_account_image"));
        usernametext = (TextView) findViewById(ResourceUtil.getId(activity,"automatic_login_username"));
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        data = SharedPreferencesUtils.getSelectBean(activity,"selectphone");
        File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/john.data");
        if (file!=null && file.exists() ){
            sddata = SharedPreferencesUtils.readbysd(file);
        }
        // Preferences take precedence: the file is used only when the preference list is missing
        // or empty, and in both cases only the first entry counts.
        if (data!=null && data.size()>0){
            SelectPhone phone = data.get(0);
            token = phone.getToken();
            username = phone.getName();
        }else if (sddata!=null && sddata.size()>0){
            SelectPhone phone = sddata.get(0);
            token = phone.getToken();
            username = phone.getName();
        }
        if (result) {
            bind_phone = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
            cardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        }else{
            bind_phone = null;
            cardauthname = null;
        }

        // The label text is also what ReportLog receives on login success or failure, so the
        // placeholder is reported when no name was saved.
        if (!TextUtils.isEmpty(username)) {
            usernametext.setText(username);
        }else{
            usernametext.setText("yk1234567890");
        }

        //加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(activity,ResourceUtil.getAnimId(activity,"tip"));
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            animationimage.startAnimation(operatingAnim);
        }
        // Started each time onCreate builds the view; the thread ends by itself after the final
        // tick.
        new Thread(runnable).start(); //开启倒计时的线程

        switchbtn.setOnClickListener(new View.OnClickListener() { //切换账号按钮的点击事件
            @Override
            public void onClick(View v) {
                // Must be cleared before the countdown ends; the thread keeps running and still
                // sends message 1, and the handler then skips the login.
                flag = false;
                dismiss();
                // Only the launch of AccountLogin is throttled; the dialog is dismissed on every
                // tap.
                if (!GeneralUtils.isFastClick()){
                    StartActivityUtil.activityJumpNotFinish(activity,AccountLogin.class);
                }
            }
        });
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                isPlay = true;
                while (isPlay) {
                    // Sleeping first means the first label update and each later one come one
                    // second apart.
                    Thread.sleep(1000);
                    activity.runOnUiThread(new Runnable(){
                        public void run() {
                            if (duration >=0) {
                                // Runs on the UI thread and shows whole seconds, duration / 1000.
                                switchbtn.setText(getContext().getResources().getString(ResourceUtil.getStringId(getContext(), "lelangf_switch_account")) + "(" + duration / 1000 + ")");
                            }
                        }});
                    duration = duration - 1000;
                    // Fires once, after the fourth decrement; clearing isPlay ends the loop, so
                    // the message is sent only once.
                    if (duration < 0) {
                        isPlay = false;
                        // Login work is handed to the handler instead of being started from this
                        // background thread.
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    Log.e(TAG, "handleMessage: 倒计时完毕" );
                    // The dialog closes before login starts, so later dismiss calls in
                    // loginlistener act on an already-closed dialog.
                    dismiss();
                    if (flag){
                        Map<String,String> hashMap = new HashMap<String,String>();
                        hashMap.put("token",token);
                        hashMap.put("ad_channel_id","0");
                        hashMap.put("channel_id", LeLanConfig.channel_id+"");
                        // The same parameter set and mode 3 are used by the token-refresh path.
                        AsynchronousOperationUtil.Alllogin(activity,hashMap,3,loginlistener);
                    }else {
                        Log.e(TAG, "handleMessage: 切换账号" );
                    }
            }
        }
    };

    public Loginlistener loginlistener = new Loginlistener() {
        @Override
        public void onLoginSuccess(LoginData loginData) {
            // Code 0 is the only success; any other code shows the message with the code appended,
            // e.g. "failed" and 5 give "failed5".
            int code = loginData.getCode();
            String msg = loginData.getMessage();
            LoginData.DataBean data = loginData.getData();
            if (code == 0) {
                ReportLog.reportLoadingLog(usernametext.getText().toString(), 2, "SDK_LOGIN_AUTO_SUCCESS", "自动登录成功—AccountId: " + data.getAccount_id());
                boolean is_real = data.isIs_real();
                data.getTs();
                String phone_number = data.getPhone_number();
                data.getAccount_id();
                data.getName();
                data.getUser_type();
                data.getTick();
                // The game receives the login result before any follow-up screen is chosen,
                // whatever routing follows.
                GeneralUtils.sendMessageToCallback(4,loginData);
                if (TextUtils.isEmpty(cardauthname)) {
                    ToastUtil.showInfo(activity, getContext().getString(ResourceUtil.getStringId(getContext(), "lelangf_server_exception_over")));
                } else {
                    // Real-name check enabled: an unverified account goes to RealNameActivity and
                    // no phone step runs.
                    if ("display".equals(cardauthname)) {
                        if (!is_real) {
                            StartActivityUtil.activityJumpNotFinish(activity, RealNameActivity.class);
                        } else {
                            // A verified account without a phone number is routed by bind_phone;
                            // one with a number only gets the announcement check.
                            if (TextUtils.isEmpty(phone_number)) {
                                if ("hard".equals(bind_phone)) {
                                    StartActivityUtil.activityJumpNotFinish(activity, PhoneBinding.class);
                                    dismiss();
                                } else if ("medium".equals(bind_phone)) {
                                    Intent intent = new Intent(activity, PhoneBinding.class);
                                    intent.putExtra("is_real",is_real);
                                    activity.startActivity(intent);
                                    dismiss();
                                } else if ("gentle".equals(bind_phone)) {
                                    if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") &&  SharedPreferencesUtils.isNoticeDay(activity)){
                                        Intent intent = new Intent(activity,AnnouncementActivity.class);
                                        activity.startActivity(intent);
                                    }
                                    dismiss();
                                }
                            } else {
                                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") &&  SharedPreferencesUtils.isNoticeDay(activity)){
                                    Intent intent = new Intent(activity,AnnouncementActivity.class);
                                    activity.startActivity(intent);
                                }
                                dismiss();
                            }
                        }
                    } else if ("hidden".equals(cardauthname)) {
                        Log.e(TAG, "onClick: 强制实名认证没有开启");
                        // Passes when the account has a phone number or is verified; an account
                        // with neither goes to the final branch.
                        if (!TextUtils.isEmpty(phone_number) || is_real) {
                            // Only a verified account without a phone reaches the binding choice
                            // here; any account with a phone gets just the announcement check.
                            if (TextUtils.isEmpty(phone_number) && is_real) {
                                if ("hard".equals(bind_phone)) {
                                    StartActivityUtil.activityJumpNotFinish(activity, PhoneBinding.class);
                                    dismiss();
                                } else if ("medium".equals(bind_phone)) {
                                    Intent intent = new Intent(activity, PhoneBinding.class);
                                    intent.putExtra("is_real",is_real);
                                    activity.startActivity(intent);
                                    dismiss();
                                } else if ("gentle".equals(bind_phone)) {
                                    if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") &&  SharedPreferencesUtils.isNoticeDay(activity)){
                                        Intent intent = new Intent(activity,AnnouncementActivity.class);
                                        activity.startActivity(intent);
                                    }
                                    dismiss();
                                }
                            } else {
                                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") &&  SharedPreferencesUtils.isNoticeDay(activity)){
                                    Intent intent = new Intent(activity,AnnouncementActivity.class);
                                    activity.startActivity(intent);
                                }
                                dismiss();
                                Log.e(TAG, "onLoginSuccess: 已经绑定过手机号 号码是  >>>  "+phone_number );
                            }
                        } else {
                            // Neither phone nor verification: "hard" and "medium" both open
                            // PhoneBinding the same way, with no is_real extra.
                            if ("hard".equals(bind_phone)) {
                                StartActivityUtil.activityJumpNotFinish(activity, PhoneBinding.class);
                                dismiss();
                            } else if ("medium".equals(bind_phone)) {
                                StartActivityUtil.activityJumpNotFinish(activity, PhoneBinding.class);
                                dismiss();
                            }  else if ("gentle".equals(bind_phone)) {
                                LeLanLog.e("ffffffffffffffffff =="+ LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName());
                                LeLanLog.e("ffffffffffffffffff =="+ (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName()!=null && LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName().equals("gentle")));
                                // An auth name of "gentle" skips real-name entry and goes to the
                                // announcement check; anything else, null included, opens
                                // RealNameActivity in login mode.
                                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName()!=null && LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName().equals("gentle")){
                                    if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") &&  SharedPreferencesUtils.isNoticeDay(activity)){
                                        Intent intent = new Intent(activity,AnnouncementActivity.class);
                                        activity.startActivity(intent);
                                        dismiss();
                                    }else {
                                        dismiss();
                                    }
                                }else {
                                    Intent intent = new Intent(activity,RealNameActivity.class);
                                    intent.putExtra("openmode","login");
                                    activity.startActivity(intent);
                                    dismiss();
                                }
                            }
                        }
                    }
                }
            } else {
                ToastUtil.showInfo(activity, msg + code);
            }
        }

        @Override
        public void onLonginFailed(String msg) {
            // An empty message is treated as a network failure and reported with a fixed text; any
            // other message is reported and shown as received.
            if (msg.equals("")) {
                ReportLog.reportLoadingLog(usernametext.getText().toString(), 2, "SDK_LOGIN_AUTO_FAILURE", "自动登录失败—网络错误请求失败");
                ToastUtil.showInfo(activity, LanguageUtil.showString(getContext(), "lelangf_net_request_error"));
            } else {
                ReportLog.reportLoadingLog(usernametext.getText().toString(), 2, "SDK_LOGIN_AUTO_FAILURE", "自动登录失败—" + msg);
                ToastUtil.showInfo(activity, msg);
            }
        }
    };

    /**
     * On code 0, repeats the same login request with the refreshed token; other codes show message
     * plus code, and the error callback does nothing.
     */
    private RefreshTokenListener refreshTokenListener = new RefreshTokenListener() {
        @Override
        public void getnewtokensuccess(RefreshToken refreshToken) {
            int code = refreshToken.getCode();
            String msg = refreshToken.getMessage();
            if (code == 0){
                RefreshToken.DataBean dataBean = refreshToken.getData();
                String newtoken = dataBean.getToken();
                Map<String, String> hashmap = new HashMap<>();
                hashmap.put("token", newtoken);
                hashmap.put("ad_channel_id", "0");
                hashmap.put("channel_id", LeLanConfig.channel_id+"");
                AsynchronousOperationUtil.Alllogin(activity, hashmap,3, loginlistener);
            }else {
                ToastUtil.showInfo(activity, msg + code);
            }
        }

        @Override
        public void getnewtokenerror() {
        }
    };

}
