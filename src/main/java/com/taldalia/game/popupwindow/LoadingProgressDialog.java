/*
 * A themed loading popup whose layout is inflated once in the constructor and attached in
 * onCreate; after that, the message view can be changed through setText.
 */
package com.taldalia.game.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.utils.ResourceUtil;

public class LoadingProgressDialog extends Dialog {
    private Context mcontext;
    private View mView;
    private static TextView tv_show;
    private static RelativeLayout dialog_view_bg, dialog_window_background;
    private TextView mtext;

    private static final String LoadingDefaultMsg = "加载中";
    private static Dialog mDialog;

    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
        // Inflating here means the view exists before the dialog is shown, so onCreate only has to
        // attach it.
        mView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "loading_progress_layout"), null);
        mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        mtext = (TextView) findViewById(ResourceUtil.getId(mcontext, "loading_text"));
    }

    public void setText(String text) {
        // mtext is assigned only in onCreate, so this must be called after the dialog has first
        // been shown.
        mtext.setText(text);
    }
}
