/*
 * Wraps server endpoints in static methods that take a parameter map, send it with LeLanHttpUtils,
 * and turn the reply text into a bean through ApiResponseFactory.parseResponse, casting the result
 * to the endpoint's bean type. Most methods first pass the map through
 * RequestBuilder.buildEncryptedParams for the same URL they post to; a few post the caller's map
 * unchanged, and initSdk, checkVersionUpdate, getPayUrl and obtainAnnouncement sign the fields
 * themselves with URLSortAndEncode and NativeUtils. When the reply is null or empty, the
 * bean-returning methods build their own bean with code 10001 and the localized
 * "lelangf_server_exception" message, so callers can tell a missing reply from a parsed server
 * answer by that code. initSdk also writes the server's rand string into the shared static
 * LeLanHttpUtils.randStr.
 */
package com.taldalia.game.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.ActiveCodeLoginStatusBean;
import com.taldalia.game.bean.ActiveCodeStatusBean;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.Announcement;
import com.taldalia.game.bean.Antiaddiction;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.bean.CheckStatusBean;
import com.taldalia.game.bean.CommonParameter;
import com.taldalia.game.bean.CouponBean;
import com.taldalia.game.bean.DeviceIdBean;
import com.taldalia.game.bean.LeLanInitInfo;
import com.taldalia.game.bean.LeLanInitInfoBuilder;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.NumberVerifyInfo;
import com.taldalia.game.bean.QrCodeInfo;
import com.taldalia.game.bean.RealName;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.RegisterInfo;
import com.taldalia.game.bean.ReportAnalysisBean;
import com.taldalia.game.bean.ReportBean;
import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.bean.RhSettingConfigBean;
import com.taldalia.game.bean.SDKConfigInfo;
import com.taldalia.game.bean.SDKTimeBean;
import com.taldalia.game.bean.SphereMsgStatusBean;
import com.taldalia.game.bean.StartZoneBean;
import com.taldalia.game.bean.TimeBean;
import com.taldalia.game.bean.UpdateBean;
import com.taldalia.game.bean.UserBean;
import com.taldalia.game.bean.WebPayInit;
import com.taldalia.game.bean.ZfbAuthInfoBean;
import com.taldalia.game.bean.ZfbBindingBean;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.net.LeLanHttpUtils;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.helpers.EmptyLogChecker;
import com.taldalia.game.helpers.MapRecorder;
import com.taldalia.game.utils.CarrierManagerUtil;
import com.taldalia.game.utils.CheckEmulatorUtils;
import com.taldalia.game.utils.MobileInfoUtil;
import com.taldalia.game.utils.NativeUtils;
import com.taldalia.game.utils.NetAssistUtil;
import com.taldalia.game.utils.RSAAndroid;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SensorUtils;
import com.taldalia.game.utils.ServerIdUtils;
import com.taldalia.game.utils.StringUtils;
import com.taldalia.game.utils.SystemUtil;
import com.taldalia.game.utils.TimeUtils;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.encryption.URLSortAndEncode;
import com.taldalia.game.utils.log.LeLanLog;
import com.sy.log.SyLogManager;
import com.sywl.tools.ApplicationInformationUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static. Each request method returns only after LeLanHttpPost or LeLanHttpGet
 * hands back its string, so a call lasts as long as its network round trip. The one field here is
 * read by getPayUrl alone; the other methods ask LeLanSDK for the CommonParameter at call time.
 */
public class WebServerApi {
    /**
     * Assigned once, when the class is first initialized, from
     * LeLanSDK.getInstance().getCommonParameter(). Only getPayUrl reads this field, while the
     * other methods call getCommonParameter() afresh, so if the SDK later holds a different
     * CommonParameter object, getPayUrl keeps using the one that existed when this class was
     * loaded.
     */
    public static CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();

    /**
     * Sends a one-key phone binding request and returns a Bindphone. The caller's map is never
     * posted directly: it goes through buildEncryptedParams keyed by ACTION_ONE_KEY_TO_BINDING,
     * and the same URL is used for the post and for parseResponse, a pairing every encrypted
     * endpoint below keeps. A null or empty reply gives a Bindphone with code 10001 instead of a
     * parsed one.
     */
    public static Bindphone oneKeyBinding(Map<String, String> map) throws UnsupportedEncodingException {

        // ActionLogger.log receives a fresh builder from BuilderFactory carrying the method's
        // label and the endpoint URL; it runs before the request, so it is recorded even when the
        // post later fails.
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_ONE_KEY_TO_BINDING"), ApiUrls.ACTION_ONE_KEY_TO_BINDING);

        // The URL given to buildEncryptedParams matches the one posted to and parsed under; when
        // adding an endpoint, keep all three equal as every method of this shape does.
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_ONE_KEY_TO_BINDING, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_ONE_KEY_TO_BINDING, lelanEncryptionParams);
        Bindphone info = null;
        // TextUtils.isEmpty is true for null as well as for zero length, so a request that yields
        // null and one that yields "" both take this fallback branch.
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new Bindphone();
            info.setCode(10001);
            // The message text comes from the app's string resource named
            // lelangf_server_exception, located by name through ResourceUtil.getStringId on the
            // SDK's context rather than through a generated resource id.
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
        } else {
            // The cast assumes parseResponse returns a Bindphone for this URL key; any other
            // non-null type would raise ClassCastException here, and a null would be returned to
            // the caller as is.
            info = (Bindphone) ApiResponseFactory.parseResponse(ApiUrls.ACTION_ONE_KEY_TO_BINDING, result);
        }
        return info;
    }

    /**
     * Same request shape as oneKeyBinding but for ACTION_PHONE_BINDING, returning a Bindphone
     * whose code is 10001 when no reply text came back.
     */
    public static Bindphone phoneBinding(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_PHONE_BINDING"), ApiUrls.ACTION_PHONE_BINDING);

        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_PHONE_BINDING, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_PHONE_BINDING, lelanEncryptionParams);
        Bindphone info = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new Bindphone();
            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
        } else {
            info = (Bindphone) ApiResponseFactory.parseResponse(ApiUrls.ACTION_PHONE_BINDING, result);
        }
        return info;
    }

    /**
     * Sends a QQ login request with encrypted params and returns a LoginData. No ActionLogger call
     * precedes it; instead EmptyLogChecker.logAndCheckEmpty receives a text prefix and the reply
     * twice, and its boolean decides between the 10001 fallback and parsing.
     */
    public static LoginData qqLogin(Map<String, String> map) {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_QQ_LOGIN, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_QQ_LOGIN, lelanEncryptionParams);
        // A true return builds the fallback LoginData; false sends the text to parseResponse under
        // ACTION_QUERY key ACTION_QQ_LOGIN.
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_QQ_LOGIN result=", result, result)) {
            LoginData loginData = new LoginData();
            loginData.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            loginData.setCode(10001);
            return loginData;
        } else {
            LoginData info = (LoginData) ApiResponseFactory.parseResponse(ApiUrls.ACTION_QQ_LOGIN, result);
            return info;
        }

    }

    /**
     * Asks the server for the state of a payment order and returns an Allbackinfo. A code of 10001
     * from this method means no reply text was received, not that the order itself was rejected,
     * so callers should not read it as a payment outcome.
     */
    public static Allbackinfo queryPayOrder(Map<String, String> map) {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_QUERY_PAY_ORDER, map);

        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_QUERY_PAY_ORDER, lelanEncryptionParams);
        // The fallback returns immediately from inside the branch, so the parse path below runs
        // only for a non-empty reply.
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_QUERY_PAY_ORDER result=", result, result)) {
            Allbackinfo userInfo = new Allbackinfo();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
            return userInfo;
        } else {
            Allbackinfo info = (Allbackinfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_QUERY_PAY_ORDER, result);
            return info;
        }
    }

    /**
     * Reads the status of sphere messages through ACTION_READ_SPHERE_MSG_STATUS, returning a
     * SphereMsgStatusBean; the fallback or parsed bean is assigned to info and returned from a
     * single exit.
     */
    public static SphereMsgStatusBean readSphereMsgStatus(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.readSphereMsgStatus  "), ApiUrls.ACTION_READ_SPHERE_MSG_STATUS);

        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_READ_SPHERE_MSG_STATUS, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_READ_SPHERE_MSG_STATUS, lelanEncryptionParams);
        SphereMsgStatusBean info = null;
        // The empty check goes through EmptyLogChecker with the prefix "readSphereMsgStatus
        // result", which differs from the "LeLanProxy WebServerApi." prefix used by most methods.
        if (EmptyLogChecker.logAndCheckEmpty("readSphereMsgStatus  result   >>>>>  ", result, result)) {
            info = new SphereMsgStatusBean();
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            info.setCode(10001);

        } else {
            info = (SphereMsgStatusBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_READ_SPHERE_MSG_STATUS, result);
        }
        return info;
    }

    /**
     * Submits real-name authentication data and returns an AuthenticationInfo, parsed under
     * ACTION_REAL_NAME, or a 10001 bean when the reply is missing.
     */
    public static AuthenticationInfo realNameAuth(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_REAL_NAME"), ApiUrls.ACTION_REAL_NAME);

        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_REAL_NAME, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_REAL_NAME, lelanEncryptionParams);
        AuthenticationInfo info = null;
        // Only TextUtils.isEmpty is tested here; it already covers both null and "".
        if (TextUtils.isEmpty(result)) {
            info = new AuthenticationInfo();

            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
        } else {
            info = (AuthenticationInfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_REAL_NAME, result);
        }
        return info;
    }

    /**
     * Requests a new token from ACTION_REFRESH_TOKEN using encrypted params and returns a
     * RefreshToken; a 10001 code means the refresh produced no reply text at all.
     */
    public static RefreshToken refreshToken(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_REFRESH_TOKEN"), ApiUrls.ACTION_REFRESH_TOKEN);
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_REFRESH_TOKEN, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_REFRESH_TOKEN, lelanEncryptionParams);
        RefreshToken info = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new RefreshToken();
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            info.setCode(10001);

        } else {
            info = (RefreshToken) ApiResponseFactory.parseResponse(ApiUrls.ACTION_REFRESH_TOKEN, result);
        }
        return info;
    }

    /**
     * Posts the caller's map to ACTION_SACN_VERIFY_LOGIN exactly as built: nothing here adds
     * common fields, signing or encryption, so anything the request needs has to be in the map
     * already.
     */
    public static Allbackinfo scanVerifyLogin(Map<String, String> map) throws UnsupportedEncodingException {
        // This variable is an alias of map, not a copy, so LeLanHttpPost receives the caller's own
        // map object.
        Map<String, String> lelanEncryptionParams = map;
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_SACN_VERIFY_LOGIN, lelanEncryptionParams);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_SACN_VERIFY_LOGIN result=", result, result)) {
            Allbackinfo userInfo = new Allbackinfo();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
            return userInfo;
        } else {
            Allbackinfo info = (Allbackinfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_SACN_VERIFY_LOGIN, result);
            return info;
        }
    }

    /**
     * Sends an online-time setting through encrypted params to ACTION_SETTING_ONLINE_TIME and
     * returns an Allbackinfo, or a 10001 bean when the reply is empty.
     */
    public static Allbackinfo settingOnlineTime(Map<String, String> map) throws UnsupportedEncodingException {

        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_SETTING_ONLINE_TIME, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_SETTING_ONLINE_TIME, lelanEncryptionParams);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_SETTING_ONLINE_TIME result=", result, result)) {

            Allbackinfo userInfo = new Allbackinfo();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
            return userInfo;
        } else {
            Allbackinfo info = (Allbackinfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_SETTING_ONLINE_TIME, result);

            return info;
        }
    }

    /**
     * Posts the caller's map unchanged to ACTION_START_ZONE_URL and returns a StartZoneBean. The
     * reply is written to LeLanLog and to Log.e before the empty check, so even a null reply is
     * logged.
     */
    public static StartZoneBean getStartZone(Map<String, String> map) {
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_START_ZONE_URL, map);
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_START_ZONE_URL result=" + result);
        // String.valueOf turns a null reply into the text "null", so the Log.e call always gets a
        // non-null message.
        Log.e("AAA", String.valueOf(result));
        StartZoneBean userInfo = null;
        if (TextUtils.isEmpty(result)) {

            userInfo = new StartZoneBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
        } else {
            userInfo = (StartZoneBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_START_ZONE_URL, result);
        }
        return userInfo;
    }

    /**
     * Sends a Tap login request with encrypted params and returns a LoginData, following the same
     * fallback rule as qqLogin and wechatLogin.
     */
    public static LoginData tapLogin(Map<String, String> map) {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_TAP_LOGIN, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_TAP_LOGIN, lelanEncryptionParams);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_TAP_LOGIN result=", result, result)) {
            LoginData loginData = new LoginData();
            loginData.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            loginData.setCode(10001);
            return loginData;
        } else {
            LoginData info = (LoginData) ApiResponseFactory.parseResponse(ApiUrls.ACTION_TAP_LOGIN, result);
            return info;
        }
    }

    /**
     * Adds the version-check fields straight into the caller's map, signs them, then posts that
     * same map; the map therefore has to be mutable, and any caller values under these keys are
     * overwritten by the values set here.
     */
    public static UpdateBean checkVersionUpdate(Map<String, String> map) throws UnsupportedEncodingException {
        // The value returned here is not kept; the next lines fetch getCommonParameter() again for
        // app_id.
        LeLanSDK.getInstance().getCommonParameter();
        map.put("sdk_version", LeLanConfig.lelan_version);
        map.put("app_id", LeLanSDK.getInstance().getCommonParameter().getAppId());
        // channel_id always comes from the app's channel JSON in this method, unlike initSdk,
        // which prefers LeLanConfig.channel_id when it is not 0.
        map.put("channel_id", Util.getChannelIdFromJSON(LeLanSDK.getInstance().getContext()));
        String deviceID = ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext());
        map.put("device_id", deviceID);
        map.put("model_type", SystemUtil.getSystemModel());
        map.put("ext", "");
        map.put("os_type", "1");
        // Seconds since the epoch by integer division; for example 12345678 ms gives 12345, stored
        // as the string "12345" under ts.
        long timestamp = System.currentTimeMillis() / 1000;
        map.put("ts", timestamp + "");

        // URLSortAndEncode.encrypt turns the current map into the string that gets hashed; sign is
        // put into the map only afterwards, so it never forms part of its own input.
        String _Pact = URLSortAndEncode.encrypt(map);

        // The value from NativeUtils.hfuSILfz is appended to the encoded string before hashing and
        // is not itself sent as a parameter.
        final String appSalt = NativeUtils.hfuSILfz(LeLanSDK.getInstance().getContext());


        String result = _Pact + appSalt;
        // Percent-encoded asterisks are turned back into literal ones before hashing, e.g.
        // "name=a%2Ab" becomes "name=a*b"; String.replace changes every occurrence, and the
        // contains test only skips the replace when there is nothing to change.
        if (result.contains("%2A")) {
            result = result.replace("%2A", "*");
        }
        // The digest from NativeUtils.sha1Encrypt replaces the joined text in result and is what
        // goes into the map as sign.
        result = NativeUtils.sha1Encrypt(LeLanSDK.getInstance().getContext(), result);

        map.put("sign", result);


        // The signed map is posted without buildEncryptedParams; the reply text is held in hfu and
        // checked like the others.
        String hfu = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_VERSION_UPDATE, map);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_VERSION_UPDATE result=", hfu, hfu)) {
            UpdateBean userInfo = new UpdateBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
            return userInfo;

        } else {
            UpdateBean info = (UpdateBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_VERSION_UPDATE, hfu);
            return info;
        }
    }

    /**
     * Fetches payment settings through ACTION_PAY_SETTING with encrypted params and returns a
     * WebPayInit, or one with code 10001 when no reply text arrives.
     */
    public static WebPayInit getPaySetting(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_PAY_SETTING"), ApiUrls.ACTION_PAY_SETTING);

        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_PAY_SETTING, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_PAY_SETTING, lelanEncryptionParams);
        WebPayInit articleMsg = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {
            articleMsg = new WebPayInit();
            articleMsg.setCode(10001);
            articleMsg.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
        } else {
            articleMsg = (WebPayInit) ApiResponseFactory.parseResponse(ApiUrls.ACTION_PAY_SETTING, result);
        }
        return articleMsg;
    }

    //微信登录
    public static LoginData wechatLogin(Map<String, String> map) {
        // Builds the encrypted params for a WeChat login; the result is a LoginData, parsed under
        // ACTION_WECHAT_LOGIN, with the same 10001 fallback as the other login calls.
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_WECHAT_LOGIN, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_WECHAT_LOGIN, lelanEncryptionParams);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_WECHAT_LOGIN result=", result, result)) {
            LoginData loginData = new LoginData();
            loginData.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            loginData.setCode(10001);
            return loginData;
        } else {
            LoginData info = (LoginData) ApiResponseFactory.parseResponse(ApiUrls.ACTION_WECHAT_LOGIN, result);
            return info;
        }
    }

    /**
     * Binds an account through ACTION_ZFB_BINDING with encrypted params and returns a
     * ZfbBindingBean, returning early with code 10001 when the reply is empty.
     */
    public static ZfbBindingBean zfbBinding(Map<String, String> map) {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_ZFB_BINDING, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_ZFB_BINDING, lelanEncryptionParams);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_ZFB_BINDING result=", result, result)) {
            ZfbBindingBean zfbBindingBean = new ZfbBindingBean();
            zfbBindingBean.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            zfbBindingBean.setCode(10001);
            return zfbBindingBean;
        } else {
            ZfbBindingBean zfbBindingBean = (ZfbBindingBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_ZFB_BINDING, result);
            return zfbBindingBean;
        }
    }

    /**
     * Initializes the SDK with the server. It collects device, app and channel fields into a map,
     * signs them with the app secret, serializes the map with its sign to JSON, and RSA-encrypts
     * that JSON; only app_id, sdk_ver, dev_str and the encrypted blob are posted. On a parsed
     * reply it stores the rand string into LeLanHttpUtils.randStr, and on both paths it then calls
     * getServerDeviceId.
     */
    public static LeLanInitInfo initSdk() throws UnsupportedEncodingException {

        new LeLanInitInfoBuilder().createLeLanInitInfo();

        HashMap<String, String> mapInChannel = new HashMap();
        StringBuilder channelLog = new StringBuilder();
        int channelId = LeLanConfig.channel_id;
        // A LeLanConfig.channel_id of 0 makes the code read the id from Util.getChannelIdFromJSON;
        // any other value, e.g. 7, is stored directly. MapRecorder.appendAndStore puts it into
        // mapInChannel under channel_id and appends to channelLog.
        if (channelId == 0) {
            MapRecorder.appendAndStore(channelLog, Util.getChannelIdFromJSON(LeLanSDK.getInstance().getContext()), "", mapInChannel, "channel_id");
        } else {
            MapRecorder.appendAndStore(channelLog, channelId, "", mapInChannel, "channel_id");
        }

        final String url = ApiUrls.ACTION_INIT;


        RequestBuilder.getInstance();
        CommonParameter app = LeLanSDK.getInstance().getCommonParameter();
        Map<String, String> map = new HashMap<>();
        // The map starts from mapInChannel, so channel_id is among the signed and encrypted
        // fields.
        map.putAll(mapInChannel);


        map.put("source_mod", "sdk");

        map.put("os_type", "1");

        String deviceType = "";
        // Emulator detection is tested first, so a device CheckEmulatorUtils flags is reported as
        // "simulator" even if SystemUtil.isPad would also be true; a non-emulator is "tablet" when
        // isPad holds, else "phone".
        if (CheckEmulatorUtils.isEmulator(LeLanSDK.getInstance().getContext())) {
            deviceType = "simulator";

        } else if (SystemUtil.isPad(LeLanSDK.getInstance().getContext())) {
            deviceType = "tablet";
        } else {
            deviceType = "phone";
        }
        map.put("device_type", deviceType);

        map.put("os_ver", SystemUtil.getSystemVersion());

        String carrier = CarrierManagerUtil.getCellularOperatorType(LeLanSDK.getInstance().getContext());

        map.put("carrier", carrier);
        // The network type is appended to "" so whatever getNetworkType returns is stored as its
        // string form.
        map.put("network", NetAssistUtil.getNetworkType(LeLanSDK.getInstance().getContext()) + "");
        String oaid = Util.getOaid();
        map.put("oaid", (oaid));
        // A null or empty IMEI is stored as "", so this key never holds null; when a value exists,
        // getIMEI is called a second time to fetch it.
        map.put("imei", TextUtils.isEmpty(MobileInfoUtil.getIMEI(LeLanSDK.getInstance().getContext())) ? "" : MobileInfoUtil.getIMEI(LeLanSDK.getInstance().getContext()));
        map.put("mac", SystemUtil.getMac(LeLanSDK.getInstance().getContext()));
        map.put("project_id", app.getProjectId());
        map.put("app_id", app.getAppId());
        map.put("is_visitor", "1");
        map.put("android_id", Util.getAndroidID(LeLanSDK.getInstance().getContext()));
        String dev_str = ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext());
        map.put("dev_str", dev_str);
        map.put("sdk_ver", app.getSdkVer());
        // ts here comes from TimeUtils.getCurrentTime on the SDK context, not from
        // System.currentTimeMillis as in checkVersionUpdate and getPayUrl.
        map.put("ts", TimeUtils.getCurrentTime(LeLanSDK.getInstance().getContext()) + "");
        String serverDevStr = ServerIdUtils.getInstance().getServerId(LeLanSDK.getInstance().getContext());

        map.put("server_dev_str", serverDevStr);
        // SensorUtils.sensorData is read as a static field, so the gyroscope value is whatever
        // that field holds at the moment initSdk runs.
        map.put("gyroscope", SensorUtils.sensorData);

        map.put("versionName", Util.getVersionName(LeLanSDK.getInstance().getContext()));
        map.put("json_type", "1");
        //加密
        String beforeSign = URLSortAndEncode.encrypt(map);
        // As in checkVersionUpdate, encoded asterisks become literal "*" before signing, e.g.
        // "a%2Ab" becomes "a*b".
        if (beforeSign.contains("%2A")) {
            beforeSign = beforeSign.replace("%2A", "*");

        }

        final String mAppSecret = app.getApp_secret();
        // NativeUtils.getSign combines the encoded string with the app secret from
        // CommonParameter; the sign is stored back into the map, so it reaches the server inside
        // the encrypted payload rather than as a plain field.
        final String sigh = NativeUtils.getSign(LeLanSDK.getInstance().getContext(), beforeSign, mAppSecret);

        map.put("sign", sigh);

        final Gson gson = new Gson();
        // The whole map, sign included, is serialized to one JSON object by Gson, and that JSON
        // text is what gets encrypted.
        String json = gson.toJson(map);
        // The key text is read from the app's XML string named LeLanPublicKey and passed through
        // NativeUtils.hfuLfj; the output is the key given to RSAAndroid.encryptByPublicKey.
        final String rakey = Util.getStringDataFromXML(LeLanSDK.getInstance().getContext(), "LeLanPublicKey");
        final String mRSAKey = NativeUtils.hfuLfj(LeLanSDK.getInstance().getContext(), rakey);
        final String encrypt_params = RSAAndroid.encryptByPublicKey(json, mRSAKey);
        // SyLogManager receives the URL together with a text holding the plain map, the key and
        // the encrypted payload.
        SyLogManager.getInstance().setExpandParamsMsg(url, "\nlelanEncryptionParams=" + map + "\nRSAKey=" + mRSAKey + "\nencrypt_params=" + encrypt_params);

        //重新加入规定的参数
        HashMap<String, String> forceToHttpPostMap = new HashMap<>();

        forceToHttpPostMap.put("app_id", app.getAppId());

        forceToHttpPostMap.put("sdk_ver", app.getSdkVer());

        // dev_str is fetched again from ApplicationInformationUtils rather than reusing the local
        // dev_str variable computed earlier.
        forceToHttpPostMap.put("dev_str", ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext()));

        forceToHttpPostMap.put("encrypt_params", encrypt_params);

        String result = LeLanHttpUtils.LeLanHttpPost(url, forceToHttpPostMap);

        LeLanInitInfo info = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {

            // The failure bean is made through LeLanInitInfoBuilder with result false as well as
            // code 10001, unlike the setter-based fallbacks in the other methods.
            info = new LeLanInitInfoBuilder().setCode(10001)
                    .setResult(false)
                    .setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")))
                    .createLeLanInitInfo();


        } else {
            info = (LeLanInitInfo) ApiResponseFactory.parseResponse(url, result);

            // randStr is copied only from a non-null parsed info; on the empty-reply path, or if
            // parsing yields null, LeLanHttpUtils.randStr keeps its previous value.
            if (info != null) {
                LeLanHttpUtils.randStr = info.getLelanRandStr();
            }

            // Logs the randStr value held after the update, which is the old value when info was
            // null.
            ActionLogger.log(BuilderFactory.newBuilder("Update randStr: "), LeLanHttpUtils.randStr);

        }

        // Runs on both success and failure paths, after randStr has been updated, so it sees the
        // new rand string whenever the init reply was parsed.
        LeLanSDK.getInstance().getServerDeviceId(LeLanSDK.getInstance().getContext());

        return info;
    }

    /**
     * Resets a password through ACTION_PASSWORD_RESET with encrypted params and returns a
     * ResetPwdInfo; the reply is printed to Log.e before the empty check, null included.
     */
    public static ResetPwdInfo resetPassword(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_PASSWORD_RESET"), ApiUrls.ACTION_PASSWORD_RESET);

        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_PASSWORD_RESET, map);

        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_PASSWORD_RESET, lelanEncryptionParams);

        Log.e("LeLanProxy", "findpassword:result  >>>>>> " + result);
        ResetPwdInfo info = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new ResetPwdInfo();
            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));

        } else {
            info = (ResetPwdInfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_PASSWORD_RESET, result);

        }
        return info;

    }

    /**
     * Checks an activation code for login through ACTION_CHECK_ACTIVECODE_LOGIN and returns an
     * ActiveCodeLoginStatusBean. Its log prefix is the same ACTION_CHECK_ACTIVECODE text used by
     * checkActiveCodeStatus, so log lines from the two methods share one label.
     */
    public static ActiveCodeLoginStatusBean checkActiveCodeLogin(Map<String, String> map) {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_CHECK_ACTIVECODE_LOGIN, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_CHECK_ACTIVECODE_LOGIN, lelanEncryptionParams);

        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_CHECK_ACTIVECODE result=", result, result)) {
            ActiveCodeLoginStatusBean activeCodeStatusBean = new ActiveCodeLoginStatusBean();
            activeCodeStatusBean.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            activeCodeStatusBean.setCode(10001);
            return activeCodeStatusBean;
        } else {
            ActiveCodeLoginStatusBean activeCodeStatusBean = (ActiveCodeLoginStatusBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_CHECK_ACTIVECODE_LOGIN, result);
            return activeCodeStatusBean;
        }
    }

    /**
     * Checks an activation code's status through ACTION_CHECK_ACTIVECODE, returning an
     * ActiveCodeStatusBean, or one with code 10001 when the reply is empty.
     */
    public static ActiveCodeStatusBean checkActiveCodeStatus(Map<String, String> map) {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_CHECK_ACTIVECODE, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_CHECK_ACTIVECODE, lelanEncryptionParams);

        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_CHECK_ACTIVECODE result=", result, result)) {
            ActiveCodeStatusBean activeCodeStatusBean = new ActiveCodeStatusBean();
            activeCodeStatusBean.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            activeCodeStatusBean.setCode(10001);
            return activeCodeStatusBean;
        } else {
            ActiveCodeStatusBean activeCodeStatusBean = (ActiveCodeStatusBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_CHECK_ACTIVECODE, result);
            return activeCodeStatusBean;
        }
    }

    /**
     * Runs the ACTION_NO_GROW_PAY_CHECK payment check with encrypted params and returns an
     * Allbackinfo; 10001 again means no reply text, not a failed check.
     */
    public static Allbackinfo noGrowPayCheck(Map<String, String> map) throws UnsupportedEncodingException {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_NO_GROW_PAY_CHECK, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_NO_GROW_PAY_CHECK, lelanEncryptionParams);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_NO_GROW_PAY_CHECK result=", result, result)) {
            Allbackinfo allbackinfo = new Allbackinfo();
            allbackinfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            allbackinfo.setCode(10001);
            return allbackinfo;

        } else {
            Allbackinfo info = (Allbackinfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_NO_GROW_PAY_CHECK, result);
            return info;
        }
    }

    /**
     * Posts the caller's map unchanged to ACTION_CHECK_STATUS_URL and returns a CheckStatusBean.
     * Its log lines use the ACTION_RH_SETTING_URL label, the same text getRhSettingConfig logs, so
     * a search for that label finds both methods.
     */
    public static CheckStatusBean getCheckStatus(Map<String, String> map) {
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_CHECK_STATUS_URL, map);
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_RH_SETTING_URL result=" + result);
        Log.e("AAA", "LeLanProxy WebServerApi.ACTION_RH_SETTING_URL result=" + result);
        CheckStatusBean userInfo = null;
        if (TextUtils.isEmpty(result)) {
            userInfo = new CheckStatusBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
        } else {
            userInfo = (CheckStatusBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_CHECK_STATUS_URL, result);
        }
        return userInfo;
    }

    /**
     * Requests a verification code for password reset through
     * ACTION_GET_VERIFY_CODE_RESET_PASSWORD and returns a ResetPwdInfo; it shares the
     * "findpassword" Log.e label with resetPassword.
     */
    public static ResetPwdInfo getResetPasswordCode(Map<String, String> map)
            throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_GET_VERIFY_CODE_RESET_PASSWORD"), ApiUrls.ACTION_GET_VERIFY_CODE_RESET_PASSWORD);
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_GET_VERIFY_CODE_RESET_PASSWORD, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_VERIFY_CODE_RESET_PASSWORD, lelanEncryptionParams);
        Log.e("LeLanProxy", "findpassword:result  >>>>>> " + result);
        ResetPwdInfo info = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new ResetPwdInfo();
            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
        } else {
            info = (ResetPwdInfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_GET_VERIFY_CODE_RESET_PASSWORD, result);

        }
        return info;
    }

    /**
     * Fetches age data for anti-addiction rules through ACTION_GET_AGE with encrypted params and
     * returns an Antiaddiction, or one carrying code 10001 when no reply arrives.
     */
    public static Antiaddiction getAntiaddictionAge(Map<String, String> map)
            throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_GET_AGE"), ApiUrls.ACTION_GET_AGE);
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_GET_AGE, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_AGE, lelanEncryptionParams);
        Antiaddiction info = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new Antiaddiction();
            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));

        } else {
            info = (Antiaddiction) ApiResponseFactory.parseResponse(ApiUrls.ACTION_GET_AGE, result);
        }
        return info;
    }

    /**
     * Posts the caller's map unchanged to ACTION_COUPON_URL and returns a CouponBean, using
     * EmptyLogChecker for the empty test.
     */
    public static CouponBean getCoupon(Map<String, String> map) {
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_COUPON_URL, map);
        CouponBean userInfo = null;
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_COUPON_URL result=", result, result)) {
            userInfo = new CouponBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
        } else {
            userInfo = (CouponBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_COUPON_URL, result);
        }
        return userInfo;
    }

    /**
     * Requests a device id through ACTION_GET_DEVICEID and returns a DeviceIdBean, parsed or built
     * with code 10001.
     */
    public static DeviceIdBean getDeviceId(Map<String, String> map) {
        HashMap<String, String> lelanEncryptionParams = new HashMap<>();
        // The built params are copied into a HashMap this method creates, so LeLanHttpPost
        // receives that HashMap whatever Map type buildEncryptedParams returns.
        lelanEncryptionParams.putAll(RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_GET_DEVICEID, map));
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_DEVICEID, lelanEncryptionParams);
        DeviceIdBean userInfo = null;
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_GET_DEVICEID result=", result, result)) {
            userInfo = new DeviceIdBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
        } else {
            userInfo = (DeviceIdBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_GET_DEVICEID, result);
        }
        return userInfo;

    }

    /**
     * Requests a verification code through ACTION_GET_NUMBER_VERIFY_CODE with encrypted params and
     * returns a NumberVerifyInfo, returning early with code 10001 on an empty reply.
     */
    public static NumberVerifyInfo getNumberVerifyCode(Map<String, String> map) {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_GET_NUMBER_VERIFY_CODE, map);

        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_NUMBER_VERIFY_CODE, lelanEncryptionParams);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_GET_NUMBER_VERIFY_CODE result=", result, result)) {
            NumberVerifyInfo numverifyinfo = new NumberVerifyInfo();
            numverifyinfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            numverifyinfo.setCode(10001);
            return numverifyinfo;
        } else {
            NumberVerifyInfo info = (NumberVerifyInfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_GET_NUMBER_VERIFY_CODE, result);
            return info;
        }
    }

    /**
     * Posts the caller's map unchanged to ACTION_GET_QR_CODE_INFO and returns a QrCodeInfo; any
     * signing the request carries has to be in the map already.
     */
    public static QrCodeInfo getQrCodeInfo(Map<String, String> map)
            throws UnsupportedEncodingException {


        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_QR_CODE_INFO, map);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_GET_QR_CODE_INFO result=", result, result)) {
            QrCodeInfo qrCodeInfo = new QrCodeInfo();
            qrCodeInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            qrCodeInfo.setCode(10001);
            return qrCodeInfo;
        } else {

            QrCodeInfo info = (QrCodeInfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_GET_QR_CODE_INFO, result);

            return info;
        }
    }

    /**
     * Posts the caller's map unchanged to ACTION_REPORT_ANALYSIS_URL and returns a
     * ReportAnalysisBean; the reply is logged under the ACTION_ROLE_INFO_URL tag shared with
     * reportConfig, getUserInfo and getTimeList.
     */
    public static ReportAnalysisBean reportAnalysis(Map<String, String> map) {
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_REPORT_ANALYSIS_URL, map);
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_REPORT_ANALYSIS_URL result=" + result);
        Log.e("ACTION_ROLE_INFO_URL", "LeLanProxy WebServerApi.ACTION_REPORT_ANALYSIS_URL result=" + result);
        ReportAnalysisBean userInfo = null;
        if (TextUtils.isEmpty(result)) {
            userInfo = new ReportAnalysisBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
        } else {
            userInfo = (ReportAnalysisBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_REPORT_ANALYSIS_URL, result);
        }
        return userInfo;
    }

    /**
     * Posts the caller's map unchanged to ACTION_REPORT_CONFIG_URL and returns a ReportBean, using
     * TextUtils.isEmpty as the empty test.
     */
    public static ReportBean reportConfig(Map<String, String> map) {
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_REPORT_CONFIG_URL, map);
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_REPORT_CONFIG_URL result=" + result);
        Log.e("ACTION_ROLE_INFO_URL", "LeLanProxy WebServerApi.ACTION_REPORT_CONFIG_URL result=" + result);
        ReportBean userInfo = null;
        if (TextUtils.isEmpty(result)) {
            userInfo = new ReportBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
        } else {
            userInfo = (ReportBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_REPORT_CONFIG_URL, result);
        }
        return userInfo;
    }

    /**
     * Posts the caller's map unchanged to ACTION_RH_SETTING_URL and returns an
     * RhSettingConfigBean, with the empty test done through EmptyLogChecker.
     */
    public static RhSettingConfigBean getRhSettingConfig(Map<String, String> map) {
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_RH_SETTING_URL, map);
        RhSettingConfigBean userInfo = null;
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_RH_SETTING_URL result=", result, result)) {
            userInfo = new RhSettingConfigBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
        } else {
            userInfo = (RhSettingConfigBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_RH_SETTING_URL, result);
        }
        return userInfo;
    }

    /**
     * Posts the caller's map unchanged to ACTION_ROLE_INFO_URL and returns a UserBean; the reply
     * is written to both LeLanLog and Log.e before the check.
     */
    public static UserBean getUserInfo(Map<String, String> map) {
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_ROLE_INFO_URL, map);
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_ROLE_INFO_URL result=" + result);
        Log.e("ACTION_ROLE_INFO_URL", "LeLanProxy WebServerApi.ACTION_ROLE_INFO_URL result=" + result);
        UserBean userInfo = null;
        if (TextUtils.isEmpty(result)) {
            userInfo = new UserBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
        } else {
            userInfo = (UserBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_ROLE_INFO_URL, result);
        }
        return userInfo;
    }

    /**
     * Fetches SDK configuration through ACTION_GET_SDK_CONFIG with encrypted params and returns an
     * SDKConfigInfo, or one with code 10001 when no reply text arrives.
     */
    public static SDKConfigInfo getSdkConfig(Map<String, String> map) {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_GET_SDK_CONFIG, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_SDK_CONFIG, lelanEncryptionParams);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_GET_SDK_CONFIG result=", result, result)) {
            SDKConfigInfo sdkconfiginfo = new SDKConfigInfo();
            sdkconfiginfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            sdkconfiginfo.setCode(10001);
            return sdkconfiginfo;
        } else {
            SDKConfigInfo info = (SDKConfigInfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_GET_SDK_CONFIG, result);
            return info;
        }

    }

    /**
     * Reads online-time data through ACTION_GET_ONLINE_TIME with encrypted params and returns an
     * SDKTimeBean from a single exit point.
     */
    public static SDKTimeBean getOnlineTime(Map<String, String> map) throws UnsupportedEncodingException {

        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_GET_ONLINE_TIME  "), ApiUrls.ACTION_GET_ONLINE_TIME);

        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_GET_ONLINE_TIME, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_ONLINE_TIME, lelanEncryptionParams);
        SDKTimeBean info = null;
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_GET_ONLINE_TIME result=", result, result)) {
            info = new SDKTimeBean();
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            info.setCode(10001);

        } else {
            info = (SDKTimeBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_GET_ONLINE_TIME, result);
        }
        return info;
    }

    /**
     * Requests a verification code through ACTION_SPECIAL_GET_VERIFY_CODE and returns an
     * Allbackinfo.
     */
    public static Allbackinfo getSpecialVerifyCode(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_SPECIAL_GET_VERIFY_CODE"), ApiUrls.ACTION_SPECIAL_GET_VERIFY_CODE);
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_SPECIAL_GET_VERIFY_CODE, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_SPECIAL_GET_VERIFY_CODE, lelanEncryptionParams);
        Allbackinfo info = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new Allbackinfo();
            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));

        } else {
            // The reply is parsed under the ACTION_COMMON_RESULT key rather than this method's own
            // URL, the same key verifyToken and getVerifyCode use.
            info = (Allbackinfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_COMMON_RESULT, result);
        }
        return info;

    }

    /**
     * Posts the caller's map unchanged to ACTION_TIME_LIST_INFO_URL and returns a TimeBean, or one
     * with code 10001 when the reply is empty.
     */
    public static TimeBean getTimeList(Map<String, String> map) {
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_TIME_LIST_INFO_URL, map);
        LeLanLog.d("LeLanProxy WebServerApi.ACTION_TIME_LIST_INFO_URL result=" + result);
        Log.e("ACTION_ROLE_INFO_URL", "LeLanProxy WebServerApi.ACTION_TIME_LIST_INFO_URL result=" + result);
        TimeBean userInfo = null;
        if (TextUtils.isEmpty(result)) {
            userInfo = new TimeBean();
            userInfo.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            userInfo.setCode(10001);
        } else {
            userInfo = (TimeBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_TIME_LIST_INFO_URL, result);
        }
        return userInfo;
    }

    /**
     * Fetches authorization info through ACTION_ZFB_AUTHINFO with encrypted params and returns a
     * ZfbAuthInfoBean; the local names say binding, but the type returned is ZfbAuthInfoBean.
     */
    public static ZfbAuthInfoBean getZfbAuthInfo(Map<String, String> map) {
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_ZFB_AUTHINFO, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_ZFB_AUTHINFO, lelanEncryptionParams);
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_ZFB_AUTHINFO result=", result, result)) {
            ZfbAuthInfoBean zfbBindingBean = new ZfbAuthInfoBean();
            zfbBindingBean.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            zfbBindingBean.setCode(10001);
            return zfbBindingBean;
        } else {
            ZfbAuthInfoBean zfbBindingBean = (ZfbAuthInfoBean) ApiResponseFactory.parseResponse(ApiUrls.ACTION_ZFB_AUTHINFO, result);
            return zfbBindingBean;
        }
    }

    /**
     * ActionLogger is given ACTION_VERIFY_TOKEN, but the params are built for and posted to
     * ACTION_GET_FACILITY_INFO, and the reply is parsed under ACTION_COMMON_RESULT into an
     * Allbackinfo.
     */
    public static Allbackinfo verifyToken(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_VERIFY_TOKEN  "), ApiUrls.ACTION_VERIFY_TOKEN);
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_GET_FACILITY_INFO, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_FACILITY_INFO, lelanEncryptionParams);
        Allbackinfo info = null;
        if (EmptyLogChecker.logAndCheckEmpty("getfacilityinfo  result   >>>>>  ", result, result)) {
            info = new Allbackinfo();
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            info.setCode(10001);

        } else {
            info = (Allbackinfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_COMMON_RESULT, result);
        }
        return info;
    }

    /**
     * Requests a verification code through ACTION_GET_VERIFY_CODE and returns an Allbackinfo,
     * parsing under ACTION_COMMON_RESULT as getSpecialVerifyCode does.
     */
    public static Allbackinfo getVerifyCode(Map<String, String> map) throws UnsupportedEncodingException {

        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_GET_VERIFY_CODE"), ApiUrls.ACTION_GET_VERIFY_CODE);
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_GET_VERIFY_CODE, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_VERIFY_CODE, lelanEncryptionParams);
        Allbackinfo info = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new Allbackinfo();
            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));

        } else {
            info = (Allbackinfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_COMMON_RESULT, result);
        }
        return info;
    }

    /**
     * Builds a signed payment query string from the common fields plus the caller's map and
     * returns it; no request is sent here. It reads the static commonParameter field for
     * project_id, app_id, sdk_ver and the app secret.
     */
    public static String getPayUrl(Map<String, String> map) throws UnsupportedEncodingException {
        Map<String, String> lelanEncryptionParams = new HashMap<>();
        lelanEncryptionParams.put("project_id", commonParameter.getProjectId());
        lelanEncryptionParams.put("app_id", commonParameter.getAppId());
        lelanEncryptionParams.put("is_visitor", "1");
        String dev_str = ApplicationInformationUtils.getInstance().getDevStr(LeLanSDK.getInstance().getContext());
        lelanEncryptionParams.put("dev_str", dev_str);
        lelanEncryptionParams.put("sdk_ver", commonParameter.getSdkVer());
        // Seconds since the epoch, e.g. 12345678 ms becomes "12345".
        String ts = System.currentTimeMillis() / 1000 + "";
        lelanEncryptionParams.put("ts", ts);
        String pay_ver = "v2";
        lelanEncryptionParams.put("pay_ver", pay_ver);
        // Caller entries are added last, so a caller key such as pay_ver replaces the default "v2"
        // and is the value that gets signed.
        lelanEncryptionParams.putAll(map);

        Log.e("LeLanProxy", "getpayur: params  >>>>  " + lelanEncryptionParams.toString());
        // Unlike initSdk, checkVersionUpdate and obtainAnnouncement, encoded asterisks are left in
        // place before signing here.
        String signS = URLSortAndEncode.encrypt(lelanEncryptionParams);

        // NativeUtils.getSign combines the encoded string with the app secret, as initSdk does;
        // sign is added afterwards, so it is not part of its own input.
        String sign = NativeUtils.getSign(LeLanSDK.getInstance().getContext(), signS, commonParameter.getApp_secret());

        Log.e("LeLanProxy", "getpayur: sign  >>>>  " + sign);

        lelanEncryptionParams.put("sign", sign);
        // StringUtils.getUrlParamsByMap turns every entry, sign included, into URL parameter text,
        // which is the method's return value.
        String ordinall = StringUtils.getUrlParamsByMap(lelanEncryptionParams);
        return ordinall;
    }

    /**
     * Fetches stored real-name data through ACTION_GET_REAL_NAME_DATA with encrypted params and
     * returns a RealName, or one with code 10001 when no reply text arrives.
     */
    public static RealName getRealNameData(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_GET_REAL_NAME_DATA"), ApiUrls.ACTION_GET_REAL_NAME_DATA);
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_GET_REAL_NAME_DATA, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_GET_REAL_NAME_DATA, lelanEncryptionParams);
        RealName info = null;
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new RealName();
            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));

        } else {
            info = (RealName) ApiResponseFactory.parseResponse(ApiUrls.ACTION_GET_REAL_NAME_DATA, result);
        }

        return info;
    }

    /**
     * Signs the caller's map in place and fetches the announcement with LeLanHttpGet, the only GET
     * request in this class; the caller's map ends up holding the sign entry after the call.
     */
    public static Announcement obtainAnnouncement(Map<String, String> map) throws UnsupportedEncodingException {

        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_OBTAIN_ANNCOUNTEMENT  "), ApiUrls.ACTION_OBTAIN_ANNCOUNTEMENT);
        String url = ApiUrls.ACTION_OBTAIN_ANNCOUNTEMENT;

        // The value of getInstance() is not used here; the signing below is done without the
        // RequestBuilder.
        RequestBuilder.getInstance();
        // Encodes the caller's fields before sign is present, so the signature covers only what
        // the caller supplied.
        String beforeSign = URLSortAndEncode.encrypt(map);
        if (beforeSign.contains("%2A")) {
            beforeSign = beforeSign.replace("%2A", "*");
        }
        // The app key from Util.getAppKey goes through NativeUtils.hfuLfj, the same call initSdk
        // applies to the public key text, and the output is appended to the encoded params before
        // hashing with sha1Encrypt.
        String hfuLfj = NativeUtils.hfuLfj(LeLanSDK.getInstance().getContext(), Util.getAppKey(LeLanSDK.getInstance().getContext()));
        String mSign = NativeUtils.sha1Encrypt(LeLanSDK.getInstance().getContext(), beforeSign + hfuLfj);

        // The digest is lower-cased, so the sign is sent in lower case whatever case sha1Encrypt
        // returns.
        map.put("sign", mSign.toLowerCase());
        String result = LeLanHttpUtils.LeLanHttpGet(url, map);
        Announcement info = null;
        // The log prefix reads ACTION_INIT, so announcement replies appear in logs under the init
        // label.
        if (EmptyLogChecker.logAndCheckEmpty("LeLanProxy WebServerApi.ACTION_INIT result=", result, result)) {

            info = new Announcement();
            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
        } else {
            info = (Announcement) ApiResponseFactory.parseResponse(ApiUrls.ACTION_OBTAIN_ANNCOUNTEMENT, result);

        }
        // Logs the code of whichever bean was chosen, 10001 for the fallback or the server's code
        // for a parsed reply.
        LeLanLog.d(BuilderFactory.newBuilder("obtainAnnouncementInfo  result = ").append(info.getCode()).toString());
        return info;

    }

    /**
     * Registers an account through ACTION_ACCOUNT_REGISTER with encrypted params; the bean
     * returned is the one chosen by the if/else below, holding code 10001 when the reply is null
     * or empty.
     */
    public static RegisterInfo register(Map<String, String> map) throws UnsupportedEncodingException {
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_ACCOUNT_REGISTER"), ApiUrls.ACTION_ACCOUNT_REGISTER);
        Map<String, String> lelanEncryptionParams = RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_ACCOUNT_REGISTER, map);
        String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_ACCOUNT_REGISTER, lelanEncryptionParams);

        RegisterInfo registerinfo = (RegisterInfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_ACCOUNT_REGISTER, result);

        RegisterInfo info = null;
        // The returned value comes from this branch, not from registerinfo above.
        if (TextUtils.isEmpty(result) || result.equals("")) {
            info = new RegisterInfo();
            info.setCode(10001);
            info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));

        } else {
            info = (RegisterInfo) ApiResponseFactory.parseResponse(ApiUrls.ACTION_ACCOUNT_REGISTER, result);
        }
        return info;
    }

    /**
     * Picks the endpoint by loginmodel: 0 posts to ACTION_ACCOUNT_LOGOUT, 1 to 3 post to
     * ACTION_LOGIN_MODEL_1 to ACTION_LOGIN_MODEL_3, and 4 posts to ACTION_ONE_KEY_LOGIN. Each
     * branch builds encrypted params for its own URL and parses under that same URL, returning a
     * LoginData with code 10001 when the reply is empty.
     */
    public static LoginData logout(Map<String, String> map, int loginmodel) throws UnsupportedEncodingException {
        LoginData info = null;
        ActionLogger.log(BuilderFactory.newBuilder("LeLanProxy WebServerApi.ACTION_ACCOUNT_LOGOUT"), ApiUrls.ACTION_ACCOUNT_LOGOUT);

        if (loginmodel == 0) {

            // The encrypted params are built inline as the post argument, keyed by the same logout
            // URL being posted to.
            String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_ACCOUNT_LOGOUT, RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_ACCOUNT_LOGOUT, map ));

            // Only this branch prints the raw reply to Log.e before checking it.
            Log.e("LeLanProxy", "alllogin: result  >>>  " + result);
            if (TextUtils.isEmpty(result) || result.equals("")) {
                info = new LoginData();
                info.setCode(10001);
                info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            } else {
                info = (LoginData) ApiResponseFactory.parseResponse(ApiUrls.ACTION_ACCOUNT_LOGOUT, result);

            }
        } else if (loginmodel == 1) {

            // loginmodel 1 uses ACTION_LOGIN_MODEL_1 for building, posting and parsing alike.
            String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_LOGIN_MODEL_1, RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_LOGIN_MODEL_1, map));


            if (TextUtils.isEmpty(result) || result.equals("")) {
                info = new LoginData();
                info.setCode(10001);
                info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            } else {
                info = (LoginData) ApiResponseFactory.parseResponse(ApiUrls.ACTION_LOGIN_MODEL_1, result);

            }
        } else if (loginmodel == 2) {

            // loginmodel 2 uses ACTION_LOGIN_MODEL_2 for building, posting and parsing alike.
            String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_LOGIN_MODEL_2, RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_LOGIN_MODEL_2, map));

            if (TextUtils.isEmpty(result) || result.equals("")) {
                info = new LoginData();
                info.setCode(10001);
                info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            } else {
                info = (LoginData) ApiResponseFactory.parseResponse(ApiUrls.ACTION_LOGIN_MODEL_2, result);

            }
        } else if (loginmodel == 3) {

            // loginmodel 3 uses ACTION_LOGIN_MODEL_3; its fallback sets the message before the
            // code, which changes nothing in the bean produced.
            String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_LOGIN_MODEL_3, RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_LOGIN_MODEL_3, map));


            if (TextUtils.isEmpty(result) || result.equals("")) {
                info = new LoginData();
                info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
                info.setCode(10001);
            } else {
                info = (LoginData) ApiResponseFactory.parseResponse(ApiUrls.ACTION_LOGIN_MODEL_3, result);
            }
        } else if (loginmodel == 4) {

            // loginmodel 4 is the one-key login, posted to ACTION_ONE_KEY_LOGIN.
            String result = LeLanHttpUtils.LeLanHttpPost(ApiUrls.ACTION_ONE_KEY_LOGIN, RequestBuilder.getInstance().buildEncryptedParams(ApiUrls.ACTION_ONE_KEY_LOGIN, map));


            // Here the empty test goes through EmptyLogChecker with an "onekeylogin result is"
            // prefix; the equals test on the right runs only when that check returns false,
            // because || short-circuits.
            if (EmptyLogChecker.logAndCheckEmpty("onekeylogin result is ", result, result) || result.equals("")) {
                info = new LoginData();
                info.setCode(10001);
                info.setMessage(LeLanSDK.getInstance().getContext().getString(ResourceUtil.getStringId(LeLanSDK.getInstance().getContext(), "lelangf_server_exception")));
            } else {
                info = (LoginData) ApiResponseFactory.parseResponse(ApiUrls.ACTION_ONE_KEY_LOGIN, result);
            }
        }
        // No branch assigns info for a loginmodel outside 0 to 4, so a value such as 5 returns
        // null without any request being sent.
        return info;
    }
}
