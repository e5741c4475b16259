/*
 * Bridges the TaldaLiaSDK framework to LeLanSDK through one shared instance. initSDK(SDKParams)
 * reads the channel params, points WebServerApi at the server host, builds one listener and hands
 * it to LeLanSDK.initData, then registers activity callbacks that forward lifecycle, permission
 * and activity-result events. The listener turns init, login and switch events into TaldaLiaSDK
 * calls, so login() only starts the channel flow. Most other public methods wrap LeLanSDK calls;
 * logout and exit pass the stored listener, so initSDK has to run before them.
 */
package com.taldalia.sdk;

import android.content.Intent;
import android.util.Log;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.RoleInfoBean;
import com.taldalia.game.listener.ILeLanSDKListener;
import com.taldalia.game.net.WebServerApi;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.utils.ScanUtils;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.sdk.log.TaldaLiaLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lelan渠道 对接类
 *
 */
public class LeLanSDKTransfer {

    public static String TAG = "TaldaLiaSDK_LeLanSDK";

    private static LeLanSDKTransfer instance;

    private LeLanSDKTransfer() {
    }

    /**
     * Creates the instance lazily on first call; every caller after that shares its fields, such
     * as the screen settings and the init flag.
     */
    public static LeLanSDKTransfer getInstance() {
        if (instance == null) {
            instance = new LeLanSDKTransfer();
        }
        return instance;
    }

    private String appKey;
    private String appID;
    private String serverHost;

    /**
     * 游戏在初始化前后通过事件指定的横竖屏（LeLanApplication 写入）
     */
    public boolean isSetScreen = false;
    /**
     * Read only once, when initSDK passes it to initData, and only if isSetScreen is true;
     * otherwise 1001 is passed, so both must be set before initSDK runs.
     */
    public int autoSwitchScreenType = 1001;
    /**
     * Set to true by the listener's onInitSuccess; nothing in this class resets it.
     */
    public boolean leLanSdkInited = false;


    /**
     * Only appID and the server host are filled here; appKey is never assigned in this class.
     */
    private void parseSDKParams(SDKParams sdkParams) {

        appID = sdkParams.getString("OPPO_APPID");
        // A missing LeLanServerHost key falls back to a built-in default host, which initSDK then
        // hands to WebServerApi.
        serverHost = sdkParams.contains("LeLanServerHost") ? sdkParams.getString("LeLanServerHost") : "http://test.example/";
    }

    /**
     * SDK初始化接口
     */
    public void initSDK(SDKParams sdkParam) {
        // Parsing has to come first: initSDK() reads serverHost when configuring WebServerApi, so
        // reversing the calls would configure it with null.
        parseSDKParams(sdkParam);
        initSDK();
        Log.e(TAG, "initSDK >>>>  初始化调用");
    }

    private ILeLanSDKListener leLanSDKListener;

    /**
     * Builds the listener first so that initData, logout() and exit() all get the same object.
     * Init, login and switch events are forwarded to TaldaLiaSDK; the other callbacks are ignored.
     */
    private void initSDK() {
        Log.e(TAG, "融合调用Lelan初始化成功");

        WebServerApi.initWebConfiguration(serverHost);

        leLanSDKListener = new ILeLanSDKListener() {
            @Override
            public void onInitSuccess(int code, String message) {
                TaldaLiaLog.d("1init success");
                leLanSdkInited = true;
                // Init success reaches TaldaLiaSDK as onResult with code 1; the code and message
                // from the channel are not passed on.
                TaldaLiaSDK.getInstance().onResult(1, "init success");
            }
            @Override
            public void onLoginSuccess(int code, String uid, String timeStamp, String tick,String name) {
                // The uid, time stamp and name go to the error log before the JSON is built.
                Log.e(TAG, "uid  >>>  " + uid+"timeStamp "+timeStamp+"name "+name);
                // The login result reaches TaldaLiaSDK as a JSON string with the keys account, ts,
                // tick and account_name. If a JSONException occurs, the trace is printed and no
                // login result is forwarded.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("account", uid); //用户登陆id
                    jsonObject.put("ts", timeStamp);//用户登陆时间戳
                    jsonObject.put("tick", tick);
                    jsonObject.put("account_name", name);
                    TaldaLiaSDK.getInstance().onLoginResult(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSwitch() {
                Log.e(TAG, "切换账号");
                // No account data goes with the switch notice.
                TaldaLiaSDK.getInstance().onSwitchAccount();
            }

            @Override
            public void exit(int statusCode, String message) {
            }

            @Override
            public void onLogout(int code, String message) {

            }

            @Override
            public void onResult(int statusCode, String message) {

            }

            @Override
            public void onSwitchLoginSuccess(int code, String message,String uid, String timeStamp) {

            }

            @Override
            public void onRealNameSuccess(int code, String message, int age) {

            }

            @Override
            public void onRegisterSuccess(int code, String timeStamp, String uid) {

            }
            @Override
            public void onBindPhoneSuccess(int code, String message) {

            }
        };

        // TaldaLiaSDK's context is used here and in every later LeLanSDK call in this class.
        LeLanSDK.getInstance().initData(TaldaLiaSDK.getInstance().getContext(),2001,isSetScreen ? autoSwitchScreenType : 1001,leLanSDKListener);

        // One callback adapter carries the activity events the channel needs: results go to
        // ScanUtils, permission results to LeLanSDK, and resume, pause and destroy drive the float
        // ball and teardown; the rest only call super and log.
        TaldaLiaSDK.getInstance().setActivityCallback( new ActivityCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Every activity result is passed to ScanUtils unfiltered, with its request code,
                // result code and data.
                ScanUtils.getInstance().onActivityResult(TaldaLiaSDK.getInstance().getContext(), requestCode, resultCode, data);
            }
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                TaldaLiaLog.e(TAG + "onRequestPermissionsResult");
                LeLanSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            @Override
            public void onStop() {
                super.onStop();
                TaldaLiaLog.e(TAG + "onStop");
            }

            @Override
            public void onResume() {
                super.onResume();
                Log.e(TAG, "onResume   >>>>  打开悬浮球");
                TaldaLiaLog.e(TAG + "onResume");
                // Opened on every resume and closed on every pause, so the float ball shows only
                // while the activity is in the foreground.
                LeLanSDK.getInstance().openFloatBall(TaldaLiaSDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                super.onRestart();
                TaldaLiaLog.e(TAG + "onRestart");
            }

            @Override
            public void onPause() {
                super.onPause();
                Log.e(TAG, "onPause   >>>>  关闭悬浮球");
                LeLanSDK.getInstance().closeFloatBall(TaldaLiaSDK.getInstance().getContext());
            }

            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                // LeLanSDK's teardown runs after the adapter's own onDestroy.
                LeLanSDK.getInstance().onDestroy();
            }
        });
    }

    private void getTokenAndSsoid() {

    }

    private void getUserInfo() {

    }

    public static String token;
    public static String ssoid;

    public void login() {
        Log.e(TAG, "lelansdk 登录·被调用 sssssss");
        // Only starts the channel login; nothing is returned, and a successful login is handled in
        // onLoginSuccess of the listener built in initSDK.
        LeLanSDK.getInstance().login(TaldaLiaSDK.getInstance().getContext());
    }

    /**
     * No channel call is made here; the account switch is reported straight to TaldaLiaSDK.
     */
    public void switchLgoin() {
        TaldaLiaSDK.getInstance().onSwitchAccount();
    }

    /**
     * 登出接口
     */
    public void logout() {
        // Makes the same LeLanSDK.exit call as exit(), so logout and exit behave the same on this
        // channel.
        LeLanSDK.getInstance().exit(TaldaLiaSDK.getInstance().getContext(),leLanSDKListener);

    }

    /**
     * The game asks for real-name verification: the SDK's real-name screen opens for the logged-in
     * player, marked as a request the game needs. Nothing opens when nobody is logged in.
     */
    public void realName() {
        LoginData loginData = LeLanSDK.getInstance().getLoginData();
        if (null == loginData || null == loginData.getData()) {
            return;
        }
        Intent intent = new Intent(TaldaLiaSDK.getInstance().getContext(), RealNameActivity.class);
        intent.putExtra("isGameRealName", true);
        TaldaLiaSDK.getInstance().getContext().startActivity(intent);
    }

    /**
     * 退出接口
     */
    public void exit() {

        LeLanSDK.getInstance().exit(TaldaLiaSDK.getInstance().getContext(),leLanSDKListener);

    }

    public void showUserCenter() {

    }


    /**
     * The game's role, zone and power become the role that the forum and service pages send.
     */
    public void submitGameData(UserExtraData data) {
        // The fields are written onto the object LeLanSDK returns instead of a new one, and no
        // other call is made, so the update is in place.
        RoleInfoBean role = LeLanSDK.getInstance().getRoleInfoBean();
        role.setRoleId(data.getRoleId());
        role.setRoleName(data.getRoleName());
        role.setServerId(data.getServerId());
        role.setServerName(data.getServerName());
        role.setRoleScore(data.getRoleScore());
    }


    /**
     * Lelan 支付接口
     */
    public void pay(PayParams data) {

        // Each field is copied from the game's PayParams by a setter call, then the filled object
        // goes to LeLanSDK.pay with TaldaLiaSDK's context; no result comes back here.
        LeLanPayParams params = new LeLanPayParams();
        params.setProductId(data.getProductId());
        params.setProductName(data.getProductName());
        params.setProductDesc(data.getProductDesc());
        params.setPrice(data.getPrice());
        params.setRatio(data.getRatio());
        params.setBuyNum(data.getBuyNum());
        params.setCoinNum(data.getCoinNum());
        params.setServerId(data.getServerId());
        params.setServerName(data.getServerName());
        params.setRoleId(data.getRoleId());
        params.setRoleName(data.getRoleName());
        params.setRoleLevel(data.getRoleLevel());
        params.setPayNotifyUrl(data.getExtension());
        params.setVip(data.getVip());
        params.setOrderID(data.getOrderID());
        params.setExtension(data.getOrderID());
        params.setChannelPaySign(data.getChannelPaySign());
        params.setCurrency(data.getCurrency());

        LeLanLog.d("NotifyUrl=" + data.getPayNotifyUrl() + "Extension=" + data.getExtension());

        LeLanSDK.getInstance().pay(TaldaLiaSDK.getInstance().getContext(),params);
    }
}
