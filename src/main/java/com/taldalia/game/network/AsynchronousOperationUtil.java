/*
 * Runs the SDK's server requests off the caller's path and reports each result later through a
 * listener or through shared state. Each public method builds a LeLanAsyncTask whose background
 * step calls one LeLanProxy endpoint with a string map and returns a parsed bean or raw string.
 * That value is null when an UnsupportedEncodingException is caught. The post-execute step then
 * hands the value to the caller's listener or stores it. Login does the most work: on code 0 it
 * updates LeLanConfig.is_real, keeps a most-recent-first account list in SharedPreferences, writes
 * the account to external storage and starts the red-dot and announcement requests with the new
 * token. Every method returns at once, so nothing the task sets is ready when the call returns.
 */
package com.taldalia.game.network;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.Announcement;
import com.taldalia.game.bean.Antiaddiction;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.RealName;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.bean.UploadExBean;
import com.taldalia.game.bean.WebPayInit;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.listener.AuthenticationListener;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.PhoneBindListener;
import com.taldalia.game.listener.RealNamelisenter;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.listener.ResetPwdListener;
import com.taldalia.game.listener.ScanVerifyListener;
import com.taldalia.game.listener.SmsCodelistener;
import com.taldalia.game.listener.UploadExListener;
import com.taldalia.game.listener.WebPayInitCallback;
import com.taldalia.game.net.ApiResponseFactory;
import com.taldalia.game.net.LeLanProxy;
import com.taldalia.game.net.WebServerApi;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPostExecute;
import com.taldalia.game.utils.asynctask.IPublishProgress;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.log.LeLanLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and static state, so every caller in the process shares the same
 * account list and the same LeLanConfig flags that these tasks write.
 */
public class AsynchronousOperationUtil {

    /**
     * Used by Alllogin only when nothing is stored under "selectphone"; it lives as long as the
     * process, so an account added here on one login is saved again with the next one if storage
     * was still empty then.
     */
    static List<SelectPhone> data = new ArrayList<SelectPhone>();
    /**
     * Tag for the android.util.Log lines; LeLanLog calls do not use it.
     */
    private static final String TAG = "Asynchronous";

    /**
     * 登录 账号 以及游客
     *
     * @param mContext
     * @param loginMap
     * @param identification
     * @param loginlistener
     */
    public static void Alllogin(final Context mContext, final Map<String, String> loginMap, final int identification, final Loginlistener loginlistener) {

        // The background step does the blocking login request and the post-execute step consumes
        // its return value; identification selects which keys of loginMap are read afterwards (0
        // name/password, 1 phone_number, 2 phone_number/password, 3 the stored account).
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, LoginData>() {
                    @Override
                    public LoginData doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        // Stays null if the proxy throws UnsupportedEncodingException, which the
                        // post-execute step reports as a failed login.
                        LoginData mLoginData = null;
                        try {
                            mLoginData = LeLanProxy.alllogin(loginMap, identification);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mLoginData;
                    }

                }).setPostExecute(new IPostExecute<LoginData>() {
            @Override
            public void onPostExecute(LoginData loginData) {
                // A null result means the request could not be made or parsed; the listener gets
                // onLonginFailed with an empty message and nothing is stored.
                if (loginData == null) {
                    loginlistener.onLonginFailed("");
                    return;
                }
                int code = loginData.getCode();
                String message = loginData.getMessage();
                // Only code 0 triggers the bookkeeping below; any other code skips storage, the
                // file write and the follow-up requests.
                if (code == 0) {
                    LeLanLog.e("错误" + new LoginData().getData());
                    // Stored in a static config field so other SDK code can later read whether the
                    // account is already real-name verified.
                    LeLanConfig.is_real = loginData.getData().isIs_real() ;
                    Log.e(TAG, "onPostExecute:    LeLanConfig.is_real   " + LeLanConfig.is_real);
                    LoginData.DataBean dataBean = loginData.getData();
                    // Builds the entry saved in the recent-accounts list: account id, the display
                    // name and password taken from the request map, plus the user type and token
                    // from the response.
                    SelectPhone selectPhone = new SelectPhone();
                    selectPhone.setAccount_id(dataBean.getAccount_id());
                    // Example: identification 1 with loginMap {phone_number=138...} gives an entry
                    // whose name is that number and whose password stays null, since a phone/SMS
                    // login sends no password; an identification outside 0 to 3 leaves both unset.
                    if (identification == 0) {
                        selectPhone.setName(loginMap.get("name")); //账号
                        selectPhone.setPassword(loginMap.get("password")); //密码
                    } else if (identification == 1) {
                        selectPhone.setName(loginMap.get("phone_number"));//手机号
                    } else if (identification == 2) {
                        selectPhone.setName(loginMap.get("phone_number"));
                        selectPhone.setPassword(loginMap.get("password"));
                    } else if (identification == 3) {
                        LeLanLog.d("AsynchronousOperationUtil Alllogin onPostExecute temp == 3");
                        // Case 3 sends no name or password in loginMap, so the first, most recent,
                        // stored account supplies them; if nothing is stored, the entry keeps only
                        // id, type and token.
                        List<SelectPhone> sharedPreferenceData = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
                        LeLanLog.d("AsynchronousOperationUtil Alllogin onPostExecute sharedPreferenceData =" + sharedPreferenceData);
                        if (sharedPreferenceData != null && sharedPreferenceData.size() > 0) {
                            SelectPhone sharedPreferenceSelectPhone = sharedPreferenceData.get(0);
                            selectPhone.setName(sharedPreferenceSelectPhone.getName());//手机号
                            selectPhone.setPassword(sharedPreferenceSelectPhone.getPassword());// 密码
                        }
                    }
                    // User type and token come from the response, so they are refreshed on every
                    // successful login even when name and password came from storage.
                    selectPhone.setUser_type(dataBean.getUser_type()); //账号类型
                    selectPhone.setToken(dataBean.getToken());  // token


                    // Key used to find older copies of the same account in the stored list.
                    String account_id = dataBean.getAccount_id();
                    //取出已经登录过的账号 添加到本地
                    if (identification != 3) {
                        // The list is rewritten only when identification is not 3; a login with
                        // the stored account leaves the saved list and its order as they are.
                        List<SelectPhone> getdata = SharedPreferencesUtils.getSelectBean(mContext, "selectphone");
                        if (getdata != null && getdata.size() > 0) {
                            for (int i = 0; i < getdata.size(); i++) {
                                SelectPhone selectPhone1 = getdata.get(i);
                                Log.e(TAG, "onPostExecute: 用户类型   >>>   " + selectPhone1.getUser_type());
                                // Earlier entries for this account id are removed as the scan
                                // reaches them, so the fresh entry replaces them instead of
                                // sitting beside them.
                                if (account_id.equals(selectPhone1.getAccount_id())) {
                                    getdata.remove(i);
                                }
                            }

                            // Inserting at index 0 keeps the list most-recent-first, which is the
                            // order case 3 relies on when it reads get(0).
                            getdata.add(0, selectPhone);
                            SharedPreferencesUtils.putSelectBean(mContext, getdata, "selectphone");
                        } else {
                            // Reached when no list is stored yet; the shared static list is
                            // written instead, after the new entry is appended.
                            data.add(selectPhone);
                            SharedPreferencesUtils.putSelectBean(mContext, data, "selectphone");
                        }
                    }

                    LeLanLog.e("AsynchronousOperationUtil selectPhone ==== " + selectPhone);
                    // Any exception from storage access is caught and logged here, so a file error
                    // never stops the success callback below.
                    try {
                        // The copy is written only when external storage reports MEDIA_MOUNTED;
                        // otherwise it is skipped and logged.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // An entry with no name, as in case 3 with an empty store, is not
                            // written to the file.
                            if (selectPhone != null && selectPhone.getName() != null && !selectPhone.getName().equals("")) {
                                List<SelectPhone> sddata = new ArrayList<SelectPhone>();
                                sddata.add(selectPhone);
                                // A fixed file in the root of external storage holds a
                                // single-entry list with the latest account, outside the app's
                                // SharedPreferences.
                                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/john.data");
                                //判断，文件是否存在
                                if (!file.exists()) {
                                    // Creates the file first if it is missing, then hands it to
                                    // SharedPreferencesUtils.storetosd with the one-element list.
                                    file.createNewFile();
                                }
                                SharedPreferencesUtils.storetosd(file, sddata);
                            }
                        } else {
                            LeLanLog.e("Alllogin 登录成功 缓存到sdcard 失败");
                        }
                    } catch (Exception e) {
                        LeLanLog.e("AsynchronousOperationUtil selectPhone Exception = " + e);
                        e.printStackTrace();
                    }
                    //使用token请求红点信息
                    Map<String,String> tokenmap = new HashMap<>();
                    // Both follow-up requests are authorised only by the token just issued in this
                    // response.
                    tokenmap.put("token",dataBean.getToken());
                    // Each call starts its own asynchronous task and returns at once, so the
                    // red-dot flags and announcement may be set after the listener below has
                    // already run.
                    try{
                        redDotInfoObtain(tokenmap);
                        obtainAnnouncement(tokenmap);
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    // Reached after the account bookkeeping, so listener code can read the stored
                    // list and LeLanConfig.is_real.
                    loginlistener.onLoginSuccess(loginData);
                } else {
                    LeLanLog.d("AsynchronousOperationUtil loginlistener.onLonginFailed");
                    // Non-zero codes also go to onLoginSuccess with the full response, so the
                    // listener has to check getCode() to tell success from a server-side
                    // rejection.
                    loginlistener.onLoginSuccess(loginData);
                }
            }
        })
                .start();

    }


    /**
     * 获取短信验证码
     *
     * @param phone_number
     */
    public static void getsmscode(String phone_number, int sms_type, final SmsCodelistener smsCodelistener) {
        // The int sms_type is turned into the request value by LeLanConfig.getsms_type before the
        // map is built on the calling thread.
        final Map<String, String> smshashmap = new HashMap<>();
        smshashmap.put("sms_type", LeLanConfig.getsms_type(sms_type));
        smshashmap.put("phone_number", phone_number);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        Allbackinfo mAllbackinfo = null;
                        try {
                            // The map is final and captured by the task, so it is read later in
                            // the background step, not at call time.
                            mAllbackinfo = LeLanProxy.getmsmcode(smshashmap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mAllbackinfo;
                    }
                }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo allbackinfo) {
                // The result goes to the listener unchanged, including null when the request
                // failed, so ongetsmscodesuccess must handle a null argument.
                smsCodelistener.ongetsmscodesuccess(allbackinfo);
            }
        })
                .start();

    }


    /**
     * Builds the same sms_type/phone_number map as getsmscode but sends it to
     * LeLanProxy.getSpecialSMScode; the result reaches the same listener method.
     */
    public static void getSpecialSMScode(String phone_number, int sms_type, final SmsCodelistener smsCodelistener) {
        final Map<String, String> smshashmap = new HashMap<>();
        smshashmap.put("sms_type", LeLanConfig.getsms_type(sms_type));
        smshashmap.put("phone_number", phone_number);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        Allbackinfo mAllbackinfo = null;
                        try {
                            mAllbackinfo = LeLanProxy.getSpecialSMScode(smshashmap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mAllbackinfo;
                    }
                }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo allbackinfo) {
                // As in getsmscode, a null result is forwarded rather than reported as an error.
                smsCodelistener.ongetsmscodesuccess(allbackinfo);
            }
        })
                .start();

    }


    /**
     * Puts the token in a one-key map and fetches the account's real-name record; the RealName
     * result, possibly null, goes straight to the listener.
     */
    public static void getrealnameinfo(String token, final RealNamelisenter realNamelisenter) {
        final Map<String, String> realnamemap = new HashMap<>();
        realnamemap.put("token", token);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, RealName>() {
                    @Override
                    public RealName doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        RealName mAllbackinfo = null;
                        try {
                            mAllbackinfo = LeLanProxy.getrealnameinfo(realnamemap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mAllbackinfo;
                    }
                }).setPostExecute(new IPostExecute<RealName>() {
            @Override
            public void onPostExecute(RealName realName) {
                realNamelisenter.ongetRealNameinfsouccess(realName);
            }
        })
                .start();
    }

    /**
     * Sends the token in a one-key map to the age endpoint; there is no listener, and the result
     * is not stored in any field.
     */
    public static void getage(String token) {
        final Map<String, String> realnamemap = new HashMap<>();
        realnamemap.put("token", token);
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Antiaddiction>() {
                    @Override
                    public Antiaddiction doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        Antiaddiction mAllbackinfo = null;
                        try {
                            mAllbackinfo = LeLanProxy.getageinfo(realnamemap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mAllbackinfo;
                    }
                }).setPostExecute(new IPostExecute<Antiaddiction>() {
            @Override
            public void onPostExecute(Antiaddiction antiaddiction) {
                // A null response, for a failed or unparsed request, ends the task without any
                // further step.
                if (antiaddiction == null) return;
                antiaddiction.getCode();
                antiaddiction.getMessage();

                Antiaddiction.DataBean data = antiaddiction.getData();
                if (data != null) {
                    data.getAge();
                }
            }
        })
                .start();

    }


    /**
     * 生成 web 支付订单
     *
     * @param ordermap
     * @param webPayInitCallback
     */
    public static void webpayinit(final Map<String, String> ordermap, final WebPayInitCallback webPayInitCallback) {
        // Sends the caller's order map as given to create a web payment order; the parsed
        // WebPayInit, or null, goes to getpayinitsuccess.
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, WebPayInit>() {
                    @Override
                    public WebPayInit doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        WebPayInit webPayInit = null;
                        try {
                            webPayInit = LeLanProxy.webPayinit(ordermap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return webPayInit;
                    }
                }).setPostExecute(new IPostExecute<WebPayInit>() {
            @Override
            public void onPostExecute(WebPayInit webPayInit) {
                webPayInitCallback.getpayinitsuccess(webPayInit);
            }
        }).start();
    }


    /**
     * Sends the caller's map to the phone-binding endpoint; the Bindphone result, or null, is
     * passed to phonebindsucces without checking its code.
     */
    public static void phonebind(final Map<String, String> bindinfomap, final PhoneBindListener phoneBind) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Bindphone>() {
                    @Override
                    public Bindphone doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        Bindphone bindphone = null;
                        try {
                            bindphone = LeLanProxy.phonebinding(bindinfomap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return bindphone;
                    }
                }).setPostExecute(new IPostExecute<Bindphone>() {
            @Override
            public void onPostExecute(Bindphone bindphone) {
                phoneBind.phonebindsucces(bindphone);
            }
        }).start();

    }


    /**
     * Sends the registration map and reports the parsed Allbackinfo, or null, through
     * allbackinfosuccess; allbackinfoerror is not used here.
     */
    public static void accountregister(final Map<String, String> accountregistermap, final AllbackinfoListener allbackinfoListener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        Allbackinfo mAllbackinfo = null;
                        try {
                            mAllbackinfo = LeLanProxy.accountRegister(accountregistermap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mAllbackinfo;
                    }
                }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo mAllbackinfo) {
                allbackinfoListener.allbackinfosuccess(mAllbackinfo);
            }
        })
                .start();
    }


    /**
     * 交换token
     *
     * @param mConfigMap
     * @param loginlistener
     */
    public static void tokentologin(final Map<String, String> mConfigMap, final Loginlistener loginlistener) {
        // Exchanges the token in mConfigMap for login data; unlike Alllogin it updates no stored
        // account, file or config flag.
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, LoginData>() {
                    @Override
                    public LoginData doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        LoginData mLoginData = null;
                        try {
                            mLoginData = LeLanProxy.tokenlogin(mConfigMap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mLoginData;
                    }

                }).setPostExecute(new IPostExecute<LoginData>() {
            @Override
            public void onPostExecute(LoginData loginData) {
                // Every outcome, including null and non-zero codes, is delivered through
                // onLoginSuccess, so the listener must inspect the argument.
                loginlistener.onLoginSuccess(loginData);
            }
        })
                .start();
    }


    /**
     * Sends the caller's map to the refresh endpoint and passes the RefreshToken result, or null,
     * to getnewtokensuccess; storing the new token is left to the listener.
     */
    public static void getRefreshtoken(final Map<String, String> infohashMap, final RefreshTokenListener refreshTokenListener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, RefreshToken>() {
                    @Override
                    public RefreshToken doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        RefreshToken mRefreshToken = null;
                        try {
                            mRefreshToken = LeLanProxy.refreshToken(infohashMap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mRefreshToken;
                    }
                }).setPostExecute(new IPostExecute<RefreshToken>() {
            @Override
            public void onPostExecute(RefreshToken refreshToken) {
                refreshTokenListener.getnewtokensuccess(refreshToken);
            }
        }).start();
    }


    /**
     * Checks a token with the server; the Allbackinfo result, or null, goes to allbackinfosuccess
     * whatever code it carries.
     */
    public static void verifytoken(final Map<String, String> mTokenMap, final AllbackinfoListener allbackinfoListener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        Allbackinfo mAllbackinfo = null;
                        try {
                            mAllbackinfo = LeLanProxy.verifytoken(mTokenMap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mAllbackinfo;
                    }
                }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo mAllbackinfo) {
                allbackinfoListener.allbackinfosuccess(mAllbackinfo);
            }
        })
                .start();
    }


    /**
     * Sends the caller's map to the password-reset endpoint; the ResetPwdInfo result, or null,
     * goes to getresetpswsucceess.
     */
    public static void findpassword(final Map<String, String> findmap, final ResetPwdListener resetPwdListener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, ResetPwdInfo>() {
                    @Override
                    public ResetPwdInfo doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        ResetPwdInfo mresetPwdInfo = null;
                        try {
                            mresetPwdInfo = LeLanProxy.findpassword(findmap);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return mresetPwdInfo;
                    }
                }).setPostExecute(new IPostExecute<ResetPwdInfo>() {
            @Override
            public void onPostExecute(ResetPwdInfo resetPwdInfo) {
                resetPwdListener.getresetpswsucceess(resetPwdInfo);
            }
        })
                .start();
    }


    /**
     * Submits the caller's map through LeLanProxy.realname and passes the AuthenticationInfo, or
     * null, to getauthenticationsuccess.
     */
    public static void getauthentication(final Map<String, String> hashmap, final AuthenticationListener authenticationListener) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, AuthenticationInfo>() {
            @Override
            public AuthenticationInfo doInBackground(IPublishProgress<Integer> progress, Void... params) {
                AuthenticationInfo authenticationInfo = null;
                try {
                    authenticationInfo = LeLanProxy.realname(hashmap);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return authenticationInfo;
            }
        }).setPostExecute(new IPostExecute<AuthenticationInfo>() {
            @Override
            public void onPostExecute(AuthenticationInfo authenticationInfo) {
                authenticationListener.getauthenticationsuccess(authenticationInfo);
            }
        }).start();
    }


    /**
     * 设备激活上报
     *
     * @param hashMap
     * @param allbackinfoListener
     */
    public static void deviceActivation(final Map<String, String> hashMap, final AllbackinfoListener allbackinfoListener) {
        // Unlike most methods here, the background step returns the raw response string and
        // parsing happens in the post-execute step.
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, String>() {
                    @Override
                    public String doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        // Starts as an empty string, so an encoding failure leads to the error
                        // branch below rather than to a null string.
                        String result = "";
                        try {
                            result = LeLanProxy.deviceActivation(hashMap);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                }).setPostExecute(new IPostExecute<String>() {
            @Override
            public void onPostExecute(String result) {
                LeLanLog.e(" phoneActivate 设备激活 result="+result);
                // TextUtils.isEmpty treats null and "" alike, so an empty string, a null from the
                // proxy or a failed encoding all go to allbackinfoerror.
                if (!TextUtils.isEmpty(result)) {
                    LeLanLog.d(" phoneActivate success="+result);
                    // The raw string is parsed through the shared response factory with the
                    // ALL_BACK_INFO type and cast to Allbackinfo before reaching the listener.
                    Allbackinfo allbackinfo = (Allbackinfo)ApiResponseFactory.dataProcess(
                            WebServerApi.ALL_BACK_INFO,result);
                    allbackinfoListener.allbackinfosuccess(allbackinfo);
                } else {
                    LeLanLog.e(" phoneActivate error="+result);
                    // The only method in this class that reports a failure through
                    // allbackinfoerror.
                    allbackinfoListener.allbackinfoerror();
                }
            }
        }).start();

    }
    /**
     * Asks the server whether red-dot markers should show; it has no listener and reports only by
     * setting LeLanConfig flags.
     */
    public static void redDotInfoObtain(final Map<String,String> hashMap) {
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, String>() {
                    @Override
                    public String doInBackground(IPublishProgress<Integer> progress, Void... params) {
                        String result = "";
                        try {
                            LeLanLog.d("redDotInfoObtain doInBackground before http times="+System.currentTimeMillis());
                            result = LeLanProxy.obtainRedDotInfo(hashMap);
                            LeLanLog.d("redDotInfoObtain doInBackground times="+System.currentTimeMillis());
                            LeLanLog.d("AsynOptionUtils redDotInfoObtain result="+result);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                }).setPostExecute(new IPostExecute<String>() {
            @Override
            public void onPostExecute(String result) {
                LeLanLog.d("redDotInfoObtain onPostExecute times="+System.currentTimeMillis());
                LeLanLog.d("AsynOptionUtils redDotInfoObtain result="+result);
                // Null and empty responses are ignored, and a JSONException on malformed text is
                // caught, so neither case changes any flag.
                if (result != null && !result.equals("")){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // optInt returns 0 when "code" is missing, so a response without a code
                        // field takes the success path.
                        int code = jsonObject.optInt("code");
                        String message = jsonObject.optString("message");
                        LeLanLog.d("AsynOptionUtils redDotInfoObtain onPostExecute code="+code);
                        // Example: {"code":0,"data":{"coupon":{}}} sets both flags;
                        // {"code":0,"data":{}} or a non-zero code leaves them as they were.
                        if (code == 0){
                            JSONObject redDotData = jsonObject.optJSONObject("data");
                            LeLanLog.d("AsynOptionUtils redDotInfoObtain onPostExecute redDotData="+redDotData);
                            // A missing "data" object yields null here, and then no coupon lookup
                            // is made.
                            JSONObject jsonObject1 = redDotData == null ? null : redDotData.optJSONObject("coupon");
                            LeLanLog.d("AsynOptionUtils redDotInfoObtain onPostExecute jsonObject1="+jsonObject1);
                            // The flags are only ever set to true here; nothing in this method
                            // sets them back to false.
                            if (jsonObject1 != null){
                                LeLanLog.d("AsynOptionUtils redDotInfoObtain onPostExecute jsonObject1!=null");
                                LeLanConfig.is_admin_dot = true;
                                LeLanConfig.is_float_ball_dot = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Fetches the announcement with the caller's map, in login the token map, and publishes it to
     * two places for the UI code to read.
     */
    public static void obtainAnnouncement(final Map<String, String> params){
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Announcement>() {
                    @Override
                    public Announcement doInBackground(IPublishProgress<Integer> progress, Void... voids) {
                        Announcement announcement = null;
                        try {
                            LeLanLog.d("obtainAnnouncement doInBackground before times="+System.currentTimeMillis());
                            announcement = LeLanProxy.obtainAnnouncementInfo(params);
                            LeLanLog.d("obtainAnnouncement doInBackground times="+System.currentTimeMillis());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return announcement;
                    }
                }).setPostExecute(new IPostExecute<Announcement>() {
            @Override
            public void onPostExecute(Announcement announcement) {
                // A null announcement leaves any earlier stored announcement in place.
                if (announcement == null) return;
                LeLanLog.d("AsynOptionUtils obtainAnnouncement result="+announcement.getCode());
                LeLanLog.d("content="+announcement.getContent());
                LeLanLog.d("obtainAnnouncement onPostExecute times="+System.currentTimeMillis());
                // The same object is kept in the static config field and handed to the SDK
                // singleton, so both places point to the latest announcement.
                LeLanConfig.announcement = announcement;
                LeLanSDK.getInstance().setAccouncement(announcement);

            }
        }).start();
    }

    /**
     * Only params is sent to the server; context and infos are carried through unchanged and
     * handed back to the listener on success.
     */
    public static void uploadEx(final Context context,final Map<String,String> params, final Map<String,String> infos
            ,final UploadExListener listener){
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, UploadExBean>() {
                    @Override
                    public UploadExBean doInBackground(IPublishProgress<Integer> progress, Void... voids) {
                        UploadExBean ex = null;
                        try {
                            LeLanLog.d("uploadEx doInBackground before times="+System.currentTimeMillis());
                            ex = LeLanProxy.uploadExMessage(params);
                            LeLanLog.d("uploadEx doInBackground times="+System.currentTimeMillis());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return ex;
                    }
                }).setPostExecute(new IPostExecute<UploadExBean>() {
            @Override
            public void onPostExecute(UploadExBean ex) {
                if (ex == null) return; // 回复无法解析：不算成功，记录留到下次上传
                LeLanLog.d("AsynOptionUtils uploadEx result="+ex.isSuccess() +
                        " message:"+ex.getMessage());
                // The listener is called only when the response reports success; a parsed failure
                // is logged and dropped.
                if (ex.isSuccess()){
                    listener.onUploadSuccess(context,infos);
                }
            }
        }).start();
    }
    /**
     * Sends a step log and discards the outcome; there is no listener, so callers get no sign of
     * success or failure.
     */
    public static void reportStepLog(final Map<String,String> params){
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... voids) {
                        Allbackinfo allbackinfo = null;
                        try {
                            LeLanLog.d("reportStepLog doInBackground before times="+System.currentTimeMillis());
                            allbackinfo = LeLanProxy.reportStepLog(params);
                            LeLanLog.d("reportStepLog doInBackground times="+System.currentTimeMillis());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return allbackinfo;
                    }
                }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo allbackinfo) {
                if (allbackinfo == null) return; // 回复无法解析，只是日志，丢弃
                LeLanLog.d("AsynOptionUtils reportStepLog result="+allbackinfo.getCode());
                LeLanLog.d("message="+allbackinfo.getMessage());
                LeLanLog.d("reportStepLog onPostExecute times="+System.currentTimeMillis());

            }
        }).start();
    }
    /**
     * Sends the caller's map for scan verification and reports the parsed Allbackinfo through the
     * listener.
     */
    public static void scanVerify(final Map<String,String> params,final ScanVerifyListener scanVerifyListener){
        LeLanAsyncTask.newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... voids) {
                        Allbackinfo allbackinfo = null;
                        try {
                            LeLanLog.d("scanVerify doInBackground before times="+System.currentTimeMillis());
                            allbackinfo = LeLanProxy.scanVerify(params);
                            LeLanLog.d("scanVerify doInBackground times="+System.currentTimeMillis());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return allbackinfo;
                    }
                }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo allbackinfo) {
                // A null response ends the task without calling the listener, so the caller gets
                // no callback for a failed request.
                if (allbackinfo == null) return;
                LeLanLog.d("AsynOptionUtils reportStepLog result="+allbackinfo.getCode());
                LeLanLog.d("message="+allbackinfo.getMessage());
                LeLanLog.d("reportStepLog onPostExecute times="+System.currentTimeMillis());
                // Called for any parsed response, whatever its code, so scanVerifySuccess must
                // check the code itself.
                scanVerifyListener.scanVerifySuccess(allbackinfo);
            }
        }).start();

    }
}
