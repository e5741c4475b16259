/*
 * Shows a popup with a name field, an identity-number field, a close icon and a confirm button.
 * onCreate clears the window background and title, then initview inflates the layout by resource
 * name and attaches the click handlers.
 */
package com.taldalia.game.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldalia.game.utils.ResourceUtil;

public class RealnameDialog extends Dialog {
    private Context context;
    private EditText nameed, identityed;
    private ImageView btnclose;
    private Button btnaffirm, btngetsmscode;
    private String name, identity_number;

    public RealnameDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The feature request has to come before setContentView, which runs inside initview;
        // otherwise the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initview();
    }

    private void initview() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "realnamedialog"), null);
        setContentView(layout);
        // Every view is looked up by its string name through ResourceUtil, so each name must match
        // an id in the inflated layout.
        btnclose = (ImageView) findViewById(ResourceUtil.getId(context, "realname_close"));
        nameed = (EditText) findViewById(ResourceUtil.getId(context, "realname_ed"));
        identityed = (EditText) findViewById(ResourceUtil.getId(context, "identitynumber_ed"));
        btnaffirm = (Button) findViewById(ResourceUtil.getId(context, "affirm"));
        btnclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The outer class is named because inside the anonymous listener this refers to
                // the OnClickListener, not the dialog.
                RealnameDialog.this.dismiss();
            }
        });
        btnaffirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

}
