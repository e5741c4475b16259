/*
 * Signs and posts the SDK's account, login, real-name, payment, announcement and reporting
 * requests to their server endpoints, then turns each reply into a typed result object. Almost
 * every method copies the caller's map into a fresh HashMap and adds the shared project, app,
 * device, SDK-version and seconds-timestamp fields. It then builds a signature from that map, adds
 * it as "sign", posts with LeLanHttpUtils.LeLanHttpPost and hands a non-empty reply to
 * ApiResponseFactory.dataProcess under an action key. A null or empty reply becomes an object with
 * code 10001 and the localized "lelangf_server_exception" message, so the parsing methods hand
 * back an object instead of failing on a blank body. The shared identity data all comes from the
 * one static commonParameter, and each method waits for LeLanHttpPost to return before it goes on.
 */
package com.taldalia.game.net;

import android.text.TextUtils;
import android.util.Log;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.Announcement;
import com.taldalia.game.bean.Antiaddiction;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.bean.LeLanInitInfo;
import com.taldalia.game.bean.LeLanInitInfoBuilder;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.RealName;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.bean.UploadExBean;
import com.taldalia.game.bean.WebPayInit;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.StringUtils;
import com.taldalia.game.utils.SystemUtil;
import com.taldalia.game.utils.encryption.MD5Utils;
import com.taldalia.game.utils.encryption.Sha1Utils;
import com.taldalia.game.utils.encryption.URLSortAndEncode;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.game.utils.report.ReportLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods. The only shared state is commonParameter, which every method reads
 * and none writes, so calls do not depend on each other's order.
 */
public class LeLanProxy {

    /**
     * Prefix for the debug lines written through LeLanLog and android.util.Log.
     */
    private static final String TAG = "LeLanProxy";
    /**
     * Read once, when the class is first initialised. LeLanSDK must already hold its
     * CommonParameter by then, and a later replacement inside LeLanSDK is not seen through this
     * reference. Its project id, app id, SDK version and app secret feed nearly every signed
     * request below.
     */
    static CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();


    //初始化
    public static LeLanInitInfo init() throws UnsupportedEncodingException {
        // A placeholder value only: both branches below overwrite it before the return, so it
        // never reaches the caller.
        LeLanInitInfo leLanInitInfo = new LeLanInitInfoBuilder().createLeLanInitInfo();

        // The init request carries only the shared fields, with no caller input, so it can run
        // before any user data exists.
        Map<String, String> params = new HashMap<String, String>();
        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        // dev_str is whatever LeLanConfig.getDeviceIMEI returns for the SDK context. Like every
        // other entry in the map, it becomes part of the signed input.
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance()
                .getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        // ts is in whole seconds. For example, 12,345,678 ms divided by 1000 with long division
        // gives 12345, which is stored as the string "12345".
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        // The signature is the string URLSortAndEncode.encrypt builds from the map, with the app
        // secret appended, then run through Sha1Utils.encrypt. Every field the server should see
        // signed, ts included, must be in the map before this line.
        String sign = URLSortAndEncode.encrypt(params);
        sign = sign + commonParameter.getApp_secret();
        sign = Sha1Utils.encrypt(sign);

        // "sign" is added only after hashing, so it is never part of its own input. Putting it in
        // earlier would change the string that gets hashed.
        params.put("sign", sign);
        LeLanLog.d(TAG + " sign " + sign);
        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_INIT);

        // Logging only. It calls encrypt again on the map that now holds "sign", so the logged
        // string differs from the one that was hashed.
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        // Waits for the post to return the reply body as a String. The check below treats a null
        // or empty body as a server failure.
        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_INIT,
                params);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT result =" + result);

        // TextUtils.isEmpty is true for both null and "", so this branch covers a missing reply as
        // well as a blank one. The message text is looked up by resource name through
        // ResourceUtil.getStringId on the SDK context.
        if (TextUtils.isEmpty(result) || result.equals("")) {
            leLanInitInfo = new LeLanInitInfoBuilder()
                    .setCode(10001)
                    .setResult(false)
                    .setMessage(
                            LeLanSDK.getInstance()
                                    .getContext()
                                    .getString(
                                            ResourceUtil.getStringId(
                                                    LeLanSDK.getInstance().getContext(),
                                                    "lelangf_server_exception")))
                    .createLeLanInitInfo();
        } else {
            // dataProcess returns an Object that is cast to LeLanInitInfo here. The action key
            // passed in and the cast type have to agree, or the cast throws ClassCastException.
            leLanInitInfo = (LeLanInitInfo) ApiResponseFactory.dataProcess(WebServerApi.ACTION_INIT, result);
        }
        return leLanInitInfo;
    }

    /**
     * Registers an account from the caller's fields and returns the parsed Allbackinfo. An empty
     * reply gives a code-10001 object instead.
     */
    public static Allbackinfo accountRegister(Map<String, String> hashmap) throws UnsupportedEncodingException {
        Allbackinfo allbackinfo = null;
        Map<String, String> params = new HashMap<String, String>();
        // Caller fields go in first, so any shared key set below replaces a caller value with the
        // same name. The caller's own map is only read, never modified.
        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        // Same signing scheme as init: the encrypted map string plus the app secret, hashed with
        // Sha1Utils.encrypt, then stored as "sign".
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_ACCOUNT_REGISTER);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_ACCOUNT_REGISTER, params);
        LeLanLog.d(TAG + " sign " + sign);
        allbackinfo = (Allbackinfo) ApiResponseFactory.dataProcess(WebServerApi.ALL_BACK_INFO,
                result);
        // Whatever the earlier parse produced is overwritten here. An empty reply yields a fresh
        // Allbackinfo with code 10001, and any other reply is parsed again under ALL_BACK_INFO.
        if (TextUtils.isEmpty(result) || result.equals("")) {
            allbackinfo = new Allbackinfo();
            allbackinfo.setCode(10001);
            allbackinfo.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            allbackinfo = (Allbackinfo) ApiResponseFactory.dataProcess(WebServerApi.ALL_BACK_INFO, result);
        }


        return allbackinfo;
    }

    /**
     * Requests a verification code through ACTION_GET_VERIFY_CODE with whatever keys the caller
     * supplies. The reply is read with the generic ALL_BACK_INFO key rather than the action's own
     * key.
     */
    public static Allbackinfo getmsmcode(Map<String, String> hashmap) throws UnsupportedEncodingException {
        Allbackinfo allbackinfo = null;
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        // The reply goes straight to the empty check, and dataProcess only ever sees a non-empty
        // body.
        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_GET_VERIFY_CODE, params);
        if (TextUtils.isEmpty(result) || result.equals("")) {
            allbackinfo = new Allbackinfo();
            allbackinfo.setCode(10001);
            allbackinfo.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            allbackinfo = (Allbackinfo) ApiResponseFactory.dataProcess(WebServerApi.ALL_BACK_INFO, result);
        }
        return allbackinfo;
    }

    /**
     * Same flow as getmsmcode, but posts to ACTION_SPECIAL_GET_VERIFY_CODE. The reply is still
     * parsed under ALL_BACK_INFO into an Allbackinfo.
     */
    public static Allbackinfo getSpecialSMScode(Map<String, String> hashmap) throws UnsupportedEncodingException {
        Allbackinfo allbackinfo = null;
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_SPECIAL_GET_VERIFY_CODE);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_SPECIAL_GET_VERIFY_CODE, params);
        if (TextUtils.isEmpty(result) || result.equals("")) {
            allbackinfo = new Allbackinfo();
            allbackinfo.setCode(10001);
            allbackinfo.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            allbackinfo = (Allbackinfo) ApiResponseFactory.dataProcess(WebServerApi.ALL_BACK_INFO, result);
        }
        return allbackinfo;
    }

    /**
     * Posts one signed parameter set to one of four endpoints chosen by code: 0 is
     * ACTION_ACCOUNT_LOGOUT, 1 is ACTION_SMS_REGISTER, 2 is ACTION_PHONE_REGISTER and 3 is
     * ACTION_TOKEN_LOGIN. Any other code posts nothing and returns null.
     */
    public static LoginData alllogin(Map<String, String> hashmap, int code) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(hashmap);

        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        // Unlike most methods here, sdk_ver comes from LeLanConfig.lelan_version rather than
        // commonParameter. If the two values differ, the server sees the LeLanConfig one for these
        // endpoints.
        params.put("sdk_ver", LeLanConfig.lelan_version);

        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt params=" + params);
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));

        // The map is signed once, before the branch, so whichever endpoint is chosen receives the
        // same ts and sign.
        String sign = URLSortAndEncode.encrypt(params);
        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_ACCOUNT_LOGOUT);

        String result = null;
        LoginData loginData = null;
        // Each branch parses with its own action key, so the contents of the returned LoginData
        // depend on which endpoint code selected.
        if (code == 0) {
            result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_ACCOUNT_LOGOUT, params);
            Log.e(TAG, "alllogin: result  >>>  " + result);
            // On an empty reply the code and message are set on a fresh LoginData, the same
            // fallback every branch here uses.
            if (TextUtils.isEmpty(result) || result.equals("")) {
                loginData = new LoginData();
                loginData.setCode(10001);
                loginData.setMessage(
                        LeLanSDK.getInstance().getContext()
                                .getString(ResourceUtil.getStringId(
                                        LeLanSDK.getInstance().getContext(),
                                        "lelangf_server_exception")));
            } else {
                loginData = (LoginData) ApiResponseFactory.dataProcess(WebServerApi.ACTION_ACCOUNT_LOGOUT, result);
            }
        } else if (code == 1) {
            result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_SMS_REGISTER, params);
            if (TextUtils.isEmpty(result) || result.equals("")) {
                loginData = new LoginData();
                loginData.setCode(10001);
                loginData.setMessage(
                        LeLanSDK.getInstance().getContext()
                                .getString(ResourceUtil.getStringId(
                                        LeLanSDK.getInstance().getContext(),
                                        "lelangf_server_exception")));
            } else {
                loginData = (LoginData) ApiResponseFactory.dataProcess(WebServerApi.ACTION_SMS_REGISTER, result);
            }
        } else if (code == 2) {
            // Phone registration is the only branch that also reports its outcome through
            // ReportLog. The report is keyed by the caller's "phone_number" entry, which Map.get
            // returns as null when the caller left it out.
            result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_PHONE_REGISTER, params);
            if (TextUtils.isEmpty(result) || result.equals("")) {
                loginData = new LoginData();
                loginData.setCode(10001);
                loginData.setMessage(
                        LeLanSDK.getInstance().getContext()
                                .getString(ResourceUtil.getStringId(
                                        LeLanSDK.getInstance().getContext(),
                                        "lelangf_server_exception")));

                // Reported when the server returned nothing. The step number 5 and the event name
                // are the same ones used for a server-side failure below.
                ReportLog.reportLoadingLog(hashmap.get("phone_number"), 5, "SDK_REGISTER_PHONE_REGISTER_FAILURE", "手机注册失败—注册服务器异常，获取数据失败！");


            } else {
                loginData = (LoginData) ApiResponseFactory.dataProcess(WebServerApi.ACTION_PHONE_REGISTER, result);
                // A parsed code of 0 is reported as success. Any other code is reported as a
                // failure with the server's own message appended to the text.
                if (loginData.getCode() == 0) {
                    ReportLog.reportLoadingLog(hashmap.get("phone_number"), 5, "SDK_REGISTER_PHONE_REGISTER_SUCCESS", "手机注册成功");
                } else {
                    ReportLog.reportLoadingLog(hashmap.get("phone_number"), 5, "SDK_REGISTER_PHONE_REGISTER_FAILURE", "手机注册失败—" + loginData.getMessage());
                }
            }
        } else if (code == 3) {
            // Same endpoint as tokenlogin. Here the caller's code selects it, and sdk_ver comes
            // from LeLanConfig rather than commonParameter.
            result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_TOKEN_LOGIN, params);
            if (TextUtils.isEmpty(result) || result.equals("")) {
                loginData = new LoginData();
                loginData.setMessage(
                        LeLanSDK.getInstance().getContext()
                                .getString(ResourceUtil.getStringId(
                                        LeLanSDK.getInstance().getContext(),
                                        "lelangf_server_exception")));
                loginData.setCode(10001);
            } else {
                loginData = (LoginData) ApiResponseFactory.dataProcess(WebServerApi.ACTION_TOKEN_LOGIN, result);
            }
        }

        // Null when code was outside 0 to 3, since no branch assigned loginData.
        return loginData;
    }

    /**
     * Signs and posts a phone registration the way alllogin does with code 2, but returns the raw
     * reply string with no empty check, no parse and no ReportLog call. The caller has to
     * interpret the body itself.
     */
    public static String phoneRegister(Map<String, String> hashmap) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        // Uses the same device string as every other request, so all endpoints receive one
        // consistent device id for this device.
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_PHONE_REGISTER);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_PHONE_REGISTER, params);

        return result;
    }

    /**
     * Binds a phone number using whatever keys the caller supplies. A non-empty reply is parsed
     * under ACTION_PHONE_BINDING into a Bindphone.
     */
    public static Bindphone phonebinding(Map<String, String> hashmap) throws UnsupportedEncodingException {
        Bindphone bindphone = null;
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));

        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_PHONE_BINDING);

        // The post is made with "sign" already in the map, like every request that goes through
        // LeLanHttpPost here.
        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_PHONE_BINDING, params);
        if (TextUtils.isEmpty(result) || result.equals("")) {
            bindphone = new Bindphone();
            bindphone.setCode(10001);
            bindphone.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            bindphone = (Bindphone) ApiResponseFactory.dataProcess(WebServerApi.ACTION_PHONE_BINDING, result);
        }
        return bindphone;
    }
    //找回密码
    public static ResetPwdInfo findpassword(Map<String, String> hashmap) throws UnsupportedEncodingException {
        // Posts to ACTION_GET_VERIFY_CODE_RESET_PASSWORD and parses the reply under that same key
        // into a ResetPwdInfo. An empty reply gives code 10001.
        ResetPwdInfo resetpwdinfo = null;
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_GET_VERIFY_CODE_RESET_PASSWORD);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_GET_VERIFY_CODE_RESET_PASSWORD, params);
        // Written straight to logcat at error level through android.util.Log, not through
        // LeLanLog.
        Log.e(TAG, "findpassword:result  >>>>>> " + result);
        if (TextUtils.isEmpty(result) || result.equals("")) {
            resetpwdinfo = new ResetPwdInfo();
            resetpwdinfo.setCode(10001);
            resetpwdinfo.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            resetpwdinfo = (ResetPwdInfo) ApiResponseFactory.dataProcess(WebServerApi.ACTION_GET_VERIFY_CODE_RESET_PASSWORD, result);
        }
        return resetpwdinfo;
    }

    //实名认证
    public static AuthenticationInfo realname(Map<String, String> hashmap) throws UnsupportedEncodingException {
        // Submits the caller's real-name fields with the shared fields added. Nothing is logged
        // before signing here, unlike the account methods above.
        AuthenticationInfo authenticationInfo = null;
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_REAL_NAME);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_REAL_NAME, params);

        // Only TextUtils.isEmpty is checked, which already covers both null and "".
        if (TextUtils.isEmpty(result)) {
            authenticationInfo = new AuthenticationInfo();
            authenticationInfo.setCode(10001);
            authenticationInfo.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            // Parsed under ACTION_REAL_NAME into an AuthenticationInfo, and that object's code
            // tells the caller the outcome.
            authenticationInfo = (AuthenticationInfo) ApiResponseFactory.dataProcess(WebServerApi.ACTION_REAL_NAME, result);
        }
        return authenticationInfo;
    }

    //获取实名认证信息
    public static RealName getrealnameinfo(Map<String, String> hashmap) throws UnsupportedEncodingException {
        // Fetches stored real-name data. A non-empty reply is parsed under
        // ACTION_GET_REAL_NAME_DATA into a RealName.
        RealName realName = null;

        Map<String, String> params = new HashMap<String, String>();

        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_GET_REAL_NAME_DATA);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_GET_REAL_NAME_DATA, params);
        if (TextUtils.isEmpty(result) || result.equals("")) {
            realName = new RealName();
            realName.setCode(10001);
            realName.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            realName = (RealName) ApiResponseFactory.dataProcess(WebServerApi.ACTION_GET_REAL_NAME_DATA, result);
        }
        return realName;
    }


    //防沉迷检测接口
    public static Antiaddiction getageinfo(Map<String, String> hashmap) throws UnsupportedEncodingException {
        // The reply is parsed under ACTION_GET_AGE into an Antiaddiction object. An empty reply
        // yields code 10001 with the server-exception message.
        Antiaddiction antiaddiction = null;

        Map<String, String> params = new HashMap<String, String>();

        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_GET_AGE);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_GET_AGE, params);
        if (TextUtils.isEmpty(result) || result.equals("")) {
            antiaddiction = new Antiaddiction();
            antiaddiction.setCode(10001);
            antiaddiction.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            antiaddiction = (Antiaddiction) ApiResponseFactory.dataProcess(WebServerApi.ACTION_GET_AGE, result);
        }
        return antiaddiction;
    }

    //获取web充值初始化
    public static WebPayInit webPayinit(Map<String, String> hashmap) throws UnsupportedEncodingException {
        // Fetches pay settings from ACTION_PAY_SETTING. A non-empty reply is parsed into a
        // WebPayInit, and an empty one yields code 10001.
        WebPayInit webPayInit = null;

        Map<String, String> params = new HashMap<String, String>();

        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_PAY_SETTING);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_PAY_SETTING, params);

        if (TextUtils.isEmpty(result) || result.equals("")) {
            webPayInit = new WebPayInit();
            webPayInit.setCode(10001);
            webPayInit.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            webPayInit = (WebPayInit) ApiResponseFactory.dataProcess(WebServerApi.ACTION_PAY_SETTING, result);
        }
        return webPayInit;
    }


    /**
     * Computes a signature only: nothing is posted and nothing is added to the map. The ts and
     * device values it signs are created inside this method and are not returned; only the hash
     * comes back.
     */
    public static String paysign(Map<String, String> hashmap) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();

        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        // Caller entries go in last here, so a caller key such as "ts" or "app_id" replaces the
        // shared value before signing. Most other methods add the shared fields after the
        // caller's, so there the shared values win.
        params.putAll(hashmap);
        // No "sign" key is present yet, so the hash covers exactly the shared fields merged with
        // the caller's.
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        return sign;

    }

    /**
     * Builds the same signed set as paysign, adds "sign", and returns the map rendered by
     * StringUtils.getUrlParamsByMap instead of posting it.
     */
    public static String getPayURL(Map<String, String> hashmap) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();

        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        // Same override order as paysign: caller values replace the shared fields of the same name
        // before the signature is taken.
        params.putAll(hashmap);
        Log.e(TAG, "getPayURL: params  >>>>  " + params.toString());
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        Log.e(TAG, "getPayURL: sign  >>>>  " + sign);
        params.put("sign", sign);


        // "sign" is already in the map here, so it is rendered together with the parameters it
        // covers.
        String payurl = StringUtils.getUrlParamsByMap(params);
        return payurl;

    }

    //token登录
    public static LoginData tokenlogin(Map<String, String> hashmap) throws UnsupportedEncodingException {

        // Same request as alllogin with code 3, but sdk_ver comes from commonParameter. The reply
        // is parsed under ACTION_TOKEN_LOGIN into a LoginData.
        LoginData loginData = null;
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(hashmap);

        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_TOKEN_LOGIN);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_TOKEN_LOGIN, params);
        Log.e(TAG, "tokenlogin:  result >>>>>>>>  " + result);

        if (TextUtils.isEmpty(result) || result.equals("")) {
            loginData = new LoginData();
            loginData.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
            loginData.setCode(10001);
        } else {
            loginData = (LoginData) ApiResponseFactory.dataProcess(WebServerApi.ACTION_TOKEN_LOGIN, result);
        }

        return loginData;
    }

    //刷新token
    public static RefreshToken refreshToken(Map<String, String> hashmap) throws UnsupportedEncodingException {
        // Posts to ACTION_REFRESH_TOKEN with the caller's keys plus the shared fields. A non-empty
        // reply becomes a RefreshToken, and an empty one yields code 10001.
        RefreshToken refreshToken = null;
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(hashmap);

        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_REFRESH_TOKEN);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_REFRESH_TOKEN, params);

        if (TextUtils.isEmpty(result) || result.equals("")) {
            refreshToken = new RefreshToken();
            refreshToken.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
            refreshToken.setCode(10001);
        } else {
            refreshToken = (RefreshToken) ApiResponseFactory.dataProcess(WebServerApi.ACTION_REFRESH_TOKEN, result);
        }
        return refreshToken;
    }

    //令牌验证
    public static Allbackinfo verifytoken(Map<String, String> hashmap) throws UnsupportedEncodingException {
        // Verifies a token at ACTION_VERIFY_TOKEN. The reply is parsed under the generic
        // ALL_BACK_INFO key rather than the action key.
        Allbackinfo allbackinfo = null;
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));

        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT" + WebServerApi.ACTION_VERIFY_TOKEN);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_VERIFY_TOKEN, params);
        if (TextUtils.isEmpty(result)) {
            allbackinfo = new Allbackinfo();
            allbackinfo.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
            allbackinfo.setCode(10001);
        } else {
            allbackinfo = (Allbackinfo) ApiResponseFactory.dataProcess(WebServerApi.ALL_BACK_INFO, result);
        }
        return allbackinfo;
    }

    /**
     * Like phoneRegister, returns the raw reply from ACTION_DEVICE_ACTIVATION unparsed and
     * unchecked. sdk_ver comes from LeLanConfig.lelan_version, as in alllogin.
     */
    public static String deviceActivation(Map<String, String> hashmap) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashmap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());

        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", LeLanConfig.lelan_version);

        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());

        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        String sign = URLSortAndEncode.encrypt(params);

        sign = sign + commonParameter.getApp_secret();

        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT  " + WebServerApi.ACTION_VERIFY_TOKEN);
        // The reply is only logged and returned, so the caller decides what an empty body means.
        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_DEVICE_ACTIVATION, params);

        LeLanLog.d("deviceActivation  result   >>>>>  " + result);

        return result;
    }

    /**
     * Returns the raw reply string from ACTION_OBTAIN_RED_DOT. The signature here is keyed by a
     * fixed string rather than the app secret.
     */
    public static String obtainRedDotInfo(Map<String, String> hashMap) throws UnsupportedEncodingException {

        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashMap);
        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));

        String sign = URLSortAndEncode.encrypt(params);
        // A fixed string is appended in place of commonParameter's app secret. The rest of the
        // signing steps match the other methods.
        sign = sign + "RED_DOT_SIGN_KEY_PLACEHOLDER";
        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT  " + WebServerApi.ACTION_OBTAIN_RED_DOT);
        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_OBTAIN_RED_DOT, params);
        LeLanLog.d("obtainRedDotInfo  result = " + result);


        return result;
    }

    /**
     * Requests announcement data. A non-empty reply is parsed under ACTION_OBTAIN_ANNCOUNTEMENT
     * into an Announcement.
     */
    public static Announcement obtainAnnouncementInfo(Map<String, String> hashMap) throws UnsupportedEncodingException {
        Announcement announcement = null;
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashMap);
        params.put("project_id", commonParameter.getProjectId());
        params.put("app_id", commonParameter.getAppId());
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        String sign = URLSortAndEncode.encrypt(params);
        sign = sign + commonParameter.getApp_secret();
        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT  " + WebServerApi.ACTION_OBTAIN_ANNCOUNTEMENT);
        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_OBTAIN_ANNCOUNTEMENT, params);
        LeLanLog.d(TAG + " WebServerApi.ACTION_INIT result=" + result);
        // Only TextUtils.isEmpty is checked, which covers both a null and a blank reply.
        if (TextUtils.isEmpty(result)) {
            announcement = new Announcement();
            announcement.setCode(10001);
            announcement.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            announcement = (Announcement) ApiResponseFactory.dataProcess(WebServerApi.ACTION_OBTAIN_ANNCOUNTEMENT, result);
        }
        LeLanLog.d("obtainAnnouncementInfo  result = " + announcement.getCode());
        return announcement;
    }

    /**
     * 上报异常信息接口
     */
    public static UploadExBean uploadExMessage(Map<String, String> hashMap) throws UnsupportedEncodingException {
        // Builds its own small request with none of the shared fields: product_name fixed to
        // "psdk", the caller's date_time, an MD5 sign and the caller's data.
        UploadExBean uploadExBean = null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("product_name", "psdk");
        params.put("date_time", hashMap.get("date_time"));
        LeLanLog.d(TAG + " commonParmeter=" + commonParameter.toString());
        // Logging only. The string built here is not used for the signature below.
        LeLanLog.d(TAG + " URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));
        // MD5Utils.md5 runs over "psdk", date_time and a fixed key joined with no separator; for
        // date_time "abc" the input is "psdkabc" followed by that key. A missing date_time is
        // concatenated as the text "null".
        String sign = MD5Utils.md5("psdk" + hashMap.get("date_time") + "UPLOAD_EX_SIGN_KEY_PLACEHOLDER");
        LeLanLog.d(TAG + " sign " + sign);
        params.put("sign", sign);
        // data is added after the sign and is not part of the hashed input. Only the product name,
        // date_time and the key are covered.
        params.put("data", hashMap.get("data"));
        LeLanLog.d(TAG + " WebServerApi.ACTION_UPLOAD_EXECTION  " + WebServerApi.ACTION_UPLOAD_EXECTION);
        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_UPLOAD_EXECTION, params);
        LeLanLog.d(TAG + " WebServerApi.ACTION_UPLOAD_EXECTION result=" + result);
        // On an empty reply the result is marked with setSuccess(false) rather than a code, which
        // matches how isSuccess is read just below.
        if (TextUtils.isEmpty(result)) {
            uploadExBean = new UploadExBean();
            uploadExBean.setSuccess(false);
            uploadExBean.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
        } else {
            uploadExBean = (UploadExBean) ApiResponseFactory.dataProcess(WebServerApi.ACTION_UPLOAD_EXECTION, result);
        }
        LeLanLog.d("uploadExMessage  result = " + uploadExBean.isSuccess());
        return uploadExBean;
    }

    /**
     * Adds device details on top of the shared fields: OS version, brand and model joined by one
     * space (brand "X" and model "Y1" give "X Y1"), the system language and an empty ext. All of
     * them are part of the signed input.
     */
    public static Allbackinfo reportStepLog(Map<String, String> hashMap) throws UnsupportedEncodingException {
        Allbackinfo allbackinfo = null;
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashMap);
        params.put("project_id", commonParameter.getProjectId());

        params.put("app_id", commonParameter.getAppId());
        params.put("dev_str", LeLanConfig.getDeviceIMEI(LeLanSDK.getInstance().getContext()));
        params.put("sdk_ver", commonParameter.getSdkVer());
        params.put("os_ver", SystemUtil.getSystemVersion());
        params.put("ph_model", SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel());
        params.put("ph_language", SystemUtil.getSystemLanguage());
        // ext is always sent as "", and because it is put after the caller's map, it replaces any
        // ext the caller supplied.
        params.put("ext", "");
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        LeLanLog.d(TAG + " reportStepLog commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " reportStepLog URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));

        String sign = URLSortAndEncode.encrypt(params);
        // Signed with a fixed string instead of the app secret, using otherwise the same
        // encrypt-then-Sha1Utils steps.
        sign = sign + "STEP_LOG_SIGN_KEY_PLACEHOLDER";
        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " reportStepLog sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_UPLOAD_STEP  " + WebServerApi.ACTION_UPLOAD_STEP);

        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_UPLOAD_STEP, params);
        LeLanLog.d(TAG + " WebServerApi.ACTION_UPLOAD_STEP result=" + result);
        if (TextUtils.isEmpty(result)) {
            allbackinfo = new Allbackinfo();
            allbackinfo.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
            allbackinfo.setCode(10001);
        } else {
            // Parsed under ACTION_UPLOAD_STEP rather than ALL_BACK_INFO, though the result is
            // still cast to Allbackinfo.
            allbackinfo = (Allbackinfo) ApiResponseFactory.dataProcess(WebServerApi.ACTION_UPLOAD_STEP, result);
        }

        return allbackinfo;
    }

    /**
     * 扫码验证接口
     */
    public static Allbackinfo scanVerify(Map<String, String> hashMap) throws UnsupportedEncodingException {
        // Sends only the caller's fields plus ts. No project, app, device or version fields are
        // added, so the caller must supply whatever the endpoint needs.
        Allbackinfo allbackinfo = null;
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(hashMap);
        // ts is put after the caller's map, so any caller-supplied ts is replaced before signing.
        params.put("ts", (System.currentTimeMillis() / 1000) + "");
        LeLanLog.d(TAG + " scanVerify commonParmeter=" + commonParameter.toString());
        LeLanLog.d(TAG + " scanVerify URLSortAndEncode.encrypt " + URLSortAndEncode.encrypt(params));

        String sign = URLSortAndEncode.encrypt(params);
        // Keyed by its own fixed string rather than the app secret, then hashed with
        // Sha1Utils.encrypt like the rest.
        sign = sign + "SCAN_VERIFY_SIGN_KEY_PLACEHOLDER";
        sign = Sha1Utils.encrypt(sign);
        LeLanLog.d(TAG + " scanVerify sign " + sign);
        params.put("sign", sign);

        LeLanLog.d(TAG + " WebServerApi.ACTION_SACN_VERIFY  " + WebServerApi.ACTION_SACN_VERIFY);
        String result = LeLanHttpUtils.LeLanHttpPost(WebServerApi.ACTION_SACN_VERIFY, params);
        LeLanLog.d(TAG + " WebServerApi.ACTION_SACN_VERIFY result=" + result);
        if (TextUtils.isEmpty(result)) {
            allbackinfo = new Allbackinfo();
            allbackinfo.setMessage(
                    LeLanSDK.getInstance().getContext()
                            .getString(ResourceUtil.getStringId(
                                    LeLanSDK.getInstance().getContext(),
                                    "lelangf_server_exception")));
            allbackinfo.setCode(10001);
        } else {
            // A non-empty reply is parsed under ACTION_SACN_VERIFY and cast to Allbackinfo. An
            // empty one yields code 10001 with the server-exception message.
            allbackinfo = (Allbackinfo) ApiResponseFactory.dataProcess(WebServerApi.ACTION_SACN_VERIFY, result);
        }
        return allbackinfo;
    }

}
