/*
 * Confirm button for the album photo preview: returns the intent given at construction with result
 * code -1, which equals Activity.RESULT_OK, then finishes.
 */
package com.taldalia.game.listeners;

import android.content.Intent;
import android.view.View;

import com.taldalia.game.ui.activity.ShowAlbumPhotoActivity;

public class ShowAlbumPhotoConfirmClickListener implements View.OnClickListener {
    private final ShowAlbumPhotoActivity activity;
    private final Intent intent;

    public ShowAlbumPhotoConfirmClickListener(ShowAlbumPhotoActivity context, Intent intent) {
        this.activity = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(-1, intent);
        activity.finish();
    }
}
