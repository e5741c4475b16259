/*
 * Turns the raw response text of an API call into a parsed object, choosing the JsonConversion
 * parser by comparing the call's action key against the ApiUrls constants in a fixed order. The
 * caller passes the key it made the request with and gets back a plain Object, which it must cast
 * to whatever that branch's parser builds. A key that matches no branch goes to a generic parser.
 * Any exception during matching or parsing is logged and gives a null result, so callers must
 * handle null as well as the parsed type.
 */
package com.taldalia.game.api;

import com.taldalia.game.utils.log.LeLanLog;

/**
 * 按接口解析返回的数据
 *
 */
public class ApiResponseFactory {

    /**
     * 提供数据处理与返回
     *
     * @param whichData 哪一个接口的数据
     * @param result    返回的原始数据
     * @return 返回的数据对象
     */
    public static Object parseResponse(String whichData, String result) {
        // Stays null when the parse throws, so null is the failure signal returned at the end.
        Object infoObject = null;
        // The try also covers the key comparisons: a null whichData throws on the first equals, is
        // caught below and gives null rather than an exception.
        try {
            // Branches are tested top to bottom and only the first match runs, so a later branch
            // for a constant already handled higher up never runs; add new keys above the final
            // else.
            if (whichData.equals(ApiUrls.ACTION_INIT)) {
                infoObject = JsonConversion.jsonToLeLanInitInfo(result);
            } else if (whichData.equals(ApiUrls.ACTION_REGISTER)) {
                infoObject = JsonConversion.jsonToRegisterInfo(result);
            } else if (whichData.equals(ApiUrls.ACTION_PASSWORD_RESET)) {
                // The raw body is logged before parsing, so it shows in the debug log even when
                // the parser then throws.
                LeLanLog.d("ACTION_PASSWORD_RESET result=" + result);
                infoObject = JsonConversion.jsonToResetPwdInfo(result);
            } else if(whichData.equals(ApiUrls.ACTION_GET_ONLINE_TIME)){
                LeLanLog.d("ACTION_GET_ONLINE_TIME initresult=" + result);
                infoObject = JsonConversion.jsonToSDKTime(result);
            }else if(whichData.equals(ApiUrls.ACTION_WECHAT_LOGIN)){
                LeLanLog.d("ACTION_WECHAT_LOGIN=" + result);
                // The login actions in the branches that follow all go through jsonToLoginData, so
                // a change to that parser affects every one of these login paths at once.
                infoObject = JsonConversion.jsonToLoginData(result);
            }else if(whichData.equals(ApiUrls.ACTION_QQ_LOGIN)){
                LeLanLog.d("ACTION_QQ_LOGIN=" + result);
                infoObject = JsonConversion.jsonToLoginData(result);
            }else if(whichData.equals(ApiUrls.ACTION_TAP_LOGIN)){
                LeLanLog.d("ACTION_TAP_LOGIN=" + result);
                infoObject = JsonConversion.jsonToLoginData(result);
            }
  else if (whichData.equals(ApiUrls.ACTION_ACCOUNT_LOGIN)) {
                LeLanLog.d("initresult=" + result);
                infoObject = JsonConversion.jsonToLoginData(result);
            } else if (whichData.equals(ApiUrls.ACTION_PHONE_LOGIN)) {
                LeLanLog.d("initresult=" + result);
                infoObject = JsonConversion.jsonToLoginData(result);
            }
            else if(whichData.equals(ApiUrls.ACTION_ONE_KEY_TO_LOGIN)){
                LeLanLog.d("ACTION_ONE_KEY_TO_LOGIN=" + result);
                infoObject = JsonConversion.jsonToLoginData(result);
            } else if (whichData.equals(ApiUrls.ACTION_VISITOR_LOGIN)) {
                LeLanLog.d("initresult=" + result);
                infoObject = JsonConversion.jsonToLoginData(result);
            } else if (whichData.equals(ApiUrls.ACTION_GET_REAL_NAME_DATA)) {
                LeLanLog.d("initresult=" + result);
                infoObject = JsonConversion.jsonToRealName(result);
            } else if(whichData.equals(ApiUrls.ACTION_GET_AGE)){
                LeLanLog.d("ACTION_GET_AGE=" + result);
                infoObject=JsonConversion.jsonToAntiaddiction(result);
            } else if (whichData.equals(ApiUrls.ACTION_WEB_PAY_INIT)) {
                infoObject = JsonConversion.jsonToWebPayInit(result);
            } else if (whichData.equals(ApiUrls.ACTION_PHONE_LOGIN)) {
                infoObject = JsonConversion.jsonToLoginData(result);
            } else if (whichData.equals(ApiUrls.ACTION_GET_REAL_NAME_DATA)) {
                infoObject = JsonConversion.jsonToRealName(result);
            } else if (whichData.equals(ApiUrls.ACTION_BIND_PHONE)) {
                infoObject = JsonConversion.jsonToBindphone(result);
            }else if(whichData.equals(ApiUrls.ACTION_AUTO_LOGIN_BIND_PHONE)){
                // ACTION_AUTO_LOGIN_BIND_PHONE reuses the ACTION_BIND_PHONE parser, so both
                // actions give the same result type.
                infoObject = JsonConversion.jsonToBindphone(result);
            } else if (whichData.equals(ApiUrls.ACTION_CHANGE_BIND_PHONE)) {
                // Changing the bound phone is parsed by jsonToLoginData rather than
                // jsonToBindphone, so callers of this action cast to the login result type.
                infoObject = JsonConversion.jsonToLoginData(result);
            } else if (whichData.equals(ApiUrls.ACTION_REFRESH_TOKEN)) {
                infoObject = JsonConversion.jsonToRefreshToken(result);
            } else if (whichData.equals(ApiUrls.ACTION_RESET_PWD)) {
                // Same parser as ACTION_PASSWORD_RESET above, so both reset actions give the same
                // result type.
                infoObject = JsonConversion.jsonToResetPwdInfo(result);
            } else if (whichData.equals(ApiUrls.ACTION_AUTHENTICATION)) {
                infoObject = JsonConversion.jsonToAuthenticationInfo(result);
            } else if (whichData.equals(ApiUrls.ACTION_ANNOUNCEMENT)) {
                infoObject = JsonConversion.jsonToAnnouncement(result);
            } else if (whichData.equals(ApiUrls.ACTION_UPLOAD_EX)) {
                infoObject = JsonConversion.jsonToUploadEx(result);
            } else if (whichData.equals(ApiUrls.ACTION_NUMBER_VERIFY)) {
                infoObject = JsonConversion.jsonToNumberVerifyInfo(result);
            } else if (whichData.equals(ApiUrls.ACTION_SDK_CONFIG)) {
                infoObject = JsonConversion.jsonToSDKConfig(result);
            } else if(whichData.equals(ApiUrls.ACTION_UPDATE)){
                infoObject=JsonConversion.jsonToUpdate(result);
            } else if (whichData.equals(ApiUrls.ACTION_ZFB_AUTH_INFO)) {
                infoObject = JsonConversion.jsonToZfbAuthInfo(result);
            } else if (whichData.equals(ApiUrls.ACTION_ZFB_BINDING)){
                infoObject = JsonConversion.jsonToZfbBinding(result);
            } else if (whichData.equals(ApiUrls.ACTION_RED_ACT_STATUS)){
                infoObject = JsonConversion.jsonToRedActStatus(result);
            } else if (whichData.equals(ApiUrls.ACTION_RED_SPHERE_MSG)){
                infoObject = JsonConversion.jsonToRedSphereMsgStatus(result);
            } else if (whichData.equals(ApiUrls.ACTION_ACTIVE_CODE)){
                LeLanLog.d("active code result=" + result);
                infoObject = JsonConversion.jsonToActiveCodeStatus(result);
            } else if (whichData.equals(ApiUrls.ACTION_ACTIVE_CODE_LOGIN)){
                infoObject = JsonConversion.jsonToActiveCodeLoginStatus(result);
            }else if (whichData.equals(ApiUrls.ACTION_USER_PROTOCOL)){
                infoObject = JsonConversion.jsonToUserProtocol(result);
            }else if (whichData.equals(ApiUrls.ACTION_PAY_SUBMIT)){
                infoObject = JsonConversion.jsonToPaySubmit(result);
            }else if (whichData.equals(ApiUrls.ACTION_DEVICE_ID)){
                infoObject = JsonConversion.jsonToDeviceId(result);
            }  else if(whichData.equals(ApiUrls.ACTION_RH_SETTING_CONFIG)){
                infoObject=JsonConversion.jsonToRhSettingConfig(result);
            } else if(whichData.equals(ApiUrls.ACTION_QR_CODE_INFO)){
                infoObject=JsonConversion.jsonToQrCodeInfo(result);
            }  
            else if(whichData.equals(ApiUrls.ACTION_START_ZONE)){
                infoObject=JsonConversion.jsonToStartZone(result);
            } 
            else if(whichData.equals(ApiUrls.ACTION_CHECK_STATUS)){
                infoObject=JsonConversion.jsonToCheckStatus(result);
            } 
            else if(whichData.equals(ApiUrls.ACTION_USER_ROLE_LIST)){
                // The role list response is parsed by jsonToUserBean, which fills paging counts
                // and the ReturnList rows.
                infoObject=JsonConversion.jsonToUserBean(result);
            } 
            else if(whichData.equals(ApiUrls.ACTION_REPORT)){
                infoObject=JsonConversion.jsonToReportBean(result);
            } 
            else if(whichData.equals(ApiUrls.ACTION_REPORT_ANALYSIS)){
                infoObject=JsonConversion.jsonToReportAnalysis(result);
            } 
            else if(whichData.equals(ApiUrls.ACTION_TIME_LIST)){
                infoObject=JsonConversion.jsonToTimeList(result);
            } 
             else if(whichData.equals(ApiUrls.ACTION_COUPON_LIST)){
                infoObject=JsonConversion.jsonToCouponBean(result);
            } 
            
            
            else {
                // Any key not listed above, including a misspelled one, lands here and goes to the
                // generic jsonToAllbackInfo, so an unknown key still returns an object unless that
                // parse throws.
                LeLanLog.d("initresult=" + result);
                infoObject = JsonConversion.jsonToAllbackInfo(result);
            }
        } catch (Exception e) {
            // The exception is logged and swallowed; infoObject is still null because each branch
            // assigns only after its parser returns.
            LeLanLog.e("ApiResponseFactory dataProcess jsonException " + e);
            e.printStackTrace();
        }
        return infoObject;
    }
}
