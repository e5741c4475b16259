/*
 * Install button for a downloaded update. It makes the button unclickable against repeat taps,
 * then builds an InstallUtil for the file name DownloadUtils derives from the URL given at
 * construction. It stores that installer on the activity and starts installation, passing the same
 * text view.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.UprdateProgressActivity;
import com.taldalia.game.utils.DownloadUtils;
import com.taldalia.game.utils.InstallUtil;

public class UpdateInstallClickListener implements View.OnClickListener {
    private final UprdateProgressActivity activity;
    private final String downloadUrl;

    public UpdateInstallClickListener(UprdateProgressActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        activity.updateText.setClickable(false);
        activity.installUtil = new InstallUtil(activity, DownloadUtils.getInstance().getFileName(downloadUrl));
        activity.installUtil.install(activity.updateText);
    }
}
