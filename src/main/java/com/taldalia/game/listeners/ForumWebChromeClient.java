/*
 * Lets the forum WebView open a system chooser for file inputs. It stores the WebView's callback
 * on ForumActivity so that the activity's result handler can deliver the picked files.
 */
package com.taldalia.game.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldalia.game.ui.activity.ForumActivity;

/**
 * 论坛页的文件选择：结果在 ForumActivity.onActivityResult(101) 交回页面
 */
public class ForumWebChromeClient extends WebChromeClient {
    public final ForumActivity activity;

    public ForumWebChromeClient(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Any pending callback is answered with null first, because WebView expects every callback
        // to be answered before a new chooser request.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        try {
            activity.startActivityForResult(Intent.createChooser(fileChooserParams.createIntent(), "File Chooser"), 101);
        } catch (ActivityNotFoundException e) {
            // On failure the stored callback is cleared and false is returned, which leaves the
            // request to WebView's default handling.
            activity.filePathCallback = null;
            return false;
        }
        return true;
    }
}
