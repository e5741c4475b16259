/*
 * Waiting dialog shown while an ecology server is deployed. The latest instance is kept in a
 * static field, so closeDialog can finish it without holding a reference, and tipText exposes its
 * text view for progress updates.
 */
package com.taldalia.game.ui.activity.ecology;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.taldalia.game.utils.ResourceUtil;

/**
 * 启动生态服时的等待框（"部署服务器中…Ns"），由 ZoneStarter 打开，handler 里的回调用 closeDialog 关闭。
 */
public class DialogActivity extends Activity {
    // ServerDeployTicker 在主线程里改它的文字；关闭后仍保留，已排队的一次刷新不会出错
    public static TextView tipText;
    /**
     * Cleared in onDestroy only if it still points at this instance, so a newer dialog created
     * before the old one is destroyed stays reachable.
     */
    private static DialogActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "lelangf_activity_ecology_dialog"));
        // Touches outside the window do not close it; it closes through closeDialog or the back
        // key.
        setFinishOnTouchOutside(false);
        tipText = findViewById(ResourceUtil.getId(this, "tv_tip"));
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 关闭当前的等待框；没有打开时什么也不做。
     */
    public static void closeDialog() {
        if (instance != null) {
            instance.finish();
        }
    }
}
