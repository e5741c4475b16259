/*
 * Shows a non-cancellable update dialog that downloads a new build and shows its progress.
 * onCreate reads the "update_url" extra and binds the progress widgets. It hands the URL and
 * widgets to the DownloadUtils singleton, which drives the download and fills in the views, and
 * UpdateDownloadListener receives its callbacks. A connectivity receiver then pauses or resumes
 * that download as the network drops or returns. Cancel and install clicks go to listeners that
 * are given this activity, and onActivityResult is passed on to installUtil once something has
 * assigned it.
 */
package com.taldalia.game.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.UpdateDownloadListener;
import com.taldalia.game.listeners.UpdateInstallClickListener;
import com.taldalia.game.listeners.UprdateProgressExitListener;
import com.taldalia.game.utils.DownloadUtils;
import com.taldalia.game.utils.InstallUtil;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;

public class UprdateProgressActivity extends BaseActivity {

    public Context context = this;
    /**
     * 获取进度的控件
     */
    public TextView progressText;
    public TextView sizeText;
    public TextView downloadText;
    public TextView cancelText;
    public TextView updateText;
    public TextView stateText;
    public ProgressBar progressBar;
    public InstallUtil installUtil;
    /**
     * 下载地址
     */
    public String updateUrl;

    public static final int DEFAULT_STATE = 0;

    /**
     * 网络变化广播接收--用于断点续传
     */
    public NetworkChangeRecever networkReceiver;
    public IntentFilter connectivityFilter;
    /**
     * Last network state seen by the receiver. It starts false, so the first broadcast that finds
     * a network resumes the download, and later "available" broadcasts do nothing until a
     * disconnect resets it.
     */
    public boolean networkConnected = false;

    /**
     * Returns true only when the context, the connectivity service and an active network all exist
     * and the network is connected; the result is then that network's isAvailable. Any missing
     * piece yields false.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                    return networkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife " + "AccountRegister" + " onCreate");
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View settingView = factory.inflate(ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_dialog_update_progress")), null);
        // Orientation is left alone on API level 26 (Build.VERSION_CODES.O) and forced on every
        // other level.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 1002 requests sensor landscape and 1001 requests portrait. Any other value keeps the
            // default orientation.
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("UprdateProgressActivity", "onCreate: 横屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("UprdateProgressActivity", "onCreate: 竖屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(settingView);
        // Null when the extra is absent; the emptiness check below handles both null and "".
        updateUrl = getIntent().getStringExtra("update_url");
        progressText = (TextView) findViewById(ResourceUtil.getId(context, "tv_progress"));
        sizeText = (TextView) findViewById(ResourceUtil.getId(context, "size_show"));
        progressBar = (ProgressBar) findViewById(ResourceUtil.getId(context, "progress_show"));
        downloadText = (TextView) findViewById(ResourceUtil.getId(context, "tv_down_show"));
        cancelText = (TextView) findViewById(ResourceUtil.getId(context, "tv_cancel"));
        updateText = (TextView) findViewById(ResourceUtil.getId(context, "tv_update"));
        cancelText.setOnClickListener(new UprdateProgressExitListener(this));
        LeLanLog.e("更新url:" + updateUrl);
        stateText = (TextView) findViewById(ResourceUtil.getId(context, "tv_state_show"));
        updateText.setOnClickListener(new UpdateInstallClickListener(this, updateUrl));
        // With no URL the activity shows a toast and finishes before any receiver is registered.
        // That is why onDestroy checks networkReceiver for null.
        if (TextUtils.isEmpty(updateUrl)) {
            ToastUtil.showInfo(context, "更新失败，没有获取到更新url");
            finish();
        } else {
            // The receiver is registered only after the download has started, so every pause or
            // continue it sends targets an active download.
            DownloadUtils.getInstance().play(this, updateUrl, progressBar, sizeText, progressText, downloadText, new UpdateDownloadListener(this, updateUrl));
            connectivityFilter = new IntentFilter();
            connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new NetworkChangeRecever();
            registerReceiver(networkReceiver, connectivityFilter);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing in this class assigns installUtil, so results are passed on only after a
        // listener or helper has set it.
        if (installUtil != null) {
            installUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back does nothing here, so the dialog closes only through its click listeners or the finish
     * call in onCreate.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    //网络变化的广播接收器
    public class NetworkChangeRecever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LeLanLog.e("网络连接是否可用" + isNetworkAvailable(UprdateProgressActivity.this));
            // Trace: flag false and network up gives continue and sets the flag to true. Flag true
            // and network up does nothing. Network down gives pause and clears the flag, and this
            // repeats on every broadcast while the network stays down.
            if (!networkConnected && isNetworkAvailable(UprdateProgressActivity.this)) {
                networkConnected = true;
                DownloadUtils.getInstance().continues();
                LeLanLog.e("网络连接正常");

            } else if (!isNetworkAvailable(UprdateProgressActivity.this)) {
                networkConnected = false;
                DownloadUtils.getInstance().pause();
                LeLanLog.e("网络连接错误");
            }
        }
    }
}
