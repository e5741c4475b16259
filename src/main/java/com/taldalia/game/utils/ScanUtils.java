/*
 * Runs two QR-scan flows that share the state held on this singleton. scan() and normalScan() each
 * store their non-empty extension string, check camera and read-storage permissions, and launch
 * CaptureActivity with different request codes. The host's onActivityResult is forwarded here and
 * routed by request code: login codes go to scanVerify and other codes go to getQrCodeInfo.
 * scanVerify posts the raw QR content to LoginManager.scanVerify, then either opens
 * ScanLoginSwitchActivity or switches the current account out. getQrCodeInfo sends a signed
 * request in the background and reports through the listener that normalScan set, so normalScan
 * must run first for success results to reach a caller.
 */
package com.taldalia.game.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.bean.QrCodeInfo;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.QrCodeInfoCallbackTask;
import com.taldalia.game.login.QrCodeInfoFetchTask;
import com.taldalia.game.listener.GetQrCodeInfoListener;
import com.taldalia.game.listener.QrCodeInfoListener;
import com.taldalia.game.listener.ScanVerifyListener;
import com.taldalia.game.ui.activity.ScanLoginSwitchActivity;
import com.taldalia.game.util.SDKTools;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.encryption.URLSortAndEncode;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.scan.activity.CaptureActivity;
import com.taldalia.game.utils.scan.util.Constant;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 扫描识别二维码
 */

public class ScanUtils {
    /**
     * Lazily created single instance; the listener, the extension strings and isNewVersion live on
     * it, so their values carry over from one scan to the next.
     */
    private static ScanUtils scanUtils = null;
    /**
     * Replaced on each normalScan call; getQrCodeInfo and scanAr report results through it, and
     * scanAr does nothing while it is null.
     */
    private QrCodeInfoListener qrCodeInfoListener;
    /**
     * Only overwritten with non-empty content, so calling scan() with null or "" keeps the
     * previous call's value.
     */
    private String scanExtension = "";// scan() 透传的字段
    /**
     * Same rule as scanExtension, set through normalScan() and sent by getQrCodeInfo.
     */
    private String normalScanExtension = "";// normalScan() 透传的字段
    /**
     * Set to true in scanVerify when the decoded QR content has a non-empty sdk_ver. Each scan
     * clears it before checking its own content, so a failed verification does not carry it over
     * to the next call.
     */
    public boolean isNewVersion = false;
    private static final String TAG = "ScanUtils";

    private ScanUtils() {

    }

    /**
     * Returns the shared instance, creating it under the class lock on first use.
     */
    public static ScanUtils getInstance() {
        if (scanUtils == null) {
            synchronized (ScanUtils.class) {
                if (scanUtils == null) {
                    scanUtils = new ScanUtils();
                }
            }
        }
        return scanUtils;
    }

    /**
     * 扫描获取二维码信息
     */
    public void getQrCodeInfo(Context context, String code) {
        if (context == null) {
            LeLanLog.w("context为空");
            return;
        }
        CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
        HashMap<String, String> params = new HashMap<>();
        params.put("reward_code", code);
        params.put("project_id", commonParameter.getProjectId());
        params.put("ts", TimeUtils.getCurrentTime(LeLanSDK.getInstance().getContext()) + "");
        String text;
        try {
            // Sorts and URL-encodes the parameters into the text to sign; if encoding fails the
            // method returns without sending a request or calling any listener.
            text = URLSortAndEncode.encrypt(params);
        } catch (UnsupportedEncodingException e) {
            return;
        }
        // Every encoded "%2A" is turned back into a literal '*', so the signature is computed over
        // the asterisk rather than its escape.
        if (text.contains("%2A")) {
            text = text.replace("%2A", "*");
        }
        String sign = "";

        // Looks up getSign(Context, String, String) on NativeUtils by reflection and calls it on a
        // new instance with the app secret; any failure only prints the stack trace and the
        // request still goes out with an empty sign.
        try {
            Method method = NativeUtils.class.getMethod("getSign", Context.class, String.class, String.class);

            Object obj = NativeUtils.class.newInstance();
            method.setAccessible(true);
            Object ss = method.invoke(obj, context, text, commonParameter.getApp_secret());
            sign = ss.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sign and extension are added after the text was encoded, so neither is part of the
        // signed string.
        params.put("sign", sign);

        if (normalScanExtension != null) {
            params.put("extension", normalScanExtension);
        } else {
            params.put("extension", "");
        }
        // With a non-null result and code 0, the data is serialized with Gson, tagged "qr_type": 1
        // and passed to the listener as JSON text; a conversion error passes a failure message
        // instead. A non-zero code sends the failure message to the listener and shows it as a
        // toast; a null result does nothing.
        GetQrCodeInfoListener getQrCodeInfoListener = new GetQrCodeInfoListener() {
            @Override
            public void getQrCodeInfoSuccess(QrCodeInfo qrCodeInfo) {
                if (qrCodeInfo != null) {
                    int code = qrCodeInfo.getCode();
                    String msg = qrCodeInfo.getMessage();
                    LeLanLog.e("scan code=" + code + " msg=" + msg);
                    if (code == 0) {//校验通过
                        if (qrCodeInfoListener != null && qrCodeInfo.getData() != null) {
                            try {
                                String str = new Gson().toJson(qrCodeInfo.getData());
                                JSONObject jsonObject = new JSONObject(str);
                                jsonObject.put("qr_type", 1);
                                qrCodeInfoListener.getQrCodeInfoSuccess(jsonObject.toString());
                            } catch (Exception e) {
                                qrCodeInfoListener.getQrCodeInfoSuccess("扫描校验失败：" + msg);
                            }

                        }

                    } else {//校验失败
                        qrCodeInfoListener.getQrCodeInfoSuccess("扫描校验失败：" + msg);
                        ToastUtil.showInfo(context, "扫描校验失败：" + msg);
                    }
                }
            }
        };
        // The fetch runs in the background and the listener above is called from the post-execute
        // step.
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new QrCodeInfoFetchTask(params))
                .setPostExecute(new QrCodeInfoCallbackTask(getQrCodeInfoListener))
                .start();
    }

    /**
     * 二维码签名用的扫描
     *
     * @param activity 上下文
     * @param content  二维码透传
     * @param code     扫描类型
     */
    public void normalScan(Activity activity, String content, int code, QrCodeInfoListener qrCodeInfoListener) {
        this.qrCodeInfoListener = qrCodeInfoListener;
        if (!TextUtils.isEmpty(content)) {
            normalScanExtension = content;
        }

        //判断是否授予权限
        boolean hasAllCameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean hasAllReadTnPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Scanning starts only when both permissions are already granted; otherwise the dialog is
        // shown and permissions are requested, and the caller has to call this again once they are
        // granted.
        if (hasAllCameraPermission && hasAllReadTnPermission) {
            Intent startScanIntent = new Intent(activity, CaptureActivity.class);
            // scanType passes the caller's code through to the capture screen.
            startScanIntent.putExtra("scanType", code);
            // onActivityResult sends results with request code 11005 to getQrCodeInfo.
            activity.startActivityForResult(startScanIntent, 11005);
        } else {
            AlterDialogUtils.getInstance().showDialog(activity, "权限说明\n是否允许游戏获取您设备的照相机、相册权限，获取该权限目的是为了能扫描读取二维码进行账号登录或读取二维码信息。");
            // 申请相机和存储权限
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constant.REQ_PERM_CAMERA);

        }
    }

    /**
     * 扫码登录校验，成功后切换账号
     */
    public void onScanLoginVerify(Map<String, String> params, Activity activity) {
        // Writes the current login token into the caller's map, so that map is changed.
        params.put("token", LeLanConfig.login_token);
        // On code 0 the scan state in LeLanSDK is cleared and onSwitch switches the account; any
        // other code only shows a toast.
        LoginManager.scanVerify(params, new ScanVerifyListener() {
            @Override
            public void scanVerifySuccess(Allbackinfo tokenCheckedText) {
                int code = tokenCheckedText.getCode();
                String msg = tokenCheckedText.getMessage();
                LeLanLog.e("scan code=" + code + " msg=" + msg);
                if (code == 0) {//校验通过
                    ToastUtil.showInfo(activity, "扫码登录校验成功，您的账号已在扫码设备上登录，当前账号已下线");
                    LeLanSDK.scanStatus = false;
                    LeLanSDK.scanMap = new HashMap<>();
                    LeLanSDK.getInstance().onSwitch(activity);
                } else {//校验失败
                    ToastUtil.showInfo(activity, "扫描校验失败：" + msg);
                }
            }
        });
    }

    /**
     * 扫描二维码ar
     */
    public void scanAr() {
        // Sends JSON holding only "qr_type": 2; JSON errors are swallowed.
        if (qrCodeInfoListener != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("qr_type", 2);
                qrCodeInfoListener.getQrCodeInfoSuccess(jsonObject.toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 开始扫码获取数据
     *
     * @param activity 上下文
     * @param content  透传字段
     */
    public void scan(Activity activity, String content) {
        if (!TextUtils.isEmpty(content)) {
            this.scanExtension = content;
        }
        //判断是否授予权限
        boolean hasAllCameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean hasAllReadTnPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (hasAllCameraPermission && hasAllReadTnPermission) {
            Intent startScanIntent = new Intent(activity, CaptureActivity.class);
            // Results with REQ_QR_CODE are routed to scanVerify by onActivityResult.
            activity.startActivityForResult(startScanIntent, Constant.REQ_QR_CODE);
        } else {
            AlterDialogUtils.getInstance().showDialog(activity, "权限说明\n是否允许游戏获取您设备的照相机、相册权限，获取该权限目的是为了能扫描读取二维码进行账号登录或读取二维码信息。");
            // 申请相机和存储权限
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constant.REQ_PERM_CAMERA);

        }
    }


    /**
     * 扫码页的结果（宿主 Activity 的 onActivityResult 转到这里）：登录二维码去校验，其余去查二维码信息
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled scans and missing data are ignored, as are request codes other than the two
        // handled here.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String result = data.getStringExtra(Constant.INTENT_EXTRA_KEY_QR_SCAN);
        if (requestCode == Constant.REQ_QR_CODE) {
            scanVerify(activity, result);
        } else if (requestCode == 11005) {
            getQrCodeInfo(activity, result);
        }
    }

    /**
     * 获得二维码内容后请求服务器校验
     */
    public void scanVerify(Context context, String content) {
        if (context == null) {
            LeLanLog.w("context为空");
            return;
        }
        // With no login token there is nothing to verify against, so the user is asked to log in
        // and no request is made.
        if (TextUtils.isEmpty(LeLanConfig.login_token)) {
            ToastUtil.showInfo(context, "请先登录账号.");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        LeLanLog.d("scan content=" + content);
        try {
            // Decodes and parses the content only to read sdk_ver; the raw, undecoded content is
            // what gets sent. A decode or parse failure shows a toast and stops.
            String str = BaseUtil.decode(content);
            JSONObject jsonObject = new JSONObject(str);
            String sdk_ver = jsonObject.optString("sdk_ver");
            // Cleared before the check, so a previous scan's true value never leaks into this one.
            isNewVersion = false;
            LeLanLog.d("scan content=" + "sdk_ver:" + sdk_ver);
            if (!TextUtils.isEmpty(sdk_ver)) {
                LeLanLog.d("scan content=" + "TextUtils.isEmpty(sdk_ver))" + (!TextUtils.isEmpty(sdk_ver)));
                isNewVersion = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showInfo(context, "扫描校验失败");
            return;
        }
        //二维码内容
        params.put("qrcode_content", content);
        //当前用户的token
        params.put("token", LeLanConfig.login_token);
        //渠道id
        params.put("channel_id", SDKTools.getInstance().getAppointParams(context, "TALDALIA_CHANNEL"));
        //子渠道id
        params.put("sub_channel_id", SDKTools.getInstance().getAppointParams(context, "TALDALIA_SUB_CHANNEL"));
        // Example: content decoding to {"sdk_ver":"2"} sends "scan_connect", while {} (empty
        // sdk_ver) sends "scan_success".
        if (isNewVersion) {
            params.put("scan_status", "scan_connect");
        } else {
            params.put("scan_status", "scan_success");
        }
        //记住不再提醒
        params.put("is_remember", "0");
        if (scanExtension != null) {
            params.put("extension", scanExtension);
        } else {
            params.put("extension", "");
        }
        // On code 0, an sdk_ver QR opens ScanLoginSwitchActivity with the content, extension and
        // current account id. Otherwise the scan state is cleared and onSwitch is called with
        // context cast to Activity, so this path needs an Activity.
        LoginManager.scanVerify(params, new ScanVerifyListener() {
            @Override
            public void scanVerifySuccess(Allbackinfo tokenCheckedText) {
                int code = tokenCheckedText.getCode();
                String msg = tokenCheckedText.getMessage();
                LeLanLog.e("scan code=" + code + " msg=" + msg);
                if (code == 0) {//校验通过
                    LeLanLog.d(BuilderFactory.newBuilder("scan content scanVerifySuccess:").append(isNewVersion).toString());
                    //跳转到扫码登录界面
                    if (isNewVersion) {
                        isNewVersion = false;
                        Intent intent = new Intent(context, ScanLoginSwitchActivity.class);
                        intent.putExtra("content", content);
                        intent.putExtra("extension", scanExtension);
                        // Requires login data and its data object to be present, which holds for a
                        // logged-in session since the token was checked above.
                        intent.putExtra("currentAccount", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
                        context.startActivity(intent);
                    } else {
                        isNewVersion = false;
                        LeLanSDK.scanStatus = false;
                        LeLanSDK.scanMap = new HashMap<>();
                        LeLanSDK.getInstance().onSwitch((Activity) context);
                    }

                } else {//校验失败
                    ToastUtil.showInfo(context, "扫描校验失败：" + msg);
                }
            }
        });
    }

}
