/*
 * Shows the password recovery page by inflating its layout into this activity, with no further
 * logic.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.taldalia.game.utils.ResourceUtil;

/**
 * 找回密码页面
 */
public class RecoverPassword extends BaseActivity {
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout id is looked up by name through ResourceUtil.
        LayoutInflater lti = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vg = lti.inflate(ResourceUtil.getLayoutId(context, "activity_recover_password"), null);
        setContentView(vg);


    }
}
