/*
 * Handles the end of an update download on the update progress screen. On success it shows the
 * update text, hides the state text, and hands the file named from fileUrl to a new InstallUtil
 * that installs through the update text view. Stopped downloads do nothing.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.UprdateProgressActivity;
import com.taldalia.game.utils.DownloadUtils;
import com.taldalia.game.utils.InstallUtil;

public class UpdateDownloadListener implements DownloadUtils.DownloadListener {
    public final UprdateProgressActivity activity;
    public final String fileUrl;

    public UpdateDownloadListener(UprdateProgressActivity activity, String fileUrl) {

        this.activity = activity;
        this.fileUrl = fileUrl;
    }

    @Override
    public void downSuccess() {
        // All view changes are posted to the UI thread, since the download callback may arrive on
        // another thread.
        activity.runOnUiThread(() -> {
            activity.updateText.setVisibility(View.VISIBLE);
            activity.stateText.setVisibility(View.GONE);

            // An is_force value of 1 hides the cancel option, and any other value shows it.
            if (LeLanSDK.getInstance().getUpdateData().getData().getIs_force() == 1) {
                activity.cancelText.setVisibility(View.GONE);
            } else {
                activity.cancelText.setVisibility(View.VISIBLE);
            }

            //类进行升级操作
            activity.installUtil = new InstallUtil(activity, DownloadUtils.getInstance().getFileName(fileUrl));
            activity.installUtil.install(activity.updateText);
        });
    }

    @Override
    public void downStop() {

    }

}
