/*
 * Dialog that shows a customer-service QQ number from the SDK's init info and offers copy and
 * cancel actions. onCreate makes the window transparent and title-less and inflates the layout by
 * resource name. It wires the cancel view to DismissClickListener and the copy view to
 * CopyQqClickListener, which reads the number again from init info.
 */
package com.taldalia.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;

public class ContactServiceDialog extends Dialog {
    public TextView messageView, copyButton;
    public Context context;
    public String qqNumber;

    public ContactServiceDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(inflater.inflate(
                ResourceUtil.getLayoutId(context, "lelangf_layout_contact_service"), null));

        messageView = (TextView) findViewById(ResourceUtil.getId(context, "confirm_content_text"));
        copyButton = (TextView) findViewById(ResourceUtil.getId(context, "confirmtextview"));
        TextView cancelView = (TextView) findViewById(ResourceUtil.getId(context, "canceltextview"));
        cancelView.setOnClickListener(new DismissClickListener(this));
        // The number is used only when init reported success; otherwise qqNumber stays null and
        // the branch below shows an error toast instead of text.
        Boolean is_success =  LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (is_success){
            qqNumber = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanKfQQNumber();
        }else {
            qqNumber = null;
        }

        // TextUtils.isEmpty treats null and an empty string alike, so a failed init or a blank
        // number both end in the toast; the copy button is wired in either case.
        if (!TextUtils.isEmpty(qqNumber)) {
            messageView.setText(BuilderFactory.newBuilder("请联系企业客服QQ:").append(qqNumber).toString());
        } else {
            ToastUtil.showInfo(context,
                    context.getString(ResourceUtil.getStringId(context,
                            "lelangf_server_exception_over")));
        }
        copyButton.setOnClickListener(new CopyQqClickListener(this));
    }
}
