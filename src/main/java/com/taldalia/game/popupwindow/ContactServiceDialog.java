/*
 * Shows the customer-service contact text taken from the SDK init info in a dialog that the
 * confirm area closes. When init failed or the value is empty, it shows a server-exception toast
 * but still displays the dialog with the layout's own text.
 */
package com.taldalia.game.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;

/**
 * 联系客服的弹框
 */
public class ContactServiceDialog extends Dialog {

    private Context context;

    private TextView contenttext;
    private RelativeLayout confirmrl;

    private Boolean result;

    private String servicehint;

    public ContactServiceDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must be called before setContentView, which initview calls afterwards.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initview();
    }

    private void initview() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context,"contact_service"), null);
        setContentView(layout);

        contenttext = (TextView) findViewById(ResourceUtil.getId(context,"confirm_content_text"));
        confirmrl = (RelativeLayout) findViewById(ResourceUtil.getId(context,"confirmrl"));

        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        // Only a successful init supplies the contact value; otherwise servicehint stays null and
        // takes the toast path.
        if (result) {
            servicehint = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanKfQQNumber();
        }else {
            servicehint = null;
        }
        // Null and empty are treated alike, so contenttext keeps whatever the layout defines.
        if (!TextUtils.isEmpty(servicehint)){
            contenttext.setText(servicehint);
        }else {
            ToastUtil.showInfo(context,context.getString(ResourceUtil.getStringId(context, "lelangf_server_exception_over")));
        }

        // Confirm only dismisses; nothing is reported to the caller.
        confirmrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
