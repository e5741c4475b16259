/*
 * Runs the game client's account, SMS, real-name, payment-init and token requests off the main
 * thread and hands each parsed response to a listener supplied by the caller. Every public method
 * builds a LeLanAsyncTask whose background step calls the matching LeLanProxy method and whose
 * post-execute step forwards the result, so callers get nothing back directly and must wait for
 * the callback. An UnsupportedEncodingException in the background step is printed and leaves the
 * result null. Only the combined login also persists the logged-in account, both in shared
 * preferences under "selectphone" and in a file on external storage, and updates
 * LeLanConfig.is_real.
 */
package com.taldalia.game.network;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.Antiaddiction;
import com.taldalia.game.bean.AuthenticationInfo;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.RealName;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.bean.WebPayInit;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.listener.AuthenticationListener;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.PhoneBindListener;
import com.taldalia.game.listener.RealNamelisenter;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.listener.ResetPwdListener;
import com.taldalia.game.listener.SmsCodelistener;
import com.taldalia.game.listener.WebPayInitCallback;
import com.taldalia.game.net.LeLanProxy;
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

/**
 * Holds only static methods plus one static list, so every caller in the process shares the same
 * state.
 */
public class RegisterBiz {

    private static final String TAG = "RegisterBiz";
    /**
     * Process-wide list used only when no saved accounts exist yet; entries added here stay for
     * the life of the process, so a later first-time save writes them again together with the new
     * one.
     */
    static List<SelectPhone> data = new ArrayList<SelectPhone>();

    /**
     * Logs in through the mode chosen by temp and, on code 0, records the account as the most
     * recent saved login before notifying the listener. The hashmap keys read afterwards depend on
     * temp: 0 uses "name" and "password", 1 only "phone_number", 2 "phone_number" and "password",
     * and 3 copies name and password from the first saved entry.
     */
    public static void Alllogin(final Context context, final Map<String, String> hashmap, final int temp, final Loginlistener loginlistener) {
        LeLanAsyncTask.<Void, Integer, LoginData>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, LoginData>() {
            @Override
            public LoginData doInBackground(IPublishProgress<Integer> progress, Void... params) {
                // Stays null when the proxy throws UnsupportedEncodingException, and that null is
                // what the post-execute step receives.
                LoginData alllogin = null;
                try {
                    alllogin = LeLanProxy.alllogin(hashmap, temp);


                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return alllogin;
            }
        }).setPostExecute(new IPostExecute<LoginData>() {
            @Override
            public void onPostExecute(LoginData alllogin) {
                // A code of 0 is the only value that triggers saving; any other code goes straight
                // to the listener.
                int code = alllogin.getCode();
                String message = alllogin.getMessage();
                if (code == 0) {

                    // Stores the real-name flag in shared static config, so other code reading
                    // LeLanConfig.is_real sees the state of the most recent successful login.
                    LeLanConfig.is_real= alllogin.getData().isIs_real();
                    Log.e(TAG, "onPostExecute:    LeLanConfig.is_real   " + LeLanConfig.is_real);
                    LoginData.DataBean data1 = alllogin.getData();
                    // 默认保存用户信息

                    SelectPhone s = new SelectPhone();
                    // The account id set here is the key later used to find and replace an older
                    // saved record of the same account.
                    s.setAccount_id(data1.getAccount_id());
                    // For example, temp 0 with name "a" and password "p" saves name "a" and
                    // password "p"; temp 1 saves only the phone number and leaves the password
                    // unset.
                    if (temp == 0) {
                        s.setName(hashmap.get("name"));
                        s.setPassword(hashmap.get("password"));
                    } else if (temp == 1) {
                        s.setName(hashmap.get("phone_number"));
                    } else if (temp == 2) {
                        s.setName(hashmap.get("phone_number"));
                        s.setPassword(hashmap.get("password"));
                    } else if (temp == 3) {
                        // Mode 3 has no credentials in the request map, so it reuses the name and
                        // password of the first, most recently saved account; with an empty or
                        // missing list, name and password stay unset.
                        List<SelectPhone> selectBean = SharedPreferencesUtils.getSelectBean(context, "selectphone");
                        if (selectBean != null && selectBean.size() > 0) {
                            SelectPhone selectPhone = selectBean.get(0);
                            s.setName(selectPhone.getName());
                            s.setPassword(selectPhone.getPassword());
                        }

                    }

                    // User type and token come from the server response in every mode, so the
                    // saved record always carries the newest token.
                    s.setUser_type(data1.getUser_type());
                    s.setToken(data1.getToken());
                    String account_id = data1.getAccount_id();
                    //此步骤是将登录账号添加到联想头里
                    if (temp != 3) {
                        //如果已保存的列表不为空  就更新数据
                        List<SelectPhone> getdata = SharedPreferencesUtils.getSelectBean(context, "selectphone");
                        // The saved list is only rewritten when temp is not 3, so a mode 3 login
                        // keeps the existing order and entries.
                        if (getdata != null && getdata.size() > 0) {
                            for (int i = 0; i < getdata.size(); i++) {
                                SelectPhone selectPhone = getdata.get(i);
                                Log.e(TAG, "onPostExecute: 用户类型   >>>   " + selectPhone.getUser_type());
                                String account_id1 = selectPhone.getAccount_id();
                                // Drops the old record of the same account so the fresh one is not
                                // kept twice.
                                if (account_id.equals(account_id1)) {
                                    // Removing at i shifts the later entries down by one while the
                                    // loop still advances i.
                                    getdata.remove(i);
                                }
                            }
                            // Inserting at index 0 keeps the list ordered newest first, which mode
                            // 3 depends on when it reads entry 0.
                            getdata.add(0, s);
                            SharedPreferencesUtils.putSelectBean(context, getdata, "selectphone");


                        } else {
                            //否则直接添加第一次数据
                            data.add(s);
                            //并且将这个数据返回保存

                            SharedPreferencesUtils.putSelectBean(context, data, "selectphone");
                        }


                    }
                    //存入本地文件中
                    if (!s.getName().equals("")) {

                        // The external file gets a one-element list holding only the current
                        // account, replacing the whole saved list rather than adding to it.
                        List<SelectPhone> sddata = new ArrayList<SelectPhone>();
                        sddata.add(s);

                        // Builds the path from the external storage root, so the file is only
                        // written where that storage is available and writable.
                        File sdfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/john.data");
                        // Writes the record, including any saved password, to the external file
                        // through SharedPreferencesUtils.
                        SharedPreferencesUtils.storetosd(sdfile, sddata);


                    }


                    // The listener is called only after all saving is done, so code in the
                    // callback can already read the updated saved list.
                    loginlistener.onLoginSuccess(alllogin);

                } else if (code != 0) {
                    LeLanLog.d(TAG+" loginlistener.onLonginFailed");
                    // Failures are reported through onLoginSuccess as well, so the listener must
                    // check the response code itself.
                    loginlistener.onLoginSuccess(alllogin);
                }
            }
        }).start();
    }

    /**
     * Requests an SMS code for the phone number; sms_type is an int that LeLanConfig.getsms_type
     * turns into the string the request sends.
     */
    public static void getsmscode(String phone_number, int sms_type, final SmsCodelistener smsCodelistener) {
        Map<String, String> hashmap = new HashMap<>();
        // The mapped type and the phone number are the only two fields of the request.
        hashmap.put("sms_type", LeLanConfig.getsms_type(sms_type));
        hashmap.put("phone_number", phone_number);
        LeLanAsyncTask.<Void, Integer, Allbackinfo>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
            @Override
            public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... params) {

                Allbackinfo getsmsinfo = null;
                try {

                    // Uses the regular SMS code endpoint; getSpecialSMScode builds the same
                    // request but calls a different proxy method.
                    getsmsinfo = LeLanProxy.getmsmcode(hashmap);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return getsmsinfo;
            }
        }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo getsmsinfo) {


                // Passes the response on unchecked, including null after an encoding error and
                // server error codes, so the listener decides what counts as success.
                smsCodelistener.ongetsmscodesuccess(getsmsinfo);

            }
        }).start();
    }

    /**
     * Same request fields as getsmscode, sent through LeLanProxy.getSpecialSMScode.
     */
    public static void getSpecialSMScode(String phone_number, int sms_type, final SmsCodelistener smsCodelistener) {
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("sms_type", LeLanConfig.getsms_type(sms_type));
        hashmap.put("phone_number", phone_number);
        LeLanAsyncTask.<Void, Integer, Allbackinfo>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
            @Override
            public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... params) {

                Allbackinfo getsmsinfo = null;
                try {

                    // Only this proxy call differs from getsmscode.
                    getsmsinfo = LeLanProxy.getSpecialSMScode(hashmap);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return getsmsinfo;
            }
        }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo getsmsinfo) {


                // Forwards the result to the same listener method as getsmscode, so one
                // SmsCodelistener can serve both requests.
                smsCodelistener.ongetsmscodesuccess(getsmsinfo);

            }
        }).start();
    }


    //获取实名信息
    public static void getrealnameinfo(String token, final RealNamelisenter realNamelisenter) {
        // Fetches the real-name record for the given token; the token is the only request field.
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("token", token);
        LeLanAsyncTask.<Void, Integer, RealName>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, RealName>() {
            @Override
            public RealName doInBackground(IPublishProgress<Integer> progress, Void... params) {

                RealName getrealname = null;
                try {

                    // Returns null to the post-execute step if the proxy throws an encoding error.
                    getrealname = LeLanProxy.getrealnameinfo(hashmap);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return getrealname;
            }
        }).setPostExecute(new IPostExecute<RealName>() {
            @Override
            public void onPostExecute(RealName getrealname) {


                // The listener receives the raw result, which may be null or carry an error code.
                realNamelisenter.ongetRealNameinfsouccess(getrealname);

            }
        }).start();
    }


    //获取回调年龄
    public static void getage(String token) {
        // Sends a token-only age request; no listener is taken, so the caller gets no result.
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("token", token);
        LeLanAsyncTask.<Void, Integer, Antiaddiction>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, Antiaddiction>() {
            @Override
            public Antiaddiction doInBackground(IPublishProgress<Integer> progress, Void... params) {

                Antiaddiction getageinfo = null;
                try {

                    getageinfo = LeLanProxy.getageinfo(hashmap);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return getageinfo;
            }
        }).setPostExecute(new IPostExecute<Antiaddiction>() {
            @Override
            public void onPostExecute(Antiaddiction getageinfo) {
                // Returns without further work when the background call produced no response.
                if (getageinfo == null) return;
                getageinfo.getCode();
                getageinfo.getMessage();
                // The data section can be absent even when a response arrives, hence the separate
                // null check.
                Antiaddiction.DataBean data = getageinfo.getData();
                if (data != null) {
                    int age = data.getAge();
                }


            }
        }).start();
    }

    //支付参数初始化
    public static void webpayinit(final Map<String, String> hashmap, final WebPayInitCallback callback) {
        // Sends the caller's payment-init map unchanged; the caller builds every field.
        LeLanAsyncTask.<Void, Integer, WebPayInit>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, WebPayInit>() {
            @Override
            public WebPayInit doInBackground(IPublishProgress<Integer> progress, Void... params) {

                WebPayInit webPayInitResponse = null;
                try {

                    // The proxy call runs on the background thread; an encoding error leaves the
                    // response null.
                    webPayInitResponse = LeLanProxy.webPayinit(hashmap);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return webPayInitResponse;
            }
        }).setPostExecute(new IPostExecute<WebPayInit>() {
            @Override
            public void onPostExecute(WebPayInit webPayInitResponse) {

                // Hands the response to the callback with no check on null or error code.
                callback.getpayinitsuccess(webPayInitResponse);
            }
        }).start();
    }

    //手机绑定
    public static void phonebind(final Map<String, String> map, final PhoneBindListener listener) {
        // Binds a phone using fields the caller puts in the map; this method adds none of its own.
        LeLanAsyncTask.<Void, Integer, Bindphone>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, Bindphone>() {
            @Override
            public Bindphone doInBackground(IPublishProgress<Integer> progress, Void... params) {

                Bindphone bindphone = null;
                try {

                    // Runs the binding request in the background; an encoding error yields null.
                    bindphone = LeLanProxy.phonebinding(map);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return bindphone;
            }
        }).setPostExecute(new IPostExecute<Bindphone>() {
            @Override
            public void onPostExecute(Bindphone bindphone) {
                // The listener must check the Bindphone code itself, because failures arrive
                // through the same method.
                listener.phonebindsucces(bindphone);
            }
        }).start();
    }

    //注册
    public static void accountregister(final Map<String, String> map, final AllbackinfoListener listener) {
        // Registers an account from the caller's map; nothing is saved locally, unlike Alllogin.
        LeLanAsyncTask.<Void, Integer, Allbackinfo>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
            @Override
            public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... params) {

                Allbackinfo registerInfo = null;
                try {

                    // A null result here means the request hit an encoding error.
                    registerInfo = LeLanProxy.accountRegister(map);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return registerInfo;
            }
        }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo registerInfo) {
                // Uses the same listener method as verifytoken, so a shared AllbackinfoListener
                // cannot tell the two requests apart by method alone.
                listener.allbackinfosuccess(registerInfo);
            }
        }).start();
    }

    /**
     * Logs in with a token from the caller's map; unlike Alllogin it neither saves the account nor
     * sets LeLanConfig.is_real.
     */
    public static void tokentologin(final Map<String, String> map, final Loginlistener loginlistener) {
        LeLanAsyncTask.<Void, Integer, LoginData>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, LoginData>() {
            @Override
            public LoginData doInBackground(IPublishProgress<Integer> progress, Void... params) {

                LoginData LoginData = null;
                try {

                    // The local shares its name with the LoginData type, but within this scope it
                    // refers to the variable.
                    LoginData = LeLanProxy.tokenlogin(map);


                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return LoginData;
            }
        }).setPostExecute(new IPostExecute<LoginData>() {
            @Override
            public void onPostExecute(LoginData LoginData) {

              // Forwards the result directly, including null and non-zero codes.
              loginlistener.onLoginSuccess(LoginData);

            }
        }).start();
    }

    //获取新的Token
    public static void getRefreshtoken(final Map<String, String> map, final RefreshTokenListener listener) {
        // Asks the server for a new token using the caller's map; storing the returned token is
        // left to the listener.
        LeLanAsyncTask.<Void, Integer, RefreshToken>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, RefreshToken>() {
            @Override
            public RefreshToken doInBackground(IPublishProgress<Integer> progress, Void... params) {

                RefreshToken refreshToken = null;
                try {

                    // Stays null on an encoding error, which reaches the listener as is.
                    refreshToken = LeLanProxy.refreshToken(map);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return refreshToken;
            }
        }).setPostExecute(new IPostExecute<RefreshToken>() {
            @Override
            public void onPostExecute(RefreshToken refreshToken) {

                // The listener receives the whole RefreshToken response to read the new token
                // from.
                listener.getnewtokensuccess(refreshToken);

            }
        }).start();
    }

    //验证token是否有效
    public static void verifytoken(final Map<String, String> map, final AllbackinfoListener listener) {
        // Checks a token with the caller's map and reports the generic Allbackinfo response.
        LeLanAsyncTask.<Void, Integer, Allbackinfo>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
            @Override
            public Allbackinfo doInBackground(IPublishProgress<Integer> progress, Void... params) {

                Allbackinfo allbackinfo = null;
                try {

                    // Runs in the background; an encoding error yields null.
                    allbackinfo = LeLanProxy.verifytoken(map);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return allbackinfo;
            }
        }).setPostExecute(new IPostExecute<Allbackinfo>() {
            @Override
            public void onPostExecute(Allbackinfo allbackinfo) {

                // The listener reads the code itself to decide whether the token is still valid.
                listener.allbackinfosuccess(allbackinfo);
            }
        }).start();
    }

    //找回密码
    public static void findpassword(final Map<String, String> map, final ResetPwdListener listener) {
        // Sends a password reset request built entirely by the caller.
        LeLanAsyncTask.<Void, Integer, ResetPwdInfo>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, ResetPwdInfo>() {
            @Override
            public ResetPwdInfo doInBackground(IPublishProgress<Integer> progress, Void... params) {

                ResetPwdInfo resetPwdInfo = null;
                try {

                    // Returns null to the post-execute step if encoding fails.
                    resetPwdInfo = LeLanProxy.findpassword(map);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return resetPwdInfo;
            }
        }).setPostExecute(new IPostExecute<ResetPwdInfo>() {
            @Override
            public void onPostExecute(ResetPwdInfo resetPwdInfo) {
                // Forwards the reset response, success or failure, to the listener.
                listener.getresetpswsucceess(resetPwdInfo);
            }
        }).start();
    }

    //实名认证请求
    public static void getauthentication(Map<String, String> hashmap, final AuthenticationListener authenticationListener) {
        // Submits real-name authentication; the map parameter is not declared final but is never
        // reassigned, so the background step can still capture it.
        LeLanAsyncTask.<Void, Integer, AuthenticationInfo>newBuilder().setDoInBackground(new IDoInBackground<Void, Integer, AuthenticationInfo>() {
            @Override
            public AuthenticationInfo doInBackground(IPublishProgress<Integer> progress, Void... params) {

                AuthenticationInfo authenticationInfo = null;
                try {

                    // Uses LeLanProxy.realname, which differs from getrealnameinfo, the call that
                    // only reads an existing record.
                    authenticationInfo = LeLanProxy.realname(hashmap);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return authenticationInfo;
            }
        }).setPostExecute(new IPostExecute<AuthenticationInfo>() {
            @Override
            public void onPostExecute(AuthenticationInfo authenticationInfo) {
                // Forwards the authentication result unchecked, including null after an encoding
                // error.
                authenticationListener.getauthenticationsuccess(authenticationInfo);
            }
        }).start();

    }

}
