/*
 * Holds the SDK's process-wide state in one lazily created instance and runs its flows. initData
 * records the activity and game listener, builds the CommonParameter and fetches init info in the
 * background; onInitResult then reports success or shows the maintenance dialog. login checks the
 * protocol and update before opening a login page, and handleCallback receives the results from
 * those pages. A login success stores the token in LeLanConfig before afterLogin starts the float
 * ball, announcements and coupons. onSwitch clears that state, while exit, pay and the float ball
 * methods use the activity held in mContext or passed in.
 */
package com.taldalia.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.Announcement;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.bean.CouponBean;
import com.taldalia.game.bean.DeviceIdBean;
import com.taldalia.game.bean.LeLanInitInfo;
import com.taldalia.game.bean.LeLanInitInfoBuilder;
import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.RoleInfoBean;
import com.taldalia.game.bean.SDKConfigInfo;
import com.taldalia.game.bean.SphereMsgStatusBean;
import com.taldalia.game.bean.UpdateBean;
import com.taldalia.game.config.LeLanCode;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.dialog.CommonDialog;
import com.taldalia.game.floatcontrol.FloatManager;
import com.taldalia.game.listener.GetCouponConfigsListener;
import com.taldalia.game.listener.GetDeviceIdListener;
import com.taldalia.game.listener.ILeLanSDKListener;
import com.taldalia.game.listener.UpdateInfoListener;
import com.taldalia.game.login.CouponConfigsPostExecute;
import com.taldalia.game.login.CouponConfigsTask;
import com.taldalia.game.login.DeviceIdCallbackTask;
import com.taldalia.game.login.DeviceIdFetchTask;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.UpdateInfoPostExecute;
import com.taldalia.game.login.UpdateInfoTask;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.popupwindow.SystemmaintenancDialog;
import com.taldalia.game.ui.activity.AgreementRemindActivity;
import com.taldalia.game.ui.activity.AutoLogin;
import com.taldalia.game.ui.activity.CouponActivity;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.UpdateActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.AlterDialogUtils;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.NativeUtils;
import com.taldalia.game.utils.PayUtils;
import com.taldalia.game.utils.ProtocolControlUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.RhSettingUtil;
import com.taldalia.game.utils.ScanUtils;
import com.taldalia.game.utils.ServerIdUtils;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.crash.CrashHandler;
import com.taldalia.game.utils.asynctask.IPostExecute;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 乐懒SDK入口：初始化、登录、切换账号、退出、支付、悬浮球，并把结果回调给游戏
 */
public class LeLanSDK {

    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static LeLanSDK instance;

    /**
     * 扫码登录待确认的参数，重新登录后仍保留
     */
    public static Map<String, String> scanMap = new HashMap<>();
    /**
     * When true, afterLogin passes scanMap to ScanUtils for scan-login verification after a
     * successful login; nothing in this class resets it.
     */
    public static boolean scanStatus = false;

    /**
     * The activity the SDK's pages are opened from; replaced by initData, login and pay, and read
     * by newLogin, afterLogin through handleCallback, and onSwitch.
     */
    private Activity mContext;
    /**
     * Set only by initData; until then handleCallback drops every result and onSwitch skips the
     * game notification.
     */
    private ILeLanSDKListener mListener;
    /**
     * Null until initData runs, so loadCoupon after a login needs initData to have been called
     * first.
     */
    private CommonParameter commonParameter;
    /**
     * Starts empty and is replaced by onInitResult, even with a failure result; openFloatBall
     * reads its suspension flag.
     */
    private LeLanInitInfo leLanInitInfo = new LeLanInitInfo();
    /**
     * Replaced on a login success and reset to an empty LoginData on account switch.
     */
    private LoginData loginData = new LoginData();
    private RoleInfoBean roleInfoBean = new RoleInfoBean();
    private SDKConfigInfo mSDKConfigInfo;
    private UpdateBean updateData;
    private Announcement announcement;
    private SphereMsgStatusBean sphereMsgStatusBean = new SphereMsgStatusBean();
    private String loginZoneParams;

    private LeLanSDK() {
    }

    /**
     * Double-checked, so the lock is taken only while no instance exists yet.
     */
    public static LeLanSDK getInstance() {
        if (instance == null) {
            synchronized (LeLanSDK.class) {
                if (instance == null) {
                    instance = new LeLanSDK();
                }
            }
        }
        return instance;
    }

    public Activity getContext() {
        return mContext;
    }

    public CommonParameter getCommonParameter() {
        return commonParameter;
    }

    public LeLanInitInfo getLeLanInitInfo() {
        return leLanInitInfo;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public RoleInfoBean getRoleInfoBean() {
        return roleInfoBean;
    }

    public SDKConfigInfo getmSDKConfigInfo() {
        return mSDKConfigInfo;
    }

    public void setmSDKConfigInfo(SDKConfigInfo sdkConfigInfo) {
        this.mSDKConfigInfo = sdkConfigInfo;
    }

    public UpdateBean getUpdateData() {
        return updateData;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public void setAccouncement(Announcement announcement) {
        this.announcement = announcement;
    }

    public SphereMsgStatusBean getSphereMsgStatusBean() {
        return sphereMsgStatusBean;
    }

    public void setSphereMsgStatusBean(SphereMsgStatusBean sphereMsgStatusBean) {
        this.sphereMsgStatusBean = sphereMsgStatusBean;
    }

    public void setLoginZoneParams(String loginZoneParams) {
        this.loginZoneParams = loginZoneParams;
    }

    /**
     * GeneralUtils.sendMessageToCallback 在主线程交来的结果：4 登录成功，21 注册成功，12/13 实名成功/失败，31 绑定手机
     */
    public void handleCallback(int what, Object data) {
        // Results that arrive before initData has set a listener are dropped without being stored,
        // a login included.
        if (mListener == null) {
            return;
        }
        switch (what) {
            case 4: {
                // The token and real-name flag go into LeLanConfig before the game is told and
                // before afterLogin, because openFloatBall returns early on an empty login_token
                // and loadCoupon sends the token.
                loginData = (LoginData) data;
                LoginData.DataBean bean = loginData.getData();
                LeLanConfig.login_token = bean.getToken();
                LeLanConfig.is_real = bean.isIs_real();
                mListener.onLoginSuccess(0, bean.getAccount_id(), bean.getTs(), bean.getTick(), bean.getName());
                // afterLogin uses mContext, the activity last stored by initData, login or pay,
                // and not the page that reported the login.
                afterLogin(mContext);
                break;
            }
            case 21: {
                LoginData.DataBean bean = ((LoginData) data).getData();
                mListener.onRegisterSuccess(0, bean.getTs(), bean.getAccount_id());
                break;
            }
            case 31: {
                Bindphone bindphone = (Bindphone) data;
                // When the data object is missing, the code is still reported, with an empty phone
                // number.
                mListener.onBindPhoneSuccess(bindphone.getCode(), bindphone.getData() != null ? bindphone.getData().getPhone_number() : "");
                break;
            }
            // Both codes reach onRealNameSuccess with the info's own code, so the game tells
            // success from failure by that code; age is 0 when no data came back.
            case 12:
            case 13: {
                AuthenticationInfo info = (AuthenticationInfo) data;
                int age = info.getData() != null ? info.getData().getAge() : 0;
                mListener.onRealNameSuccess(info.getCode(), info.getMessage(), age);
                break;
            }
            // Any other code is ignored.
            default:
                break;
        }
    }

    /**
     * SDK初始化
     *
     * @param serverType  2001 正式服务器，2002 测试服务器
     * @param orientation 1001 竖屏，1002 横屏
     */
    public void initData(final Activity context, int serverType, int orientation, final ILeLanSDKListener listener) {
        // Context and listener are stored before the background request starts, so callbacks that
        // arrive while it runs already reach this listener.
        mContext = context;
        ActivityUtil.getInstance().init(context);
        mListener = listener;
        // Both values go into static config fields shared across the SDK, not into this instance.
        LeLanCode.SERVER_TYPE = serverType;
        LeLanConfig.screen_orientation = orientation;
        // The project id is read as an int and turned into a string, the app key passes through
        // NativeUtils.hfuLfj, and the last argument is left empty.
        commonParameter = new CommonParameter(Util.getIntDataFromXML(context, "LeLanProjectId") + "",
                Util.getTaldaLiaAppID(context), LeLanConfig.lelan_version, Util.getADChannelIDFromJSON(context),
                NativeUtils.hfuLfj(context, Util.getAppKey(context)), "");
        CrashHandler.getInstance().init(context);
        LeLanAsyncTask.newBuilder().setDoInBackground(new IDoInBackground() {
            @Override
            public Object doInBackground(IPublishProgress publishProgress, Object... params) {
                try {
                    // Any exception becomes a null result, which onInitResult turns into a failure
                    // with code 10001.
                    return WebServerApi.initSdk();
                } catch (Exception e) {
                    LeLanLog.e("LeLanSDK initData exception " + e);
                    return null;
                }
            }
        }).setPostExecute(new IPostExecute() {
            @Override
            public void onPostExecute(Object result) {
                onInitResult(context, (LeLanInitInfo) result, listener);
            }
        }).start();
    }

    /**
     * 初始化成功且未维护时通知游戏；维护中或失败时弹出维护框，关闭后重新初始化
     */
    private void onInitResult(Activity context, LeLanInitInfo info, ILeLanSDKListener listener) {
        // Example: a request that threw arrives as null and is reported as code 10001 and result
        // false, with the localized lelangf_server_exception message.
        if (info == null) {
            info = new LeLanInitInfoBuilder().setCode(10001).setResult(false)
                    .setMessage(context.getString(ResourceUtil.getStringId(context, "lelangf_server_exception")))
                    .createLeLanInitInfo();
        }
        leLanInitInfo = info;
        // initResult is recorded whatever the outcome, while isInit is set only on the success
        // branch.
        LeLanConfig.initResult = info.isResult();
        if (!info.isResult()) {
            LeLanLog.e("LeLanSDK init failed: " + info.getCode() + " " + info.getMessage());
            // On failure the game hears onResult first, and the maintenance dialog is shown as
            // well.
            listener.onResult(info.getCode(), info.getMessage());
            new SystemmaintenancDialog(context, listener).show();
        } else if ("display".equals(info.getLeLanMainTain())) {
            new SystemmaintenancDialog(context, listener).show();
        } else {
            LeLanConfig.isInit = true;
            // Fetched only after a successful init with no maintenance, just before the game is
            // told.
            RhSettingUtil.getInstance().getRhSettingConfig(context);
            listener.onInitSuccess(info.getCode(), info.getMessage());
        }
    }

    /**
     * 向服务器获取设备id，存入本地缓存后随请求以 server_dev_str 发送
     */
    public void getServerDeviceId(final Context context) {
        LeLanAsyncTask.newBuilder().setDoInBackground(new DeviceIdFetchTask(new HashMap<String, String>()))
                .setPostExecute(new DeviceIdCallbackTask(new GetDeviceIdListener() {
                    @Override
                    public void getDeviceIdSuccess(DeviceIdBean bean) {
                        // Only a code 0 reply with a non-empty device string updates the caches;
                        // any other reply leaves the earlier value in place.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null
                                && !TextUtils.isEmpty(bean.getData().getServer_dev_str())) {
                            // The same value is written to both caches.
                            ServerIdUtils.getInstance().updateAppServerIdCache(context, bean.getData().getServer_dev_str());
                            ServerIdUtils.getInstance().updateLocalServerIdCache(bean.getData().getServer_dev_str());
                        }
                    }
                })).start();
    }

    /**
     * 游戏指定之后SDK页面的横竖屏：1001 竖屏，1002 横屏
     */
    public void setCustomScreenDirection(int screenDirection) {
        // Only the static setting changes; this method does nothing to pages that are already
        // open.
        LeLanConfig.screen_orientation = screenDirection;
    }

    /**
     * 登录入口：有新版协议时先确认协议，否则检查更新后打开登录页面
     */
    public void login(Activity context) {
        // Stored before the protocol check, because newLogin opens its pages from mContext rather
        // than from an argument.
        mContext = context;
        if (ProtocolControlUtils.getInstance().judgeShowProtocol(context)) {
            StartActivityUtil.activityJumpNotFinish(context, AgreementRemindActivity.class);
            return;
        }
        newLogin(true);
    }

    /**
     * 打开登录页面；checkUpdate 为 true 时先检查版本更新（更新页面的退出按钮传 false）
     */
    public void newLogin(boolean checkUpdate) {
        // Captured once, so the page opens from the activity that was current at this call even if
        // mContext changes while the update check runs.
        final Activity context = mContext;
        if (!checkUpdate) {
            openLoginPage(context);
            return;
        }
        LeLanAsyncTask.newBuilder().setDoInBackground(new UpdateInfoTask(new HashMap<String, String>()))
                .setPostExecute(new UpdateInfoPostExecute(new UpdateInfoListener() {
                    @Override
                    public void updateInfoSuccess(UpdateBean bean) {
                        updateData = bean;
                        // updateData is stored even when null. The update page opens only for code
                        // 1 with data whose is_show is 1; a null reply, as from a failed request,
                        // goes straight to the login page.
                        if (bean != null && bean.getCode() == 1 && bean.getData() != null && bean.getData().getIs_show() == 1) {
                            StartActivityUtil.activityJumpNotFinish(context, UpdateActivity.class);
                        } else {
                            openLoginPage(context);
                        }
                    }
                })).start();
    }

    /**
     * 有缓存账号且开启自动登录时进入自动登录，否则进入登录页（由登录页选择账号、一键或短信登录）
     */
    private void openLoginPage(Activity context) {
        // After onSwitch, SWITCH_ACCOUNT is true, so the main login page is shown even when cached
        // accounts exist; afterLogin clears the flag again.
        if (LeLanConfig.AUTO_FLAG && !LeLanConfig.SWITCH_ACCOUNT && UserUtils.getInstance().getFirstUser(context) != null) {
            StartActivityUtil.activityJumpNotFinish(context, AutoLogin.class);
        } else {
            StartActivityUtil.activityJumpNotFinish(context, MainLoginActivity.class);
        }
    }

    /**
     * 登录成功后：悬浮球、红点、公告、优惠券，以及待确认的扫码登录
     */
    private void afterLogin(Activity context) {
        // Cleared first, so a later login may go to AutoLogin again.
        LeLanConfig.SWITCH_ACCOUNT = false;
        // Runs after handleCallback has set login_token, which openFloatBall requires.
        openFloatBall(context);
        LoginManager.queryRedSphereMsgStatus();
        Map<String, String> tokenmap = new HashMap<>();
        tokenmap.put("token", LeLanConfig.login_token);
        //公告先取回，实名等页面随后据此弹出
        AsynchronousOperationUtil.obtainAnnouncement(tokenmap);
        loadCoupon(context);
        // Verification runs only while a scan login is pending.
        if (scanStatus) {
            ScanUtils.getInstance().onScanLoginVerify(scanMap, context);
        }
    }

    /**
     * 取登录账号的优惠券；有带图片的优惠券时弹出优惠券页面
     */
    private void loadCoupon(final Activity context) {
        Map<String, String> params = new HashMap<>();
        params.put("token", LeLanConfig.login_token);
        // commonParameter is set by initData and must be non-null by this point.
        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        LeLanAsyncTask.newBuilder().setDoInBackground(new CouponConfigsTask(params))
                .setPostExecute(new CouponConfigsPostExecute(new GetCouponConfigsListener() {
                    @Override
                    public void getCouponConfigs(CouponBean bean) {
                        // A null reply, a missing data object or an empty image URL shows nothing;
                        // the jump URL is passed on even when it is empty.
                        if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getImage_url())) {
                            return;
                        }
                        Intent intent = new Intent(context, CouponActivity.class);
                        intent.putExtra("imageUrl", bean.getData().getImage_url());
                        intent.putExtra("jumpUrl", bean.getData().getJump_url());
                        context.startActivity(intent);
                    }
                })).start();
    }

    /**
     * 注销当前账号：移除悬浮球、清除登录状态、关闭SDK页面、通知游戏，并重新显示登录
     */
    public void onSwitch(Activity context) {
        // Order matters: the float ball goes first and the login state is cleared. SWITCH_ACCOUNT
        // then makes openLoginPage skip AutoLogin, and the SDK's tracked activities are finished
        // before the game hears onSwitch and the login page reopens.
        FloatManager.getInstance().removeFloatView();
        LeLanConfig.login_token = "";
        LeLanConfig.is_real = false;
        LeLanConfig.SWITCH_ACCOUNT = true;
        loginData = new LoginData();
        ActivityUtil.getInstance().finishAllActivity();
        if (mListener != null) {
            mListener.onSwitch();
        }
        // The login page opens from mContext, the activity last stored by initData, login or pay.
        openLoginPage(mContext);
    }

    /**
     * 退出游戏：确认后通知游戏并结束应用
     */
    public void exit(final Activity context, final ILeLanSDKListener listener) {
        // Built from the lelangf_dialog_exit layout, with a localized title and message.
        final CommonDialog.Builder builder = new CommonDialog.Builder(context, ResourceUtil.getLayoutId(context, "lelangf_dialog_exit"));
        builder.titleView.setText(LanguageUtil.showString(context, "lelangf_exit_title"));
        builder.messageView.setText(LanguageUtil.showString(context, "lelangf_exit_message"));
        // Confirming dismisses the dialog first, removes the float ball, tells the given listener
        // with code 0, then finishes the app through ActivityUtil; a null listener only skips the
        // notification.
        builder.positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dialog.dismiss();
                closeFloatBall(context);
                if (listener != null) {
                    listener.exit(0, "exit");
                }
                ActivityUtil.getInstance().finishAPP();
            }
        };
        // Cancelling only dismisses the dialog; the game is not told.
        builder.cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dialog.dismiss();
            }
        };
        builder.build().show();
    }

    public void pay(Activity context, LeLanPayParams params) {
        // mContext is updated here too, so later page openings use the paying activity.
        mContext = context;
        PayUtils.getInstance().pay(context, params);
    }

    /**
     * 登录后且初始化开启悬浮球时显示
     */
    public void openFloatBall(Activity context) {
        // The ball appears only when a non-empty login token exists and the init info's suspension
        // flag is "display".
        if (TextUtils.isEmpty(LeLanConfig.login_token) || !"display".equals(leLanInitInfo.getLelanSuspension())) {
            return;
        }
        FloatManager.getInstance().attachToActivity(context).createFloatView();
    }

    public void closeFloatBall(Activity context) {
        FloatManager.getInstance().removeFloatView();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LeLanLog.d("LeLanSDK onRequestPermissionsResult requestCode=" + requestCode);
        // Whatever the request code or results, any dialog held by AlterDialogUtils is dismissed.
        AlterDialogUtils.getInstance().dismissDialog();
    }

    public void onDestroy() {
        // Only logs; no state is released.
        LeLanLog.d("LeLanSDK onDestroy");
    }
}
