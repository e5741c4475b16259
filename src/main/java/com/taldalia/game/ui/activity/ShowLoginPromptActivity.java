/*
 * Top banner shown after login. It is a top-aligned window filled with the account icon and name
 * from the intent, and it posts a runnable after SHOW_TIME on a main-thread handler that onDestroy
 * cancels.
 */
package com.taldalia.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalia.game.listeners.ShowLoginPromptFinishRunnable;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ShowUtils;

/**
 * 登录成功后顶部的"欢迎回来"提示条，显示账号图标和名字，停留一会儿自动关闭。
 */
public class ShowLoginPromptActivity extends Activity {
    // 提示条停留的时间
    private static final long SHOW_TIME = 2000;

    public TextView userNameText;
    public ImageView iconView;
    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private ShowLoginPromptFinishRunnable finishRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 只占顶部一条，其余地方的点击交给下面的游戏界面
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window's own LayoutParams are changed and written back before setContentView.
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        setContentView(ResourceUtil.getLayoutId(this, LayoutUtils.getInstance().transGoldLayoutName(this, "lelangf_activity_show_login_prompt")));

        iconView = findViewById(ResourceUtil.getId(this, "icon"));
        userNameText = findViewById(ResourceUtil.getId(this, "login_username"));
        Intent intent = getIntent();
        String userName = intent.getStringExtra("loginUsernameText");
        String userType = intent.getStringExtra("mImgShowpath");
        // 调用方用 "" + 值 传入，空值会变成 "null"
        if (!TextUtils.isEmpty(userType) && !"null".equals(userType)) {
            // The icon is set as the background, and only when a usable type string arrives;
            // otherwise the layout's own icon stays.
            iconView.setBackgroundResource(ShowUtils.getInstance().showImgId(this, userType));
        }
        if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
            // An empty or "null" name falls back to this fixed placeholder text.
            userName = "player0000000000";
        }
        userNameText.setText(userName);

        finishRunnable = new ShowLoginPromptFinishRunnable(this);
        // Worked case: a SHOW_TIME of 2000 means the runnable runs about two seconds after
        // onCreate, unless onDestroy removes it first.
        handler.postDelayed(finishRunnable, SHOW_TIME);
    }

    @Override
    protected void onDestroy() {
        // Removing by the stored reference cancels only this runnable, and it has no effect if the
        // runnable has already run.
        handler.removeCallbacks(finishRunnable);
        super.onDestroy();
    }
}
