/*
 * Submits an activation code. The trimmed code is sent with the current login token and a device
 * string, and an async task reports the result to an ActiveCodeStateListener. This depends on
 * LoginManager.loginData holding data; without it, the listener re-enables the button, shows a
 * toast and closes the screen.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.login.ActiveCodeStatusPostExecute;
import com.taldalia.game.login.ActiveCodeStatusTask;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.ActiveCodeActivity;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.sywl.tools.ApplicationInformationUtils;

import java.util.HashMap;

public class ActiveCodeSubmitClickListener implements View.OnClickListener {

    private final ActiveCodeActivity activity;

    public ActiveCodeSubmitClickListener(ActiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabling the button first blocks repeated taps. Both early exits below turn it back on,
        // while the request path leaves it disabled here.
        activity.submitButton.setClickable(false);
        // Trimming means input made only of spaces counts as empty.
        String activeCode = activity.codeEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(activeCode)) {
            HashMap<String, String> map = new HashMap<>();
            LoginData loginData = LoginManager.loginData;
            // Both the login result and its data must be non-null before the token can be read.
            if (loginData != null && loginData.getData() != null) {
                map.put("token", LoginManager.loginData.getData().getToken());
                map.put("activation_code", activeCode);
                map.put("dev_str",
                        ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext()));
                ActiveCodeStateListener listener = new ActiveCodeStateListener(activity);
                // The builder runs ActiveCodeStatusTask on the map and passes its result to an
                // ActiveCodeStatusPostExecute built with the listener; start is given an empty
                // Void array.
                LeLanAsyncTask.newBuilder().setDoInBackground(new ActiveCodeStatusTask(map))
                        .setPostExecute(new ActiveCodeStatusPostExecute(listener)).start(new Void[0]);
            } else {
                activity.submitButton.setClickable(true);
                Toast.makeText(activity.context, "登录数据异常，请重试", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } else {
            ToastUtil.showInfo(activity.context, "请输入激活码");
            activity.submitButton.setClickable(true);
        }
    }
}
