/*
 * Starts the update download when a network is available. It reads the active network through
 * ConnectivityManager and, if one is available, opens UprdateProgressActivity with the activity's
 * updateUrl under update_url, then finishes the update screen. Without a network, it only shows a
 * toast and leaves the screen open for another try.
 */
package com.taldalia.game.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.taldalia.game.ui.activity.UpdateActivity;
import com.taldalia.game.ui.activity.UprdateProgressActivity;
import com.taldalia.game.utils.ToastUtil;

public class UpdateDownloadClickListener implements View.OnClickListener {

    private final UpdateActivity activity;

    public UpdateDownloadClickListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public void onClick(View v) {
        //判断网络是否连接
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, and isAvailable rejects a network that
        // exists but cannot be used; both cases fall through to the toast.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            //网络已经连接
            //在开启下载
            Intent intent = new Intent(activity, UprdateProgressActivity.class);
            intent.putExtra("update_url", activity.updateUrl);
            activity.startActivity(intent);
            activity.finish();
        } else {
            //网络没有正常连接
            ToastUtil.showInfo(activity.context, "网络连接错误，请重新尝试");
        }
    }
}
