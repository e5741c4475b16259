/*
 * Shows a QR code that the app's mobile client scans to log the user in, driven by a WebSocket
 * session to ApiUrls.qrLoginSocketUrl. onResume opens the socket, or reconnects one that is not
 * open, and schedules heartbeatChecker 30 seconds out on the main-thread Handler. Connecting runs
 * on the thread pool, while socket callbacks arrive off the main thread and move UI work over with
 * runOnUiThread. Incoming frames other than "Heartbeat" are Base64 JSON dispatched on their
 * "action": showQrCode loads the image, qrcodeAuthLogin completes the login, error shows the
 * expired panel, and other actions go to sendMessage, where "connectSuccess" sends the encrypted
 * getQrCode request.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listeners.FinishActivityClickListener;
import com.taldalia.game.listeners.QRClickListener;
import com.taldalia.game.listeners.QrImageLoadRunnable;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.Base64Utils;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.NativeUtils;
import com.taldalia.game.utils.RSAAndroid;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.ThreadPoolManager;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.socket.JWebSocketClient;
import com.sywl.tools.ApplicationInformationUtils;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class QRActivity extends BaseActivity {
    public Context context = this;
    public TextView titleView, tvShow;
    public ImageView qrImage;
    public static final int defaultCode = 0;
    /**
     * Created while the activity is constructed on the main thread, so heartbeatChecker always
     * runs on the main thread, even when it is posted from reconnect's pool thread.
     */
    public Handler handler = new Handler();

    /**
     * Replaced by connectWebSocket and nulled in onDestroy; it is read from the main thread, the
     * socket thread and the pool thread.
     */
    public JWebSocketClient webSocketClient;
    public RelativeLayout expireLayout;

    /**
     * Returns the application label, or an empty string when the lookup throws.
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo;
            String packageName = context.getApplicationInfo().packageName;
            appInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = (String) (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "");  //得到应用名称
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife AccountLogin onCreate");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(ResourceUtil.getLayoutId(context, LayoutUtils.getInstance().transGoldLayoutName(context, "lelangf_activity_qr")), null);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 1002 requests sensor landscape and 1001 requests portrait; any other value leaves
            // the orientation unchanged.
            if (LeLanConfig.screen_orientation == 1002) {
                LeLanLog.e("onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                LeLanLog.e("onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(inflate);
        titleView = (TextView) findViewById(ResourceUtil.getId(context, "qr_tv_title"));
        qrImage = (ImageView) findViewById(ResourceUtil.getId(context, "qr_img"));
        tvShow = (TextView) findViewById(ResourceUtil.getId(context, "tv_show"));
        expireLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "expire_layout"));
        LinearLayout ll_refresh = (LinearLayout) findViewById(ResourceUtil.getId(context, "ll_refresh"));
        ll_refresh.setOnClickListener(new QRClickListener(this));
        LinearLayout other_login = (LinearLayout) findViewById(ResourceUtil.getId(context, "other_login"));
        other_login.setOnClickListener(new FinishActivityClickListener(this));
        try {
            String appName = TextUtils.isEmpty(getAppName(this)) ? "" : getAppName(this);
            String s = "打开 " + appName + "移动端，扫一扫登录";
            SpannableString spannableString = new SpannableString(s);
            if (UserUtils.isBlackGoldUser(context)) {
                // The span starts after the three characters of the prefix and ends three
                // characters past the app name, so it colours the name plus the three characters
                // that follow it; for a three-character name the range is 3 to 9. Any exception
                // here is swallowed and leaves the hint text unset.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FCEAD3")), 3, appName.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4892FF")), 3, appName.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvShow.setText(spannableString);
        } catch (Exception exception) {
        }
    }

    /**
     * 心跳检测
     */
    public Runnable heartbeatChecker = new Runnable() {
        @Override
        public void run() {
            // Fires 30 seconds after a resume or a reconnect. A closed socket is reconnected,
            // which schedules the next check. A socket still open without a finished login marks
            // the code expired.
            if (webSocketClient != null) {
                if (webSocketClient.isClosed()) {
                    reconnect();
                } else {
                    // 超过心跳时间仍未登录，直接显示失效展示界面
                    expireLayout.setVisibility(View.VISIBLE);
                    titleView.setText("二维码已失效");
                }
            } else {
                Log.e("心跳包检测websocket连接状态重新连接", "");
                //再次连接
                webSocketClient = null;
                connectWebSocket();
            }
        }
    };

    /**
     * 初始化websocket
     */
    public void connectWebSocket() {
        URI uri = URI.create(ApiUrls.qrLoginSocketUrl);
        webSocketClient = new JWebSocketClient(uri) {

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                LeLanLog.w("websocket连接成功");
            }

            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                // Heartbeat frames carry no payload and are ignored.
                if (!message.equals("Heartbeat")) {
                    try {
                        // Each other frame is Base64 text wrapping a JSON object with an action
                        // and, for some actions, a nested JSON string in data.
                        String decodeStr = new String(Base64Utils.decode(message));
                        final JSONObject object = new JSONObject(decodeStr);
                        String action = object.optString("action");
                        // A frame with no action shows a retry toast on the main thread and is
                        // otherwise dropped.
                        if (TextUtils.isEmpty(action)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showInfo(context, "扫码错误，请重新尝试");
                                }
                            });
                            return;
                        }


                        // The data field is itself a JSON string, so it is parsed a second time to
                        // reach qrcode_img; an empty image value leaves the current code on
                        // screen.
                        if (action.equals("showQrCode")) {
                            String showQrCodeData = object.optString("data");
                            if (!TextUtils.isEmpty(showQrCodeData)) {
                                JSONObject showQrCodeDataObject = new JSONObject(showQrCodeData);
                                String qrCodeImage = showQrCodeDataObject.optString("qrcode_img");
                                if (!TextUtils.isEmpty(qrCodeImage)) {
                                    runOnUiThread(new QrImageLoadRunnable(QRActivity.this, qrCodeImage));
                                }

                            }

                        } else if (action.equals("qrcodeAuthLogin")) {
                            String data = object.optString("data");
                            LoginData loginData = new LoginData();
                            // The data is parsed on the socket thread; the login is completed on the
                            // main thread, and then every tracked activity is finished, this one included.
                            loginData.setData(new Gson().fromJson(data, LoginData.DataBean.class));
                            // 二维码使用成功（登录结果要在主线程处理：弹提示、开下一页）
                            runOnUiThread(() -> {
                                LoginManager.checkActivationCode(LoginUtils.getInstance().loginToListen(QRActivity.this, null, false, false), loginData);
                                ActivityUtil.getInstance().finishAllActivity();
                            });
                        } else if ("error".equals(action)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    expireLayout.setVisibility(View.VISIBLE);
                                    titleView.setText("请求错误，请重新尝试~");
                                }
                            });
                        } else {
                            // Any other action string is forwarded unchanged to sendMessage:
                            // "connectSuccess" triggers the QR request, and every other value is
                            // sent back to the server verbatim.
                            QRActivity.this.sendMessage(action);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // 1000 is a normal closure, which is what onDestroy's close produces, so a
                // destroyed screen does not reconnect. -1 means the connection was never
                // established, so it shows the network message instead of retrying. Every other
                // code reconnects.
                if (code != 1000&&code!=-1) {
                    QRActivity.this.reconnect();
                }
                if (code == -1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            expireLayout.setVisibility(View.VISIBLE);
                            titleView.setText("网络不给力~");
                        }
                    });
                }
                LeLanLog.w("websocket断开连接：·code:"+code+"·reason:"+reason+"·remote:"+remote);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LeLanLog.w("websocket连接错误："+e);
            }
        };

        webSocketClient.setConnectionLostTimeout(30 * 1000);

        // connectBlocking waits for the handshake, so it runs on the pool thread to keep the main
        // thread free.
        ThreadPoolManager.getInstence().putExecutableTasks(new Runnable() {
            @Override
            public void run() {
                try {
                    //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                    webSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送消息
     */
    public void sendMessage(String msg) {
        // Messages are silently dropped when there is no client or the socket is not open.
        if (webSocketClient != null) {
            Log.e("", "^_^Websocket发送的消息：-----------------------------------^_^" + msg);
            if (webSocketClient.isOpen()) {
                // The request is built in layers. First the JSON with action, dev_str and, when
                // set, project_id is Base64-encoded. Then that text is RSA-encrypted with the key
                // returned by NativeUtils.hfuLfj for the "LeLanPublicKey" value. Finally it is
                // wrapped with app_id and Base64-encoded again, matching how onMessage decodes
                // inbound frames.
                if (msg.equals("connectSuccess")) {//连接成功 发送自己的标识
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("action", "getQrCode");
                        Context context = LeLanSDK.getInstance().getContext();
                        String devStr = ApplicationInformationUtils.getInstance().getDevStr(context);
                        jsonObject.put("dev_str", devStr);
                        CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
                        if (null != commonParameter) {
                            jsonObject.put("project_id", commonParameter.getProjectId());
                        }
                        // 对base64数据进行公钥加密
                        String nativePublicKey = NativeUtils.hfuLfj(context, Util.getStringDataFromXML(context,"LeLanPublicKey"));
                        String encrypt = RSAAndroid.encryptByPublicKey(Base64Utils.encode(jsonObject.toString().getBytes()), nativePublicKey);
                        JSONObject params = new JSONObject();
                        if (null != commonParameter) {
                            params.put("app_id", commonParameter.getAppId());
                        }
                        params.put("encrypt_params", encrypt);
                        String encode = Base64Utils.encode(params.toString().getBytes());
                        webSocketClient.send(encode);
                    } catch (Exception e) {
                    }
                } else {
                    webSocketClient.send(msg);
                }
            }
        }
    }

    /**
     * 开启重连
     */
    public final void reconnect() {
        // Removing the pending check first means the re-post below leaves a single heartbeat
        // queued from this path.
        if (null != handler) {
            handler.removeCallbacks(heartbeatChecker);
        }
        ThreadPoolManager.getInstence().putExecutableTasks(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("开启重连", "");
                    if (null != handler) {
                        //重新连接前，再次开启心跳检测
                        handler.postDelayed(heartbeatChecker, 30 * 1000L);
                    }
                    if (null != webSocketClient) {
                        // reconnectBlocking reopens the same client with its original URI and
                        // callbacks, blocking only the pool thread.
                        webSocketClient.reconnectBlocking();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Closing here ends with code 1000, so onClose does not reconnect, and clearing the
        // Handler cancels any pending heartbeat.
        super.onDestroy();
        LeLanLog.w("`````````````````````````onDestroy");
        try {
            if (null != webSocketClient) {
                webSocketClient.close();
            }
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocketClient = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != handler) {
            // The heartbeat is posted on every resume, whether the socket is new, reconnecting or
            // already open.
            handler.postDelayed(heartbeatChecker, 30 * 1000L);
        }
        // The first resume creates the socket; later resumes reconnect only when the existing
        // socket is not open.
        if (webSocketClient == null) {
            LeLanLog.w("``````````````````````onResume");
            connectWebSocket();
        } else {
            if (!webSocketClient.isOpen()) {
                reconnect();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LeLanLog.w("``````````````````````````````onStop");
    }
}
