/*
 * A minimal game activity. onCreate shows a title, hands TaldaLiaSDK its params and channel ids,
 * attaches LeLanApplication to the application context, and creates the LeLanUser that the run
 * drives. Every lifecycle and result callback is then forwarded to TaldaLiaSDK after the
 * platform's own handling, except onDestroy, which tells the SDK first.
 */
package com.taldalia.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.taldalia.sdk.LeLanApplication;
import com.taldalia.sdk.LeLanUser;
import com.taldalia.sdk.SDKParams;
import com.taldalia.sdk.TaldaLiaSDK;

/**
 * The example game's activity: what a game does with the SDK and no more. The host framework
 * (TaldaLiaSDK, a stand-in under stubs/) hands the plug-ins this activity and the game's SDK params.
 */
public class GameActivity extends Activity {

    /** The SDK backend's base URL (the stand-in server on this machine). */
    public static String serverHost;

    /**
     * Null until onCreate runs; created last, after the SDK has been initialized.
     */
    public LeLanUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("示例游戏");
        title.setGravity(Gravity.CENTER);
        setContentView(title);

        // serverHost must be set before the activity starts, because its value is read here only
        // once.
        TaldaLiaSDK.getInstance().init(this, new SDKParams()
                .put("LeLanServerHost", serverHost)
                .put("LeLanWechatAppId", "SYwx1000")
                .put("LeLanQqAppid", "SY1000"));
        TaldaLiaSDK.getInstance().setChannelIds(1, 0);
        // Runs after init and before LeLanUser exists, and gets the application context rather
        // than the activity.
        new LeLanApplication().onProxyAttachBaseContext(getApplicationContext());
        user = new LeLanUser(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TaldaLiaSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TaldaLiaSDK.getInstance().onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TaldaLiaSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TaldaLiaSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The SDK is told before super.onDestroy().
        TaldaLiaSDK.getInstance().onDestroy();
        super.onDestroy();
    }
}
