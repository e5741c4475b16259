/*
 * Starts an ecology server. startZone merges the caller's JSON with the config saved by setConfig,
 * stores the result in LeLanSDK, shows DialogActivity and asks LoginManager to start the zone. It
 * hands LoginManager a ZoneStartCallback that later polls the zone's status. One shared instance
 * holds the config and retryCount, which the polling task increments each second to show the
 * elapsed time.
 */
package com.taldalia.game.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.ecology.DialogActivity;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UserUtils;

import java.util.Map;

import org.json.JSONObject;

public class ZoneStarter {

    /**
     * Reset to 0 by every startZone call; each ZoneCheckTask run increments it first, so the first
     * tick shows 1.
     */
    public int retryCount = 0;

    /**
     * 服务器的配置数据
     */
    public String configJson;

    public String productName;

    public String serverId;

    public static ZoneStarter instance;



    /**
     * Lazily creates the shared instance, locking on UserUtils.class so that two threads cannot
     * both create one.
     */
    public static ZoneStarter getInstance() {
        if (instance == null) {
            synchronized (UserUtils.class) {
                if (instance == null) {
                    instance = new ZoneStarter();
                }
            }
        }
        return instance;
    }

    /**
     * 直接启动生态服
     * @param paramJson 传入数据
     */
    public void startZone(Activity activity, String paramJson) {
        if (TextUtils.isEmpty(paramJson)) {
            //传入参数为空
            ToastUtil.showInfo(activity, "传入数据错误，请检查后重试。。。");
            return;
        }
        retryCount = 0;
        String loginParams;

        try {
            Gson gson = new Gson();
            JsonObject baseSdkJson = gson.fromJson(paramJson, JsonObject.class);
            // Keys from the config overwrite same-named keys in paramJson. Without setConfig
            // (configJson null, fromJson gives null) paramJson is sent as it is.
            JsonObject configJsonObject = gson.fromJson(configJson, JsonObject.class);
            //合并
            if (configJsonObject != null) for (Map.Entry<String, JsonElement> entry : configJsonObject.entrySet()) {
                // add replaces an existing key; for example {"a":1,"b":2} merged with config
                // {"b":3} gives {"a":1,"b":3}.
                baseSdkJson.add(entry.getKey(), entry.getValue());
            }
            loginParams = gson.toJson(baseSdkJson);

            // Stored only on success; a parse failure leaves the previous LeLanSDK value in place
            // and sends an empty loginParams.
            LeLanSDK.getInstance().setLoginZoneParams(loginParams);

        } catch (Exception e) {
            //不处理
            loginParams = "";
        }
        TextView tipText = DialogActivity.tipText;
        activity.startActivity(new Intent(activity, DialogActivity.class));
        LoginManager.startZone(activity, loginParams, new ZoneStartCallback(this,activity, loginParams));
    }

    /**
     * @param config 服务器的配置数据
     */
    public void setConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        // Kept even if the parse below fails, so startZone still tries to merge it.
        this.configJson = config;
        try {
            JSONObject configJsonObject = new JSONObject(config);
            // optString yields an empty string for absent keys, so missing fields do not throw.
            this.productName = configJsonObject.optString("product_name");
            this.serverId = configJsonObject.optString("srv_id");
        } catch (Exception e) {
        }
    }


}
