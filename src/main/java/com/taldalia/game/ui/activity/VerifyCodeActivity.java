/*
 * Shows an image-captcha dialog and loads the captcha from the server. onCreate picks the gold or
 * normal layout, applies the configured orientation, and reads the "type" extra into verifyType.
 * It then wires the close, refresh and confirm listeners, each given this activity so it can read
 * the public fields such as codeInput and verifyType. fetchCaptcha sends verifyType as "func"
 * through a NumberVerifyTask on LeLanAsyncTask, and its callback decodes the returned base64 image
 * into captchaImage or shows a toast on failure.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.bean.NumberVerifyInfo;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.NumberVerifyListener;
import com.taldalia.game.listeners.VerifyCodeClickListener;
import com.taldalia.game.listeners.VerifyCodeCloseListener;
import com.taldalia.game.listeners.VerifyCodeConfirmClickListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.NumberVerifyPostExecute;
import com.taldalia.game.login.NumberVerifyTask;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeActivity extends BaseActivity {
    /**
     * Response code that fetchCaptcha treats as success.
     */
    public static final int DEFAULT_VALUE = 0;
    public Context context = this;
    public ImageView captchaImage;
    public EditText codeInput;
    public Button confirmButton;
    /**
     * Sent as the "func" parameter of every captcha request; null when the intent has no "type"
     * extra.
     */
    public String verifyType;
    public LinearLayout changeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 黑金用户有黑金布局时用黑金布局（lelangf_gold_activity_verify_code），否则用普通布局
        View view = factory.inflate(ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_activity_verify_code")), null);

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {

            if (LeLanConfig.screen_orientation == 1002) {
                LeLanLog.e("onCreate: 横屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                LeLanLog.e("onCreate: 竖屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(view);
        Intent intent = getIntent();
        verifyType = intent.getStringExtra("type");
        TextView changeVerifyCode = (TextView) findViewById(ResourceUtil.getId(context, "change_verify_code"));
        // Draws the "change code" text underlined so it reads as a link.
        changeVerifyCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        captchaImage = (ImageView) findViewById(ResourceUtil.getId(context, "img_verify_code"));
        changeLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "change_ll"));
        RelativeLayout closeLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "close_rl"));
        closeLayout.setOnClickListener(new VerifyCodeCloseListener(this));
        changeLayout.setOnClickListener(new VerifyCodeClickListener(this));

        confirmButton = (Button) findViewById(ResourceUtil.getId(context, "confirm"));
        codeInput = (EditText) findViewById(ResourceUtil.getId(context, "verify_code_input"));
        confirmButton.setOnClickListener(new VerifyCodeConfirmClickListener(this));
        // The first captcha is requested only after captchaImage is bound, so the callback always
        // has a view to fill.
        fetchCaptcha();

    }

    /**
     * Can be called again to refresh the image, since each call builds a fresh request map and
     * starts a new task.
     */
    public final void fetchCaptcha() {
        Map<String, String> data = new HashMap<>();
        data.put("func", verifyType);
        NumberVerifyListener verifyCodeListener = new NumberVerifyListener() {
            @Override
            public void onGetNumberVerifyCodeSuccess(NumberVerifyInfo verifyInfo) {
                if (verifyInfo != null) {
                    // With a non-null response, code 0 decodes the image and any other code shows
                    // the server's message. A null response shows the generic failure toast.
                    if (verifyInfo.getCode() == DEFAULT_VALUE) {
                        try {
                            // Keeps only the text after the first comma, so
                            // "data:image/png;base64,AAAA" becomes "AAAA". If there is no comma,
                            // or data or captcha is null, an exception is thrown and the catch
                            // below shows the failure toast.
                            String base64Img = verifyInfo.getData().getCaptcha().split(",")[1];
                            byte[] decodedBytes = Base64.decode(base64Img, Base64.DEFAULT);
                            // decodeByteArray returns null for bytes it cannot decode, so the
                            // image view is cleared instead of throwing.
                            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                            captchaImage.setImageBitmap(decodedBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showInfo(context, "验证码获取失败，请稍后再试");
                        }
                    } else {
                        ToastUtil.showInfo(context, verifyInfo.getMessage());
                    }
                } else {
                    ToastUtil.showInfo(context, "验证码获取失败，请稍后再试");
                }
            }
        };
        Loginlistener loginListener = LoginManager.loginListener;
        // NumberVerifyTask sends the request in the background with the map above, and
        // NumberVerifyPostExecute passes the result to verifyCodeListener.
        LeLanAsyncTask.newBuilder().setDoInBackground(new NumberVerifyTask(data))
                .setPostExecute(new NumberVerifyPostExecute(verifyCodeListener)).start();
    }
}
