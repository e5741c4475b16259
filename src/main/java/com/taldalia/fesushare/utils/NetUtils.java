/*
 * Builds form parameters on the calling thread, from TaldaLiaSDK channel data or from a
 * ShareUploadData. It posts them through LeLanHttpUtils in a LeLanAsyncTask and handles the reply
 * in the post-execute step. The config request parses the reply into ShareConfigData and ends in a
 * NetWorkListener call. The intention report only logs the reply.
 */
package com.taldalia.fesushare.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.taldalia.fesushare.base.ShareConfigData;
import com.taldalia.fesushare.base.ShareUploadData;
import com.taldalia.fesushare.listener.NetWorkListener;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.net.LeLanHttpUtils;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPostExecute;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.sdk.SDKParams;
import com.taldalia.sdk.TaldaLiaSDK;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享SDK的网络请求：拉取分享配置，上报分享意图 / 点击。请求在后台线程发出，结果回到主线程。
 */
public class NetUtils {

    private static final String TAG = "FuseShareNetUtils";
    /** NetWorkListener 的 type：分享配置请求 */
    public static final int TYPE_SHARE_CONFIG = 1;

    // 地址随 ApiUrls.HOST 变化，每次现取
    private static String shareConfigUrl() {
        return ApiUrls.HOST + "share/config";
    }

    private static String shareIntentionUrl() {
        return ApiUrls.HOST + "share/intention";
    }

    //拉取分享配置：code 0 且带 data 时 onSuccess，否则 onFailed
    public static void initShareConfig(final Activity activity, final NetWorkListener listener) {
        // Parameters are collected before the task starts, on the caller's thread; the channel ids
        // are ints turned into strings by concatenation.
        final Map<String, String> params = new HashMap<>();
        SDKParams channelInfo = TaldaLiaSDK.getInstance().getChannelInfo();
        params.put("package_name", activity.getPackageName());
        params.put("develop_app_id", channelInfo.getString("EFFECT_PROJECT_ID"));
        params.put("channel_id", TaldaLiaSDK.getInstance().getCurrChannelId() + "");
        params.put("sub_channel_id", TaldaLiaSDK.getInstance().getSubChannelId() + "");

        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, String>() {
                    @Override
                    public String doInBackground(IPublishProgress<Integer> progress, Void... voids) {
                        // An empty or null reply is treated below as a network failure.
                        return LeLanHttpUtils.LeLanHttpPost(shareConfigUrl(), params);
                    }
                }).setPostExecute(new IPostExecute<String>() {
                    @Override
                    public void onPostExecute(String result) {
                        Log.d(TAG, "initShareConfig result=" + result);
                        if (TextUtils.isEmpty(result)) {
                            listener.onFailed(TYPE_SHARE_CONFIG, "网络异常，获取分享配置失败");
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONObject data = json.optJSONObject("data");
                            // A missing code counts as -1 and so as a failure; when the reply has
                            // no message, the failure message is an empty string.
                            if (json.optInt("code", -1) != 0 || data == null) {
                                listener.onFailed(TYPE_SHARE_CONFIG, json.optString("message"));
                                return;
                            }
                            ShareConfigData config = new ShareConfigData();
                            // optInt and optString default to 0 and "", so a data object missing
                            // these keys still yields a config, for example status 0 with both
                            // platforms off.
                            config.setStatus(data.optInt("status"));
                            config.setQrcode(data.optString("qrcode"));
                            // Only the value 1 switches a platform on; 2 or a missing key gives
                            // false.
                            config.setQqStatus(data.optInt("qq_status") == 1);
                            config.setWxStatus(data.optInt("wx_status") == 1);
                            config.setPackageName(data.optString("package_name"));
                            // onSuccess runs inside the try, so an exception it throws is caught
                            // below and also reported through onFailed.
                            listener.onSuccess(TYPE_SHARE_CONFIG, config);
                        } catch (Exception e) {
                            // Covers malformed JSON as well, with the exception message appended.
                            listener.onFailed(TYPE_SHARE_CONFIG, "分享配置解析失败: " + e.getMessage());
                        }
                    }
                }).start(new Void[0]);
    }

    //上报分享意图（打开面板）或点击（带 share_source_type），只记结果
    public static void shareIntentionReport(Activity activity, ShareUploadData data) {
        // Every field is copied as is, including nulls such as an unset share source type.
        final Map<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        params.put("develop_app_id", data.getDevelopAppId());
        params.put("channel_id", data.getChannelId());
        params.put("sub_channel_id", data.getSubChannelId());
        params.put("game_system", data.getGameSystem());
        params.put("account_id", data.getAccountId());
        params.put("role_id", data.getRoleId());
        params.put("share_source_type", data.getShareSourceType());

        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, String>() {
                    @Override
                    public String doInBackground(IPublishProgress<Integer> progress, Void... voids) {
                        return LeLanHttpUtils.LeLanHttpPost(shareIntentionUrl(), params);
                    }
                }).setPostExecute(new IPostExecute<String>() {
                    @Override
                    public void onPostExecute(String result) {
                        // The reply is only logged; no listener is called and a failed report is
                        // not retried.
                        Log.d(TAG, "shareIntentionReport result=" + result);
                    }
                }).start(new Void[0]);
    }
}
