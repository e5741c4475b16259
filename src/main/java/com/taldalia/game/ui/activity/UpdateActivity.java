/*
 * Shows the new-version prompt: it inflates the update layout, requests an orientation from
 * LeLanConfig.screen_orientation, and fills the version and content text from the update data
 * LeLanSDK already holds. The download and skip buttons get listeners that receive this activity.
 * updateUrl is assigned before either listener is attached, so it is set by the time a button can
 * be clicked. When is_force is 1 the skip button is hidden, and because the back key is swallowed,
 * download is the only way out.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.UpdateBean;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.UpdateDownloadClickListener;
import com.taldalia.game.listeners.UpdateExitClickListener;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.log.LeLanLog;

/**
 * 版本更新提示：登录前检查到新版本时打开（LeLanSDK.getUpdateData）
 */
public class UpdateActivity extends BaseActivity {

    /**
     * The field initializer runs when the activity object is built, so this is the activity
     * itself; it is used for the service and resource lookups below.
     */
    public Context context = this;
    /**
     * 安装包下载地址（cdn_url）
     */
    public String updateUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife UpdateActivity onCreate");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so no parent layout params are applied to the root view
        // before setContentView.
        View view = inflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_update"), null);
        // No orientation is requested on API 26 (O). Elsewhere 1002 requests sensor landscape and
        // 1001 requests portrait; any other value leaves the orientation as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (LeLanConfig.screen_orientation == 1002) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(view);

        // LeLanSDK 只在拿到 is_show=1 的更新信息后打开本页
        UpdateBean.DataBean data = LeLanSDK.getInstance().getUpdateData().getData();
        // Dereferences the update data without a null check, so that data must be present when
        // this screen opens. cdn_url is kept in a public field that other classes holding this
        // activity can read.
        updateUrl = data.getCdn_url();

        TextView versionText = findViewById(ResourceUtil.getId(context, "tv_update_version"));
        TextView contentText = findViewById(ResourceUtil.getId(context, "tv_update_content"));
        TextView downloadText = findViewById(ResourceUtil.getId(context, "tv_update_download"));
        TextView exitText = findViewById(ResourceUtil.getId(context, "tv_update_exit"));
        // An empty or null sdk_version leaves whatever text the layout defines in the version
        // view.
        if (!TextUtils.isEmpty(data.getSdk_version())) {
            versionText.setText("新版本：" + data.getSdk_version());
        }
        // update_content is shown as given; a null value clears the view.
        contentText.setText(data.getUpdate_content());
        downloadText.setOnClickListener(new UpdateDownloadClickListener(this));
        // 强制更新时不能跳过
        if (data.getIs_force() == 1) {
            // Only is_force == 1 hides skip; 0 or any other value shows it and attaches the exit
            // listener.
            exitText.setVisibility(View.GONE);
        } else {
            exitText.setVisibility(View.VISIBLE);
            exitText.setOnClickListener(new UpdateExitClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键：只能下载或跳过
    }
}
