/*
 * Shows a maintenance notice whose text comes from the SDK's init info: the maintenance brief when
 * that info reports success, otherwise a localised network-error string. Closing it dismisses the
 * dialog, shows a localised toast and calls LeLanSDK initData again with the listener given to the
 * constructor, so each close starts a fresh initialisation. The Context passed in has to be an
 * Activity, because the close handler casts it to one.
 */
package com.taldalia.game.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanCode;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.ILeLanSDKListener;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ToastUtil;

/**
 * 描述：系统更新维护类
 */

public class SystemmaintenancDialog extends Dialog {
    private static final String TAG = "SystemmaintenancDialog";
    private Context context;
    private ILeLanSDKListener leLanSDKListener;
    private String authorization;
    private TextView maintaintext;
    private String maintain_brief;
    private RelativeLayout closer;
    private Boolean result;

    public SystemmaintenancDialog(Context context,
                                  ILeLanSDKListener leLanSDKListener) {
        super(context);
        this.context = context;
        this.leLanSDKListener = leLanSDKListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window setup runs before super.onCreate here; requestFeature only has to come before
        // setContentView in initview.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initview();
    }

    private void initview() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_systemmaintenance"), null);
        setContentView(layout);
        maintaintext = (TextView) findViewById(ResourceUtil.getId(context, "vindicate_time"));
        closer = (RelativeLayout) findViewById(ResourceUtil.getId(context, "system_closerl"));
        // The result flag is read from the singleton when the dialog is created, so the text
        // reflects the init info as it stands at that moment.
        result = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (result) {
            maintain_brief = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanMainTainBrief();
            Log.e(TAG, "initview: " + maintain_brief);
            maintaintext.setText(maintain_brief);
        }else {
            // The error text is looked up by key through LanguageUtil instead of being hard-coded.
            String net_error = LanguageUtil.showString(context, "lelangf_net_error");
            maintaintext.setText(net_error);
        }
        closer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                ToastUtil.showInfo(context, LanguageUtil.showString(context, "lelangf_system_update"));
                // The cast to Activity throws if this dialog was built with any other kind of
                // Context; server type and screen orientation come from global SDK config values.
                LeLanSDK.getInstance().initData((Activity) context, LeLanCode.SERVER_TYPE, LeLanConfig.screen_orientation, leLanSDKListener);
            }
        });

    }
}
