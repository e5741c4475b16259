/*
 * Shows a dismiss-only dialog whose text is the no-code help brief from the SDK init info, or the
 * network-error string when init did not succeed.
 */
package com.taldalia.game.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.utils.ResourceUtil;

/**
 * 没有收到验证码的弹框
 */
public class CodenotReceivedDialog extends Dialog {
    /**
     * Used for inflating, view and string lookups.
     */
    private Context context;

    private TextView servicetext;
    private RelativeLayout confirmrl;

    private Boolean result;

    private String servicestr;

    public CodenotReceivedDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must precede setContentView, which initview calls afterwards.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initview();
    }

    private void initview() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context,"codenotreceived_dialog"), null);
        setContentView(layout);

        servicetext = (TextView) findViewById(ResourceUtil.getId(context,"codenotreceived_text"));
        confirmrl = (RelativeLayout) findViewById(ResourceUtil.getId(context,"codenotreceived_confirm_rl"));

        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        // The brief comes from the server only after a successful init; otherwise a local resource
        // string is used.
        if (result) {
            servicestr = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNoCodeBrief();
        }else {
            servicestr = context.getString(ResourceUtil.getStringId(context,"lelangf_net_error"));
        }
        servicetext.setText(servicestr);

        // Tapping confirm only closes the dialog; no result is passed back to the caller.
        confirmrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
