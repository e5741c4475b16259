/*
 * Starts a third-party login for its caller. The "type" extra "login" starts LoginUtils.qqLogin
 * with this activity, any other value finishes at once, and results return through
 * onActivityResult to LoginUtils.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.ResourceUtil;

/**
 * 跳板页，用于发起第三方登录。
 */
public class MiddleActivity extends BaseActivity {

    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_middle_activity"), null);
        //动画
        overridePendingTransition(ResourceUtil.getAnimId(context, "lelangf_push_bottom_in"), 0);

        // Forces portrait except on API 26, where no orientation is requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //竖屏方式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(layout);

        //取出要操作的方式
        String type = getIntent().getStringExtra("type");

        if ("login".equals(type)) {
            LoginUtils.getInstance().qqLogin(this, "login");
        } else {
            // A missing or unknown type closes the screen without starting anything.
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to LoginUtils, whose qqLogin call was started in onCreate.
        LoginUtils.getInstance().onActivityResult(requestCode,resultCode,data);
    }
}
