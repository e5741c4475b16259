/*
 * Prompt shown when ecology deployment finishes, offering restart and close buttons whose
 * listeners receive this activity. Touches outside the window do not dismiss it, so one of the
 * buttons or the back key has to be used.
 */
package com.taldalia.game.ui.activity.ecology;

import android.app.Activity;
import android.os.Bundle;

import com.taldalia.game.handler.WarningCloseListener;
import com.taldalia.game.handler.WarningRestartListener;
import com.taldalia.game.utils.ResourceUtil;

/**
 * 生态服部署完成的提示：重启（关闭全部界面后切换账号重新进入）或关闭。
 */
public class WarningActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "lelangf_activity_ecology_warning"));
        setFinishOnTouchOutside(false);
        findViewById(ResourceUtil.getId(this, "tv_restart")).setOnClickListener(new WarningRestartListener(this));
        findViewById(ResourceUtil.getId(this, "tv_close")).setOnClickListener(new WarningCloseListener(this));
    }
}
