/*
 * Shows the account name and password from the starting intent after registration, and gives the
 * login button a RegisterSuccessClickListener built with this activity. onCreate fixes the screen
 * orientation from LeLanConfig before setting the content view, and then initview reads the intent
 * extras and the SDK init info. The phone number, card-auth name, security level and real-name
 * flag are kept in public fields so code holding this activity can read them. Every window focus
 * change saves a screenshot of the activity.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.RegisterSuccessClickListener;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.bitmaputil.BitmapUtils;

import java.io.IOException;

/**
 * 前俩步都成功后在这 页面显示账号和密码 点击登录按钮进入你登录流程.
 */
public class AccountRegesterSuccess extends BaseActivity {

    private static final String TAG = "AccountRegesterSuccess";
    private Context mContext = this;
    private TextView nametext;
    private TextView pswtextivew;
    private Button entergamebtn;
    private String name;
    private String password;
    public String phoneNumber;
    private ImageView imagelogo;
    private Boolean result;
    private String auth_name;
    private String logostring;
    public String cardauthname;
    // 绑定手机等级（hard / medium / gentle）
    public String securityLevel;
    private int i = 0;
    public boolean isReal;
    private int temp = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(mContext, "activity_account_regester_success"), null);

        // A value of 1002 requests landscape and 1001 requests portrait; any other value leaves
        // the orientation as the system decides.
        if (LeLanConfig.screen_orientation == 1002) {
            Log.e(TAG, "onCreate: 横屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (LeLanConfig.screen_orientation == 1001) {
            Log.e(TAG, "onCreate: 竖屏");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(layout);
        initview();
    }

    private void initview() {

        Intent intent = getIntent();
        if (intent != null) {
            // A missing is_real extra defaults to false, and missing string extras stay null, so
            // the text views below show nothing.
            isReal = intent.getBooleanExtra("is_real", false);
            name = getIntent().getStringExtra("name");
            password = getIntent().getStringExtra("password");
            phoneNumber = getIntent().getStringExtra("phone_number");

            Log.e(TAG, "initview: " + isReal);
        }

        nametext = (TextView) findViewById(ResourceUtil.getId(mContext, "account_regester_name_text"));
        pswtextivew = (TextView) findViewById(ResourceUtil.getId(mContext, "account_regester_psw_text"));
        imagelogo = (ImageView) findViewById(ResourceUtil.getId(mContext, "account_regester_imagelogo"));
        imagelogo.setVisibility(View.GONE);
        // When the SDK init result is false, all four values are set to null, so the logo stays
        // hidden and the exception toast below is shown.
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (result) {
            auth_name = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();
            logostring = LeLanSDK.getInstance().getLeLanInitInfo().getLelanLogo();

            cardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
            securityLevel = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();

        } else {
            logostring = null;
            auth_name = null;
            cardauthname = null;
            securityLevel = null;
        }
        // The logo appears only when the value is exactly "display". A null or empty value means
        // the init info is missing, so a server-exception message is shown instead.
        if (!TextUtils.isEmpty(logostring)) {
            if ("display".equals(logostring)) {
                imagelogo.setVisibility(View.VISIBLE);
            } else {
                imagelogo.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showInfo(mContext, LanguageUtil.showString(mContext, "lelangf_server_exception_over"));
        }

        nametext.setText(name);
        pswtextivew.setText(password);

        entergamebtn = (Button) findViewById(ResourceUtil.getId(mContext, "account_regester_login_btn"));
        entergamebtn.setOnClickListener(new RegisterSuccessClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Bitmap bitmap;
        try {
            // Runs on both gaining and losing focus, so each change writes a new image. The file
            // name comes from the bitmap's string form, and a failed save is only printed.
            bitmap = BitmapUtils.activityShot(this);
            if (bitmap != null) {
                BitmapUtils.saveToLocal(bitmap, bitmap + "", this);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
