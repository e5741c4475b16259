/*
 * Shows a popup with a phone field, an SMS-code field, a get-code button and a customer-service
 * link. onCreate clears the window frame and title, then initview inflates the layout and finds
 * each view by its resource name through ResourceUtil. A text watcher on the phone field keeps the
 * cached phone string and the delete icon in step, and the delete icon clears the field.
 */
package com.taldalia.game.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalia.game.dialog.ContactServiceDialog;
import com.taldalia.game.utils.ResourceUtil;

/**
 * 忘记密码弹窗
 */

public class ForgetDialog extends Dialog {
    private Context context;
    private Button btngetsmscode;
    //客服
    private TextView callservice;
    private EditText phoneed, smscodeed;
    private String phone, smscode;
    private ImageView delete_image;
    private int i = 62;
    private boolean isCounting = true;
    private boolean isMerge = false;

    public ForgetDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The title feature has to be removed before setContentView, which runs later inside
        // initview; Android rejects the request once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initview();
    }

    private void initview() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layout and ids are resolved by name at runtime through ResourceUtil rather than through
        // compiled R constants.
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "forget_dialog"), null);
        setContentView(layout);
        btngetsmscode = (Button) findViewById(ResourceUtil.getId(context, "btn_getsmscode"));
        callservice = (TextView) findViewById(ResourceUtil.getId(context, "call_service"));
        delete_image = (ImageView) findViewById(ResourceUtil.getId(context, "delete_image"));
        phoneed = (EditText) findViewById(ResourceUtil.getId(context, "phone_ed"));
        smscodeed = (EditText) findViewById(ResourceUtil.getId(context, "smscode_ed"));
        phoneed.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The trimmed text is cached on every edit, so a field holding only spaces counts
                // as empty and the delete icon is hidden.
                phone = phoneed.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    delete_image.setVisibility(View.VISIBLE);
                } else {
                    delete_image.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        delete_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which then hides the delete icon again.
                phoneed.setText(null);
            }
        });
        btngetsmscode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tap only refreshes the cached trimmed phone value from the field.
                phone = phoneed.getText().toString().trim();

            }
        });
        callservice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new contact dialog is built on each tap, using the same Context this dialog
                // was created with.
                ContactServiceDialog dialog = new ContactServiceDialog(context);
                dialog.show();
            }
        });

    }

}
