/*
 * Turns the JSON reply strings of the game's HTTP endpoints into response beans, one static method
 * per endpoint. Each method parses the top-level object with org.json, stores its "code" and
 * message in the shared static fields, then either hands the whole reply to Gson or copies named
 * keys by hand into the bean's nested DataBean. Which code counts as success differs per method: 0
 * for most, 1 for a few, and a "success" boolean for jsonToUploadEx. The message key is "msg" for
 * some endpoints and "message" for others. jsonToAnnouncement also writes its code into
 * LeLanConfig, and jsonToLeLanInitInfo assembles its result through a builder.
 */
package com.taldalia.game.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.taldalia.game.bean.ActiveCodeLoginStatusBean;
import com.taldalia.game.bean.ActiveCodeStatusBean;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.Announcement;
import com.taldalia.game.bean.Antiaddiction;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.bean.CheckStatusBean;
import com.taldalia.game.bean.CouponBean;
import com.taldalia.game.bean.DeviceIdBean;
import com.taldalia.game.bean.LeLanInitInfo;
import com.taldalia.game.bean.LeLanInitInfoBuilder;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.NumberVerifyInfo;
import com.taldalia.game.bean.PayOrderBean;
import com.taldalia.game.bean.ProtocolBean;
import com.taldalia.game.bean.QrCodeInfo;
import com.taldalia.game.bean.RealName;
import com.taldalia.game.bean.RedActStatusBean;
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
import com.taldalia.game.bean.UploadExBean;
import com.taldalia.game.bean.UserBean;
import com.taldalia.game.bean.UserProtocolBean;
import com.taldalia.game.bean.WebPayInit;
import com.taldalia.game.bean.ZfbAuthInfoBean;
import com.taldalia.game.bean.ZfbBindingBean;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据转换
 * 解析失败时返回 JSONObject
 */
public class JsonConversion {
    /**
     * Holds the "code" of the most recent response parsed by any method in this class, and every
     * conversion overwrites it, so read it straight after the call it belongs to. The conversions
     * are synchronized: replies parsed on several request threads at once (after a login) must not
     * read each other's code. It is 1000 until
     * the first parse. Most methods here return null for null or empty input, the bean on a parsed
     * JSON object, and an empty JSONObject when parsing throws, so callers must check the result
     * type before casting.
     */
    public static int resultCode = 1000;
    /**
     * Paired with resultCode and holds the "msg" or "message" text of the latest reply, depending
     * on which key the method reads. jsonToUploadEx refreshes this field but not resultCode, so
     * after that call the two can describe different replies. It starts as "fail". A key holding
     * JSON null comes back from optString as the text "null", not as an empty string.
     */
    public static String resultMessage = "fail";

    //获取设备ID
    public static synchronized Object jsonToDeviceId(String jsonStr) {
        // Reads "code" and "msg", and code 0 means success. On failure a fresh DeviceIdBean
        // carries only the code and message. On success Gson rebuilds the whole bean from the
        // reply and the pre-built one is discarded. Null or empty input returns null. Malformed
        // JSON returns the empty dataJSON object.
        DeviceIdBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            // The empty JSONObject made here is what the catch hands back, so a reply that fails
            // to parse reaches the caller as a JSONObject and not as a DeviceIdBean.
            JSONObject dataJSON = new JSONObject();
            userBean = new DeviceIdBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                // optInt yields 0 when "code" is absent and coerces numeric strings, so
                // {"code":"5"} gives 5, while {"msg":"ok"} with no code gives 0 and takes the
                // success branch here.
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("msg");
                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    // Gson fills the bean from the reply's keys according to the bean's own field
                    // mapping. A value whose JSON type does not fit a field makes Gson throw,
                    // which ends in the catch below.
                    userBean = gson.fromJson(jsonStr, DeviceIdBean.class);
                }


            } catch (Exception error) {
                // Every parse or mapping exception lands here. The method logs it and returns the
                // still-empty dataJSON, never a partly filled bean.
                ErrorLogger.logError("JSONConversion jsonToVerGetDeviceId JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //获取红包雨相关设置
    public static synchronized Object jsonToRhSettingConfig(String jsonStr) {
        // Same flow as jsonToDeviceId, but success is code 1 and the message key is "message". A
        // reply with no "code" reads as 0 and is treated as a failure, so the caller gets a bean
        // holding only code 0 and the message.
        RhSettingConfigBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new RhSettingConfigBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                // Any code other than exactly 1 counts as a failure here, including 0, which most
                // other methods in this class treat as success.
                if (resultCode != 1) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, RhSettingConfigBean.class);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVerGetSettingConfig JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //解析用户协议的参数
    public static synchronized Object jsonToUserProtocol(String jsonStr) {
        // Gson maps the reply first, whatever the code, so any fields the server sends alongside a
        // failure still reach the bean. Only when the code is not 0 are the bean's code and
        // message overwritten with the values read through org.json from "code" and "msg".
        UserProtocolBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("msg");

                Gson gson = new Gson();
                // A malformed field makes this line throw before the code check, so the caller
                // gets the empty JSONObject even for a failure reply.
                userBean = gson.fromJson(jsonStr, UserProtocolBean.class);

                // This override makes the bean's code and message agree with resultCode and
                // resultMessage on failure, whatever names the bean maps for them.
                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVerGetUserProtocol JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //支付提交接口解析
    public static synchronized Object jsonToPaySubmit(String jsonStr) {
        // Follows jsonToUserProtocol. Gson maps the whole order reply first, and then a non-zero
        // code overwrites the bean's code and message with the "code" and "msg" values.
        PayOrderBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("msg");

                Gson gson = new Gson();
                userBean = gson.fromJson(jsonStr, PayOrderBean.class);

                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVerPaySubmit JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //获取红包雨入口的消息状态
    public static synchronized Object jsonToRedSphereMsgStatus(String jsonStr) {
        // Both branches run Gson over the full reply. The failure branch (code not 0, message from
        // "msg") then overwrites code and message, so the result matches the map-first style of
        // jsonToUserProtocol.
        SphereMsgStatusBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("msg");
                if (resultCode == 0) {//请求成功
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, SphereMsgStatusBean.class);
                } else {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, SphereMsgStatusBean.class);
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVerRedSphereMsgStatus JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }


    //获取游戏启动后的sv地址
    public static synchronized Object jsonToStartZone(String jsonStr) {
        // Success is code 1, with the message under "message". Any other code returns a fresh bean
        // holding only code and message, while code 1 hands the full reply to Gson.
        StartZoneBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new StartZoneBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode != 1) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, StartZoneBean.class);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVerGetSettingConfig JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }


    //zfb auth_info
    public static synchronized Object jsonToZfbAuthInfo(String jsonStr) {
        // Copies fields by hand rather than through Gson. On code 0 the bean always gets a
        // DataBean, and oauth_str is copied only when "data" is an object. A missing or non-object
        // "data" leaves the DataBean at its defaults. Other codes return code and message with no
        // data attached.
        ZfbAuthInfoBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new ZfbAuthInfoBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    // optJSONObject returns null when "data" is absent, JSON null, or another type
                    // such as a string. The null check below covers all of these.
                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonToVersionUpdate data=" + dataJSON);
                    ZfbAuthInfoBean.DataBean infoData = new ZfbAuthInfoBean.DataBean();
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                    if (dataJSON != null) {
                        infoData.setOauth_str(dataJSON.optString("oauth_str"));
                    }
                    userBean.setData(infoData);
                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }
            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVersionUpdate JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //zfb binding
    public static synchronized Object jsonToZfbBinding(String jsonStr) {
        // Same pattern as jsonToZfbAuthInfo. Code 0 always attaches a DataBean, and avatar,
        // nick_name and user_id are copied only when "data" is an object. optString turns each
        // missing key into an empty string.
        ZfbBindingBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new ZfbBindingBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonToVersionUpdate data=" + dataJSON);
                    ZfbBindingBean.DataBean infoData = new ZfbBindingBean.DataBean();
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                    if (dataJSON != null) {
                        infoData.setAvatar(dataJSON.optString("avatar"));
                        infoData.setNick_name(dataJSON.optString("nick_name"));
                        infoData.setUser_id(dataJSON.optString("user_id"));
                    }
                    userBean.setData(infoData);
                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }
            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVersionUpdate JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //version update
    public static synchronized Object jsonToUpdate(String jsonStr) {
        // Copies fields by hand like the Zfb methods, but success is code 1. is_force and is_show
        // go through optInt, so a missing key becomes 0 and a numeric string such as "1" becomes
        // 1. The four string fields become empty strings when absent.
        UpdateBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new UpdateBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                // Code 0 falls into the failure branch here. A reply {"code":0,"data":{...}}
                // therefore yields a bean without data.
                if (resultCode == 1) {
                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonToVersionUpdate data=" + dataJSON);
                    UpdateBean.DataBean infoData = new UpdateBean.DataBean();
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                    if (dataJSON != null) {
                        infoData.setCdn_url(dataJSON.optString("cdn_url"));
                        infoData.setCdn_md5(dataJSON.optString("cdn_md5"));
                        infoData.setIs_force(dataJSON.optInt("is_force"));
                        infoData.setUpdate_content(dataJSON.optString("update_content"));
                        infoData.setIs_show(dataJSON.optInt("is_show"));
                        infoData.setSdk_version(dataJSON.optString("sdk_version"));
                    }
                    userBean.setData(infoData);
                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }
            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVersionUpdate JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //get QrCode Info
    public static synchronized Object jsonToQrCodeInfo(String jsonStr) {
        // Success is code 0 with the message under "message". The success branch maps the full
        // reply with Gson, while the failure branch keeps only code and message.
        QrCodeInfo userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new QrCodeInfo();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, QrCodeInfo.class);
                }
            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion getQrCodeInfo JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //user login
    public static synchronized Object jsonToLoginData(String jsonStr) {
        // Code 0 fills a DataBean with the account and session fields when "data" is an object,
        // and leaves data unset (not an empty DataBean) when it is not. Any other code still reads
        // "data" but copies only help_link, so a failed login can carry a help link and nothing
        // else.
        LoginData userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new LoginData();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                // Callers reading getData on a successful login must still allow for null, because
                // a code-0 reply without a "data" object takes the first branch below.
                if (resultCode == 0) {//登录成功
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + resultCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + resultMessage);
                    dataJSON = jsonAllObject.optJSONObject("data");
                    if (dataJSON == null || dataJSON.equals("")) {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                    } else {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                        LoginData.DataBean infoData = new LoginData.DataBean();
                        infoData.setAccount_id(dataJSON.optString("account_id"));
                        // optBoolean accepts true or false, or the strings "true" and "false" in
                        // any case. Anything else, or a missing key, gives false, so is_real and
                        // is_reg_login default to false.
                        infoData.setIs_real(dataJSON.optBoolean("is_real"));
                        infoData.setName(dataJSON.optString("name"));
                        infoData.setPhone_number(dataJSON.optString("phone_number"));
                        infoData.setTick(dataJSON.optString("tick"));
                        infoData.setTs(dataJSON.optString("ts"));
                        infoData.setToken(dataJSON.optString("token"));
                        infoData.setUser_type(dataJSON.optString("user_type"));
                        infoData.setIs_reg_login(dataJSON.optBoolean("is_reg_login"));
                        // is_card, age and is_black_gold_user default to 0 when missing, and
                        // optInt coerces numeric strings, so "age":"17" yields 17.
                        infoData.setIs_card(dataJSON.optInt("is_card"));
                        infoData.setPassword_rsa(dataJSON.optString("password_rsa"));
                        infoData.setAge(dataJSON.optInt("age"));
                        infoData.setBind_phone(dataJSON.optString("bind_phone"));
                        infoData.setShow_name(dataJSON.optString("show_name"));
                        infoData.setHelp_link(dataJSON.optString("help_link"));
                        infoData.setIs_black_gold_user(dataJSON.optInt("is_black_gold_user"));
                        infoData.setBirthday(dataJSON.optString("birthday"));
                        userBean.setData(infoData);
                    }
                } else {//失败只获取客服链接
                    userBean.setMessage(resultMessage);
                    userBean.setCode(resultCode);
                    // On failure, data is attached only if the server sent a "data" object.
                    // Without one the failed bean has code and message only.
                    dataJSON = jsonAllObject.optJSONObject("data");
                    if (dataJSON != null && !dataJSON.equals("")) {
                        LoginData.DataBean infoData = new LoginData.DataBean();
                        infoData.setHelp_link(dataJSON.optString("help_link"));
                        userBean.setData(infoData);
                    }
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    public static synchronized Object jsonToAllbackInfo(String jsonStr) {
        // Generic acknowledgement reply. Only "code" and "message" are copied, and no value is
        // treated as success or failure, so callers decide what the code means.
        Allbackinfo userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new Allbackinfo();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                userBean.setCode(resultCode);
                userBean.setMessage(resultMessage);

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //公告
    public static synchronized Object jsonToAnnouncement(String jsonStr) {
        Announcement userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new Announcement();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                // The code goes into the global LeLanConfig.AnnouncementCode before any branch, so
                // success and failure both update it, and a reply without "code" stores 0 there.
                LeLanConfig.AnnouncementCode = resultCode;
                // Code 1 is success here. Unlike the DataBean methods, the fields go straight onto
                // the Announcement. If "data" is not an object the bean carries only code and
                // message.
                if (resultCode == 1) {
                    LeLanLog.d("JSONConversion jsonConverToAnnouncement code=" + resultCode);
                    LeLanLog.d("JSONConversion jsonConverToAnnouncement message=" + resultMessage);
                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToAnnouncement data=" + dataJSON);
                    if (dataJSON == null) {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                    } else {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                        userBean.setId(dataJSON.optInt("id"));
                        userBean.setTitle(dataJSON.optString("title"));
                        userBean.setContent(dataJSON.optString("content"));
                        userBean.setBlackGoldContent(dataJSON.optString("black_gold_content"));
                        userBean.setBannerUrl(dataJSON.optString("banner_url"));
                        userBean.setButtonName(dataJSON.optString("button_name"));
                        userBean.setButtonUrl(dataJSON.optString("button_url"));
                        // pop_up_time_type, pop_up_rate, is_jump and is_use become 0 when missing.
                        // pop_up_time is kept as the raw string the server sent.
                        userBean.setPopUpTimeType(dataJSON.optInt("pop_up_time_type"));
                        userBean.setPopUpTime(dataJSON.optString("pop_up_time"));
                        userBean.setPopUpRate(dataJSON.optInt("pop_up_rate"));
                        userBean.setIsJump(dataJSON.optInt("is_jump"));
                        userBean.setIsUse(dataJSON.optInt("is_use"));
                    }

                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToAnnouncement JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //防沉迷状态接口
    public static synchronized Object jsonToAntiaddiction(String jsonStr) {
        // Code 0 always attaches a DataBean, and age is copied only when "data" is an object, so a
        // missing data object yields a DataBean with its default age. Other codes carry only code
        // and message.
        Antiaddiction userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new Antiaddiction();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + resultCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + resultMessage);
                    dataJSON = jsonAllObject.optJSONObject("data");
                    // The null check inside this log expression lets the debug line run when
                    // "data" is missing. It prints 0 in that case.
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo data.optInt(\"age\")=" + (dataJSON == null ? 0 : dataJSON.optInt("age")));
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                    Antiaddiction.DataBean infoData = new Antiaddiction.DataBean();
                    if (dataJSON != null) {
                        infoData.setAge(dataJSON.optInt("age"));
                    }
                    userBean.setData(infoData);

                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //实名认证
    public static synchronized Object jsonToAuthenticationInfo(String jsonStr) {
        // Code 0 copies age, is_real and help_link when "data" is an object. Non-zero codes always
        // keep code and message, and three specific codes also attach a DataBean: 2210 copies
        // surplus_cnt and help_link, 2207 copies the same fields as success, and 2225 copies only
        // help_link. Any other failure code has no data.
        AuthenticationInfo userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new AuthenticationInfo();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + resultCode);
                    dataJSON = jsonAllObject.optJSONObject("data");
                    if (dataJSON == null) {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                    } else {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);

                        AuthenticationInfo.DataBean infoData = new AuthenticationInfo.DataBean();
                        infoData.setAge(dataJSON.optInt("age"));
                        infoData.setIs_real(dataJSON.optBoolean("is_real"));
                        infoData.setHelp_link(dataJSON.optString("help_link"));
                        userBean.setData(infoData);
                    }


                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                    // For each of these three codes the DataBean is attached even when "data" is
                    // missing, left with its default values. Callers can therefore read getData
                    // for them without a null check.
                    if (resultCode == 2210) {


                        dataJSON = jsonAllObject.optJSONObject("data");
                        AuthenticationInfo.DataBean infoData = new AuthenticationInfo.DataBean();
                        if (dataJSON != null) {
                            // surplus_cnt is read with optInt, so a missing key or a non-numeric
                            // string yields 0.
                            infoData.setSurplus_cnt(dataJSON.optInt("surplus_cnt"));
                            infoData.setHelp_link(dataJSON.optString("help_link"));
                        }
                        userBean.setData(infoData);

                    }else if (resultCode==2207){
                        dataJSON = jsonAllObject.optJSONObject("data");
                        AuthenticationInfo.DataBean infoData = new AuthenticationInfo.DataBean();
                        if (dataJSON != null) {
                            infoData.setAge(dataJSON.optInt("age"));
                            infoData.setIs_real(dataJSON.optBoolean("is_real"));
                            infoData.setHelp_link(dataJSON.optString("help_link"));
                        }
                        userBean.setData(infoData);

                    }else if (resultCode==2225){

                        dataJSON = jsonAllObject.optJSONObject("data");
                        AuthenticationInfo.DataBean infoData = new AuthenticationInfo.DataBean();
                        userBean.setData(infoData);
                        if (dataJSON != null) {
                            infoData.setHelp_link(dataJSON.optString("help_link"));
                        }
                    }
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }


    //绑定手机
    public static synchronized Object jsonToBindphone(String jsonStr) {
        // Has no empty-input guard. An empty string reaches the parser, which throws, so the
        // caller gets the empty JSONObject rather than null as the other methods return. Code 0
        // attaches phone_number in a DataBean only when "data" is an object.
        Bindphone userBean = null;
        JSONObject dataJSON = new JSONObject();
        userBean = new Bindphone();
        try {
            JSONObject jsonAllObject = new JSONObject(jsonStr);
            resultCode = jsonAllObject.optInt("code");
            resultMessage = jsonAllObject.optString("message");
            if (resultCode == 0) {
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + resultCode);
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + resultMessage);
                dataJSON = jsonAllObject.optJSONObject("data");
                if (dataJSON == null) {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);

                    Bindphone.DataBean infoData = new Bindphone.DataBean();
                    infoData.setPhone_number(dataJSON.optString("phone_number"));
                    userBean.setData(infoData);
                }


            } else {
                userBean.setCode(resultCode);
                userBean.setMessage(resultMessage);
            }


        } catch (Exception error) {
            ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
            // This catch also receives parse failures of empty input, because the method has no
            // early return for it.
            return dataJSON;
        }
        return userBean;
    }

    // 获取配置表信息
    public static synchronized Object jsonToLeLanInitInfo(String jsonStr) {
        // Builds the init configuration through LeLanInitInfoBuilder. Null or empty input returns
        // null. Unlike the other methods, an exception reaching the outer catch also ends in null,
        // since lelanInfo is assigned only as the last step of each branch.
        LeLanInitInfo lelanInfo = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + resultCode);
                LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + resultMessage);
                dataJSON = jsonAllObject.optJSONObject("data");
                // Server success is code 0, but the object built below reports code 1 and the
                // message "success". Consumers of this result therefore check for 1, while
                // resultCode still holds the server's 0.
                if (resultCode == 0) {
                    if (dataJSON.equals("")) {
                        lelanInfo = new LeLanInitInfoBuilder().setCode(resultCode).setMessage(resultMessage).setResult(false).createLeLanInitInfo();
                    } else {
                        //解析sdk协议信息
                        ArrayList<ProtocolBean> protocolBeans = new ArrayList<>();
                        // The agreement list is parsed in its own try, so a bad list never stops
                        // the rest of the config. If "agreement" is missing, optString gives ""
                        // and the JSONArray constructor throws, leaving the list empty.
                        try {
                            JSONArray jsonArray = new JSONArray(dataJSON.optString("agreement"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A non-object element makes this cast throw ClassCastException,
                                // which the inner catch also absorbs. Elements added before it
                                // stay in the list.
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                String key = jsonObject.getString("type");
                                // Each entry needs "type", "version" and "url" through the
                                // throwing get calls. Suppose three entries arrive and the second
                                // lacks "url": parsing stops there and the list keeps only the
                                // first entry. version accepts a numeric string such as "2".
                                int version = jsonObject.getInt("version");
                                String value = jsonObject.getString("url");

                                ProtocolBean protocolBean = new ProtocolBean(key, value, version);
                                protocolBeans.add(protocolBean);
                            }
                        } catch (Exception e) {
                            // 协议信息解析失败时忽略
                        }

                        // Every switch and text below is stored as the raw string the server sent,
                        // which is empty when the key is absent. The one exception is
                        // nonage_duration, which goes through optInt and becomes 0 when absent.
                        lelanInfo = new LeLanInitInfoBuilder()
                                .setCode(1)
                                .setMessage("success")
                                .setResult(true)
                                .setLelanLogo(dataJSON.optString("logo"))  //lelan logo
                                .setLelanSuspension(dataJSON.optString("suspension")) //lelan 悬浮球开关
                                .setLeLanUserProtocol(dataJSON.optString("user_protocol"))  //用户协议
                                .setLeLanAuthName(dataJSON.optString("auth_name"))        //游戏防沉迷开关
                                .setLeLanAuthPay(dataJSON.optString("auth_pay"))       //游戏支付开关
                                .setLeLanBindPhone(dataJSON.optString("bind_phone"))       //绑定手机
                                .setLeLanAccountReg(dataJSON.optString("account_reg"))      //账号注册
                                .setLeLanPayWarning(dataJSON.optString("pay_warning"))     //账号温馨提示
                                .setLeLanFirstPage(dataJSON.optString("first_page"))    //打开游戏第一页(账号登陆,二维码扫码)
                                .setLeLanMainTain(dataJSON.optString("maintain"))                //游戏系统维护期间
                                .setLeLanNotice(dataJSON.optString("notice"))                    //游戏弹窗公告
                                .setLeLanMainTainBrief(dataJSON.optString("maintain_brief"))            //游戏系统维护信息
                                .setLeLanNoticeBrief(dataJSON.optString("notice_brief"))             //游戏弹窗公告信息
                                .setLeLanKfQQNumber(dataJSON.optString("kf_qq_number"))                //客服QQ
                                .setLeLanNoCodeBrief(dataJSON.optString("no_code_brief"))              //禁止注册信息
                                .setLeLanCardauthname(dataJSON.optString("card_auth_name"))          //身份证实名
                                .setLelanHelp(dataJSON.optString("help"))                          //帮助中心链接
                                .setLeLanOneKeyLogin(dataJSON.optString("one_key_login"))           //lelan一键登录开关

                                .setLelanIsForceUp(dataJSON.optString("is_force_up"))               //是否强制更新
                                .setLelanDownLoadUrl(dataJSON.optString("download_url"))            //更新下载地址
                                .setLelanUpMemo(dataJSON.optString("up_memo"))                     //更新公告
                                .setLelanVisitor(dataJSON.optString("visitor"))                   //游客模式开关
                                .setLelanVisitorPay(dataJSON.optString("visitor_pay"))             //游客模式付费开关
                                .setLelanVisitorDuration(dataJSON.optString("visitor_duration"))      //游客模式时间设置
                                .setLelanNonageDuration(dataJSON.optInt("nonage_duration"))            //未成年人在线时长
                                .setLelanNonage_time_st(dataJSON.optString("nonage_time_st"))          //未成年在线时长开始时间
                                .setLelanNonage_time_end(dataJSON.optString("nonage_time_end"))         //未成年在线常时间结束时间
                                .setLelanAdult(dataJSON.optString("adult"))                        //成年人在线时长
                                .setLelanCaptcha(dataJSON.optString("captcha"))                      //是否开启人机 1开启 0 不开启（取消）
                                .setLelanCaptchaCommon(dataJSON.optString("captcha_common"))             //是否在pc扫码开启人机
                                .setLelanWechatAuth(dataJSON.optString("wechat_auth"))                  //是否开启微信登陆
                                .setLelanQqAuth(dataJSON.optString("qq_auth"))                       //是否开启QQ登陆
                                .setLelanAuthNameDuration(dataJSON.optString("auth_name_duration"))         //实名相关
                                .setLelanBindPhoneGift(dataJSON.optString("bind_phone_gift"))               //绑定手机送福利
                                .setLelanActiveCode(dataJSON.optString("activation_test"))                  //是否开启激活码
                                .setLelanInternalExperience(dataJSON.optString("internal_experience"))      //是否显示内测体验
                                .setLelanProtocolVersion(dataJSON.optString("protocol_version"))             //在用户协议的版本
                                .setLelanPaySdk(dataJSON.optString("pay_sdk"))                            //支付方式
                                .setLelanTS(dataJSON.optString("ts"))
                                .setLelanProtocolBeans(protocolBeans)  //解析SDK协议信息
                                .setLelanDefalutHelpLink(dataJSON.optString("default_help_link"))  //工单系统地址
                                .setLelanLegalAgreement(dataJSON.optString("legal_agreement"))  //法律协议地址
                                .setLelanQrcodeAuthLogin(dataJSON.optString("qrcode_auth_login"))           //二维码授权登录开关
                                .setLelanRandStr(dataJSON.optString("randStr"))                       //网络验证开关
                                .createLeLanInitInfo();
                    }
                } else {
                    // Any other code yields result false with the server's code and message and
                    // none of the config fields.
                    lelanInfo = new LeLanInitInfoBuilder().setCode(resultCode).setMessage(resultMessage).setResult(false).createLeLanInitInfo();
                }

            } catch (Exception error) {
                // There is no return here, so control falls through to the final return with
                // lelanInfo still null.
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
            }
        }
        return lelanInfo;
    }

    //实名注册
    public static synchronized Object jsonToRealName(String jsonStr) {
        // Code 0 copies age, card_id, card_name and is_real into a DataBean only when "data" is an
        // object. Otherwise, and for any other code, the bean holds just code and message.
        RealName userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new RealName();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + resultCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + resultMessage);
                    dataJSON = jsonAllObject.optJSONObject("data");
                    if (dataJSON == null) {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                    } else {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                        RealName.DataBean infoData = new RealName.DataBean();

                        infoData.setAge(dataJSON.optInt("age"));
                        infoData.setCard_id(dataJSON.optString("card_id"));
                        infoData.setCard_name(dataJSON.optString("card_name"));
                        infoData.setIs_real(dataJSON.optBoolean("is_real"));
                        userBean.setData(infoData);
                    }

                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //刷新token
    public static synchronized Object jsonToRefreshToken(String jsonStr) {
        // Code 0 with a "data" object attaches a DataBean holding the new token. A missing "token"
        // key gives an empty string, not null, so callers should test the token for emptiness.
        RefreshToken userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new RefreshToken();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + resultCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + resultMessage);
                    dataJSON = jsonAllObject.optJSONObject("data");
                    if (dataJSON == null) {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                    } else {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                        RefreshToken.DataBean infoData = new RefreshToken.DataBean();
                        infoData.setToken(dataJSON.optString("token"));
                        userBean.setData(infoData);
                    }

                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }


    //注册帐号
    public static synchronized Object jsonToRegisterInfo(String jsonStr) {
        // Code 0 with a "data" object attaches the captcha string in a DataBean. In every other
        // case only code and message are set.
        RegisterInfo userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new RegisterInfo();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToRegister code=" + resultCode);
                    LeLanLog.d("JSONConversion jsonConverToRegister message=" + resultMessage);
                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToRegister data=" + dataJSON);
                    if (dataJSON == null) {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                    } else {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);

                        RegisterInfo.DataBean infoData = new RegisterInfo.DataBean();
                        infoData.setCaptcha(dataJSON.optString("captcha"));
                        userBean.setData(infoData);

                    }

                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //上报
    public static synchronized Object jsonToUploadEx(String jsonStr) {
        // Reads a boolean "success" instead of "code" and never writes resultCode, so resultCode
        // keeps the value from whatever reply was parsed before. Only resultMessage is refreshed.
        // Both branches set the same two fields, and "data" is logged but not stored.
        UploadExBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new UploadExBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                // optBoolean gives false when "success" is absent or is neither a boolean nor
                // "true"/"false" text, so such a reply is recorded as a failure.
                boolean success = jsonAllObject.optBoolean("success");
                resultMessage = jsonAllObject.optString("message");
                if (success) {
                    LeLanLog.d("JSONConversion jsonConverToUploadEx code=" + success);
                    LeLanLog.d("JSONConversion jsonConverToUploadEx message=" + resultMessage);
                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToUploadEx data=" + dataJSON);

                    userBean.setSuccess(success);
                    userBean.setMessage(resultMessage);
                } else {
                    userBean.setSuccess(success);
                    userBean.setMessage(resultMessage);
                }

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToAnnouncement JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    // 获取web支付类型（微信/支付宝）
    public static synchronized Object jsonToWebPayInit(String jsonStr) {
        // Code and message are set before branching, so every path returns them. Code 0 with a
        // "data" object additionally attaches pay_type in a DataBean, while a code-0 reply without
        // "data" has no data attached.
        WebPayInit userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new WebPayInit();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                userBean.setCode(resultCode);
                userBean.setMessage(resultMessage);
                if (resultCode == 0) {
                    dataJSON = jsonAllObject.optJSONObject("data");
                    if (dataJSON != null) {
                        WebPayInit.DataBean dataBean = new WebPayInit.DataBean();
                        dataBean.setPay_type(dataJSON.optString("pay_type"));
                        userBean.setMessage(resultMessage);
                        userBean.setCode(resultCode);
                        userBean.setData(dataBean);
                    } else {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                    }
                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //重设密码
    public static synchronized Object jsonToResetPwdInfo(String jsonStr) {
        // Code 0 with a "data" object attaches the returned password string in a DataBean. Other
        // cases carry only code and message.
        ResetPwdInfo userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new ResetPwdInfo();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo code=" + resultCode);
                    LeLanLog.d("JSONConversion jsonConverToLeLanInfo message=" + resultMessage);
                    dataJSON = jsonAllObject.optJSONObject("data");
                    if (dataJSON == null) {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                    } else {
                        userBean.setCode(resultCode);
                        userBean.setMessage(resultMessage);
                        ResetPwdInfo.DataBean infoData = new ResetPwdInfo.DataBean();
                        infoData.setPassword(dataJSON.optString("password"));
                        userBean.setData(infoData);
                    }

                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }


            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion converToUser JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    public static synchronized Object jsonToCouponBean(String jsonStr) {
        // Success is code 0 with the message under "message". Only then does Gson map the full
        // reply. Otherwise a fresh bean carries just code and message.
        CouponBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            userBean = new CouponBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, CouponBean.class);
                }
            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion getQrCodeInfo JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    public static synchronized Object jsonToNumberVerifyInfo(String jsonStr) {
        // Code 0 always attaches a DataBean and fills captcha only when "data" is an object. Other
        // codes carry only code and message.
        NumberVerifyInfo userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new NumberVerifyInfo();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {

                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToUploadEx data=" + dataJSON);

                    NumberVerifyInfo.DataBean infoData = new NumberVerifyInfo.DataBean();
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);

                    if (dataJSON != null) {
                        infoData.setCaptcha(dataJSON.optString("captcha"));
                    }
                    userBean.setData(infoData);
                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToAnnouncement JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    public static synchronized Object jsonToReportAnalysis(String jsonStr) {
        // Same flow as jsonToCouponBean: a non-zero code gives a bean with code and message, and
        // code 0 gives the Gson-mapped reply.
        ReportAnalysisBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new ReportAnalysisBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, ReportAnalysisBean.class);
                }
            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToReportConfig JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //get report info
    public static synchronized Object jsonToReportBean(String jsonStr) {
        // Same flow as jsonToCouponBean, but its catch writes the exception to Logcat and LeLanLog
        // rather than through ErrorLogger.
        ReportBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new ReportBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, ReportBean.class);
                }
            } catch (Exception error) {
                Log.e("AAA", "JSONConversion jsonToReportConfig JSONException " + error.toString());
                LeLanLog.d("JSONConversion jsonToReportConfig JSONException " + error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    public static synchronized Object jsonToUserBean(String jsonStr) {
        // Same flow as jsonToCouponBean for the user reply. A missing "code" reads as 0 and leads
        // to the Gson path.
        UserBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new UserBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, UserBean.class);
                }

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVerGetSettingConfig JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    /**
     * 格式化SDK配置信息
     */
    public static synchronized Object jsonToSDKConfig(String jsonStr) {
        // Code 0 always attaches a DataBean. The nested CaptchaBean is attached only when "data"
        // is an object, and its reg, sms and login strings are filled only when "data" also holds
        // a "captcha" object; otherwise they keep the CaptchaBean's defaults.
        SDKConfigInfo infoBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            infoBean = new SDKConfigInfo();

            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");


                if (resultCode == 0) {//请求成功
                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonToSDKConfig data=" + dataJSON);

                    SDKConfigInfo.DataBean infoData = new SDKConfigInfo.DataBean();
                    SDKConfigInfo.DataBean.CaptchaBean captchaBean = new SDKConfigInfo.DataBean.CaptchaBean();

                    //获取code message
                    infoBean.setCode(resultCode);
                    infoBean.setMessage(resultMessage);

                    //获取data数据
                    if (dataJSON != null) {
                        // Reaches "captcha" by turning "data" back into text and parsing it again.
                        // A failure here still lands in the outer catch.
                        String data1 = jsonAllObject.optString("data");
                        JSONObject captchaData = new JSONObject(data1).optJSONObject("captcha");
                        LeLanLog.d("JSONConversion jsonToSDKConfig captchaData=" + captchaData);
                        if (captchaData != null) {
                            captchaBean.setReg(captchaData.optString("reg"));
                            captchaBean.setSms(captchaData.optString("sms"));
                            captchaBean.setLogin(captchaData.optString("login"));
                        }
                        infoData.setCaptcha(captchaBean);
                    }
                    infoBean.setData(infoData);
                } else {
                    infoBean.setCode(resultCode);
                    infoBean.setMessage(resultMessage);
                }

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToAnnouncement JSONException ", error);
                return dataJSON;
            }
            return infoBean;
        } else {
            return null;
        }
    }

    //sdk time
    public static synchronized Object jsonToSDKTime(String jsonStr) {
        // Code 0 always attaches a DataBean. num and duration are read with optInt, so they are 0
        // when "data" or the keys are missing, and a string such as "30" becomes 30.
        SDKTimeBean bean = null;
        if (!TextUtils.isEmpty(jsonStr)) {

            JSONObject dataJSON = new JSONObject();
            bean = new SDKTimeBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonConverToUploadEx data=" + dataJSON);

                    SDKTimeBean.DataBean infoData = new SDKTimeBean.DataBean();
                    bean.setCode(resultCode);
                    bean.setMessage(resultMessage);

                    if (dataJSON != null) {
                        infoData.setNum(dataJSON.optInt("num"));
                        infoData.setDuration(dataJSON.optInt("duration"));
                    }
                    bean.setData(infoData);
                } else {
                    bean.setCode(resultCode);
                    bean.setMessage(resultMessage);
                }

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToAnnouncement JSONException ", error);
                return dataJSON;
            }
            return bean;
        } else {
            return null;
        }
    }

    /**
     * A non-zero code returns a TimeBean with code and message, and code 0 returns the Gson-mapped
     * reply, including any list it holds.
     */
    public static synchronized Object jsonToTimeList(String jsonStr) {
        TimeBean timeBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            timeBean = new TimeBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode != 0) {//请求失败
                    timeBean.setCode(resultCode);
                    timeBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    timeBean = gson.fromJson(jsonStr, TimeBean.class);
                }
            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToTimeListInfo JSONException ", error);
                return dataJSON;
            }
            return timeBean;
        } else {
            return null;
        }
    }

    //激活码激活
    public static synchronized Object jsonToActiveCodeStatus(String jsonStr) {
        // Gson maps the reply first, whatever the code. A non-zero code then replaces code and
        // message with the values from "code" and "msg".
        ActiveCodeStatusBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("msg");

                Gson gson = new Gson();
                userBean = gson.fromJson(jsonStr, ActiveCodeStatusBean.class);

                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVerActiveCode JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //激活码首次登录送福利
    public static synchronized Object jsonToActiveCodeLoginStatus(String jsonStr) {
        // Same map-first flow as jsonToActiveCodeStatus, for the first-login reward reply, with
        // the message taken from "msg".
        ActiveCodeLoginStatusBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("msg");

                Gson gson = new Gson();
                userBean = gson.fromJson(jsonStr, ActiveCodeLoginStatusBean.class);
                if (resultCode != 0) {//请求失败
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }

            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVerActiveCode JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //活动状态
    public static synchronized Object jsonToRedActStatus(String jsonStr) {
        // Code 0 always attaches a DataBean. When "data" is an object, activity_status is copied
        // (false if missing) and an ActivityInfoBean is always attached, its fields filled only
        // when "activity_info" is an object.
        RedActStatusBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new RedActStatusBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode == 0) {
                    dataJSON = jsonAllObject.optJSONObject("data");
                    LeLanLog.d("JSONConversion jsonToVerCheckActStatus data=" + dataJSON);

                    RedActStatusBean.DataBean infoData = new RedActStatusBean.DataBean();
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);

                    if (dataJSON != null) {
                        infoData.setActivity_status(dataJSON.optBoolean("activity_status"));
                        String capt = jsonAllObject.optString("data");
                        LeLanLog.d("JSONConversion jsonToVerCheckActStatus capt=" + capt);
                        // As in jsonToSDKConfig, the nested object is reached by re-parsing the
                        // text of "data". id and the start, stop and deadline values are kept as
                        // the strings sent.
                        JSONObject info = (new JSONObject(capt)).optJSONObject("activity_info");
                        LeLanLog.d("JSONConversion jsonToVerCheckActStatus info=" + info);
                        RedActStatusBean.DataBean.ActivityInfoBean activityInfoBean = new RedActStatusBean.DataBean.ActivityInfoBean();
                        if (info != null) {
                            activityInfoBean.setId(info.optString("id"));
                            activityInfoBean.setStart_at(info.optString("start_at"));
                            activityInfoBean.setStop_at(info.optString("stop_at"));
                            activityInfoBean.setWithdraw_deadline(info.optString("withdraw_deadline"));
                            activityInfoBean.setName(info.optString("name"));
                        }
                        infoData.setActivity_info(activityInfoBean);
                    }

                    userBean.setData(infoData);
                } else {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                }
            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVersionUpdate JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }

    //状态检查
    public static synchronized Object jsonToCheckStatus(String jsonStr) {
        // Success is code 1. Any other code, including a missing one read as 0, returns a bean
        // with only code and message, while code 1 returns the Gson-mapped reply.
        CheckStatusBean userBean = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject dataJSON = new JSONObject();
            userBean = new CheckStatusBean();
            try {
                JSONObject jsonAllObject = new JSONObject(jsonStr);
                resultCode = jsonAllObject.optInt("code");
                resultMessage = jsonAllObject.optString("message");
                if (resultCode != 1) {
                    userBean.setCode(resultCode);
                    userBean.setMessage(resultMessage);
                } else {
                    Gson gson = new Gson();
                    userBean = gson.fromJson(jsonStr, CheckStatusBean.class);
                }
            } catch (Exception error) {
                ErrorLogger.logError("JSONConversion jsonToVerGetSettingConfig JSONException ", error);
                return dataJSON;
            }
            return userBean;
        } else {
            return null;
        }
    }
}
