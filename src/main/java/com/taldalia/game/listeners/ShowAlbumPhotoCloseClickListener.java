/*
 * Close button for the album photo preview that finishes the activity without setting a result, so
 * the caller receives the default canceled result.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.ui.activity.ShowAlbumPhotoActivity;

public class ShowAlbumPhotoCloseClickListener implements View.OnClickListener {
    private final ShowAlbumPhotoActivity activity;

    public ShowAlbumPhotoCloseClickListener(ShowAlbumPhotoActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
