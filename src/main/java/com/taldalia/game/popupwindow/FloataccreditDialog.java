/*
 * Asks the user about float-window permission and reports the choice through the OnConfirmResult
 * passed to the constructor. Tapping "to set" reports true and cancel reports false, and each tap
 * closes the dialog before the callback runs.
 */
package com.taldalia.game.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.taldalia.game.utils.FloatWindowPermission;
import com.taldalia.game.utils.ResourceUtil;

public class FloataccreditDialog extends Dialog{
    private Context context;

    private RelativeLayout toset;
    private RelativeLayout cancel;

    /**
     * Called once per button tap and not null-checked, so the caller must supply it.
     */
    private FloatWindowPermission.OnConfirmResult onConfirmResult;
    public FloataccreditDialog(Context context,FloatWindowPermission.OnConfirmResult onConfirmResult) {
        super(context);
        this.context = context;
        this.onConfirmResult = onConfirmResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before setContentView in initview, or the window rejects the feature request.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initview();
    }

    //权限申请
    private void initview() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context,"floataccredit_dialog"), null);
        setContentView(layout);
        toset = (RelativeLayout) findViewById(ResourceUtil.getId(context,"floataccredit_toset"));
        cancel = (RelativeLayout) findViewById(ResourceUtil.getId(context,"floataccredit_cancel"));
        toset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback runs with this dialog already closed.
                FloataccreditDialog.this.dismiss();
                onConfirmResult.confirmResult(true);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloataccreditDialog.this.dismiss();
                // Cancel reports false; there is no other path out, since back-press handling is
                // left at the Dialog default.
                onConfirmResult.confirmResult(false);
            }
        });
    }
}
