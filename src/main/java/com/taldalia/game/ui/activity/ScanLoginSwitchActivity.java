/*
 * Android screen for authorizing a scanned QR-code login with one of the phone accounts already
 * saved on the device. onCreate inflates the layout and locks orientation from LeLanConfig. It
 * copies the intent's QR extras into a parameter map, then publishes that map as LeLanSDK.scanMap
 * and sets scanStatus. It then fills the drop-down with saved phones and wires four listeners,
 * each constructed with this activity. The fields are public, so those listener objects can reach
 * the views and scan values through the activity reference.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.ScanLoginRememberListener;
import com.taldalia.game.listeners.ScanLoginSwitchBackListener;
import com.taldalia.game.listeners.ScanLoginConfirmListener;
import com.taldalia.game.listeners.ScanLoginToSmsListener;
import com.taldalia.game.util.SDKTools;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.view.XCDropDownListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述:  扫码授权登录选择已有账号登录
 */
public class ScanLoginSwitchActivity extends BaseActivity {
    /**
     * Same object as this, used as the Context for inflation and resource-id lookups.
     */
    public Context context = this;
    public TextView switch_login_confirm_btn, switch_phone_login_btn;
    public CheckBox remember_checkbox;
    public ImageView switch_login_close_iv;
    public XCDropDownListView xCDropDownListView;
    // 扫描二维码已保存的账号同步服务器的参数
    public Map<String, String> scanMap = new HashMap<>();
    // 扫码授权登录带的参数
    public String content, extension, currentAccount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName(context,"lelangf_activity_scan_login_switch")), null);
        // Orientation is never forced on API 26. Otherwise 1002 selects sensor landscape and 1001
        // selects portrait, and any other value leaves the manifest or default orientation.
        if (Build.VERSION.SDK_INT != 26) {
            if (LeLanConfig.screen_orientation == 1002) {
                LeLanLog.e("onCreate: 横屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                LeLanLog.e("onCreate: 竖屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Must run before the findViewById calls below, which search this content view.
        setContentView(view);
        LeLanLog.d("ScanLoginSwitchActivity initView");
        Intent intent = getIntent();
        // The test passes whenever the content extra is non-null, including an empty string. When
        // it is absent, scanMap stays empty and neither LeLanSDK field is touched.
        if (intent.getStringExtra("content") != null || !TextUtils.isEmpty(intent.getStringExtra("content"))) {
            LeLanSDK.getInstance().scanStatus = true;
            content = intent.getStringExtra("content");
            extension = intent.getStringExtra("extension");
            currentAccount = intent.getStringExtra("currentAccount");
            scanMap.put("qrcode_content", content);
            scanMap.put("channel_id", SDKTools.getInstance().getAppointParams(this, "TALDALIA_CHANNEL"));
            scanMap.put("sub_channel_id", SDKTools.getInstance().getAppointParams(this, "TALDALIA_SUB_CHANNEL"));
            scanMap.put("scan_status", "scan_success");
            // Starts as "0" whatever the checkbox state; only later code can change it.
            scanMap.put("is_remember", "0");
            // A missing extension is stored as "" so the map never holds null under that key.
            if (extension != null) {
                scanMap.put("extension", extension);
            } else {
                scanMap.put("extension", "");
            }
            // The same map instance is handed over, so any later put on scanMap is also seen
            // through LeLanSDK.scanMap.
            LeLanSDK.scanMap = scanMap;
            LeLanLog.d("scanLoginConfirm: "+scanMap.toString());
        }

        TextView switch_login_game_tv = findViewById(ResourceUtil.getId(context, "switch_login_game_tv"));
        switch_login_confirm_btn = findViewById(ResourceUtil.getId(context, "switch_login_confirm_btn"));
        switch_phone_login_btn = findViewById(ResourceUtil.getId(context, "switch_other_account"));
        remember_checkbox = findViewById(ResourceUtil.getId(context, "remember_checkbox"));
        switch_login_close_iv = findViewById(ResourceUtil.getId(context, "switch_login_close_iv"));
        xCDropDownListView = findViewById(ResourceUtil.getId(context, "drop_down_list_view"));
        // The saved phone accounts become the drop-down's choices.
        List<SelectPhone> phoneList = UserUtils.getInstance().getSelecPhoneList(this);
        xCDropDownListView.setItemsData(phoneList);

        // Each listener receives this activity rather than individual views.
        remember_checkbox.setOnCheckedChangeListener(new ScanLoginRememberListener(this));
        switch_login_close_iv.setOnClickListener(new ScanLoginSwitchBackListener(this));
        switch_login_confirm_btn.setOnClickListener(new ScanLoginConfirmListener(this));
        switch_phone_login_btn.setOnClickListener(new ScanLoginToSmsListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        LeLanLog.d("ScanLoginSwitchActivity.onStart...");

    }

    @Override
    public void onRestart() {
        super.onRestart();
        LeLanLog.d("ScanLoginSwitchActivity.onRestart...");
    }

    @Override
    public void onResume() {
        super.onResume();
        LeLanLog.d("ScanLoginSwitchActivity.onResume...");
    }

    /**
     * Extras are not re-read here, so a new intent delivered to an existing instance leaves
     * content, extension and scanMap unchanged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LeLanLog.d("ScanLoginSwitchActivity.onDestroy...");
    }

    /**
     * Empty body: the back key does nothing, so the screen is left only through its own controls,
     * such as the close icon's listener.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
