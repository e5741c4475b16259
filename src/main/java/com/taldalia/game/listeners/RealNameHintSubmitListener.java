/*
 * Handles the confirm tap on RealNameHint. It copies the name and ID fields into the activity and,
 * if both are filled, sends them with the login token to LoginManager.queryAuthentication. The
 * reply goes to the activity's authenticationListener.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.listener.OnMultiClickListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.RealNameHint;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;

import java.util.HashMap;

public class RealNameHintSubmitListener extends OnMultiClickListener {

    private final RealNameHint activity;

    public RealNameHintSubmitListener(RealNameHint activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiClick(View v) {
        // The raw texts are stored on the activity before validation, so they stay there even when
        // the toast path runs.
        activity.cardName = activity.nameEdit.getText().toString();
        activity.cardId = activity.idNumberEdit.getText().toString();

        // Both fields must be non-empty. Whitespace-only input still passes and is sent untrimmed.
        if (!TextUtils.isEmpty(activity.cardName) && !TextUtils.isEmpty(activity.cardId)) {
            //向服务器查询实名情况
            activity.affirmButton.setClickable(false);
            // The confirm button was disabled before this request, and nothing in this method
            // re-enables it.
            HashMap<String, String> map = new HashMap<>();
            map.put("card_id", activity.cardId);
            map.put("card_name", activity.cardName);
            // loginToken is put into the map exactly as read from the activity; this method does
            // not check it.
            map.put("token", activity.loginToken);
            LoginManager.queryAuthentication(map, activity.authenticationListener);
        } else {
            ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_info_null_remind"));
        }
    }
}
