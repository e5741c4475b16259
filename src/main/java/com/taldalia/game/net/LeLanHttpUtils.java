/*
 * Sends form-encoded POST requests and query-string GET requests, then returns the response body
 * as one string, decrypted for certain endpoints. Each request method URL-encodes the parameter
 * map with urlParamsFormat and opens an HTTP or HTTPS connection. It reads the whole body only on
 * status 200, reports the request and its outcome to SyLogManager, and then passes the body
 * through handleData. handleData picks RSA decryption for the RSA endpoint, AES decryption keyed
 * by randStr for the AES hosts, and leaves other bodies as they are. Connection errors and non-200
 * replies are logged and give a null result instead of throwing.
 */
package com.taldalia.game.net;

import android.text.TextUtils;
import android.util.Log;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.api.LogAppender;
import com.taldalia.game.utils.AESUtils;
import com.taldalia.game.utils.NativeUtils;
import com.taldalia.game.utils.RSAAndroid;
import com.taldalia.game.utils.Util;
import com.taldalia.game.utils.log.LeLanLog;
import com.sy.log.SyLogManager;
import com.sy.log.common.LogLevel;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class LeLanHttpUtils {
    /**
     * Mutable shared value that handleData passes to AESUtils.decrypt, so whatever it holds when a
     * response is handled is used for decryption.
     */
    public static String randStr = "";
    /**
     * 用于多个参数的参数分割符
     */
    private static final String PARAMETER_SEPARATOR = "&";
    /**
     * 用于一个参数的名值分割符
     */
    private static final String NAME_VALUE_SEPARATOR = "=";
    /**
     * 主机认证，使用系统默认的主机名校验
     */
    public static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        // Delegates each check to the platform default hostname verifier, so connections using
        // this verifier are checked the same way as connections left unconfigured.
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Turns a raw response body into its plain form, choosing the branch by the URL. Both request
     * methods call this for logging and once more for their return value.
     */
    private static String handleData(String apiUrl, String responseData) {
        try {
            // Exact match on the RSA endpoint. The key file name comes from the XML resource
            // "LeLanPublicKey", NativeUtils.hfuLfj turns it into the key, and the JSON "data"
            // field is decrypted with it.
            if(apiUrl.equals(ApiUrls.RSA_URL)) {
                JSONObject jsonObject = new JSONObject(responseData);
                String fileName = Util.getStringDataFromXML(LeLanSDK.getInstance().getContext(), "LeLanPublicKey");
                String lelanPublicKey = NativeUtils.hfuLfj(LeLanSDK.getInstance().getContext(),fileName);
                String string = RSAAndroid.decryptByPublicKey(jsonObject.getString("data"), lelanPublicKey);
                responseData = string.toString();
            } else if(apiUrl.contains(ApiUrls.AES_HOST) || apiUrl.contains("pay.gamesdk.example") || apiUrl.contains("pre-pay.gamesdk.example") ) {
                JSONObject jsonObject = new JSONObject(responseData);
                // randStr is passed as both the second and the third argument of decrypt.
                responseData = AESUtils.decrypt(jsonObject.getString("data"), randStr, randStr);
            }
        } catch (Exception e) {
            LeLanLog.d("handleData error: " + e.getMessage());
        }
        LeLanLog.d("LeLanHttpUtils.handleData: url=" + apiUrl + ", result=" + responseData);
        return responseData;
    }

    public LeLanHttpUtils() {
    }

    /**
     * Replaces the process-wide default SSL socket factory with a TLS one built from the default
     * key and trust managers (the null arguments). This affects every HttpsURLConnection opened
     * afterwards. It runs on every HTTPS request, and a failure is only printed.
     */
    private static void initSslContext() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * map参数，encode编码
     */
    public static String urlParamsFormat(Map<String, String> pamams, String encode) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        // Pairs are joined in the map's iteration order. For example, {a=1, b="x y"} in that order
        // gives "a=1&b=x+y", because URLEncoder turns a space into '+'.
        for (String key : pamams.keySet()) {
            String value = pamams.get(key);
            // Entries with a null or empty key, or a null value, are skipped. An empty value is
            // kept as "k=".
            if (!TextUtils.isEmpty(key) && value != null) {
                key = URLEncoder.encode(key, encode);
                value = URLEncoder.encode(value, encode);
                if (sb.length() > 0) {
                    sb.append(PARAMETER_SEPARATOR);
                }
                sb.append(key).append(NAME_VALUE_SEPARATOR).append(value);
            }
        }
        return sb.toString();
    }

    /**
     * POST请求的HTTP访问连接
     */
    public static String LeLanHttpPost(String apiUrl, Map<String, String> params) {
        String paramsEncoded = "";
        String result = null;
        InputStreamReader in = null;
        HttpURLConnection url_con = null;
        try {
            // This context also uses the default managers. It is set on this connection below,
            // overriding the default factory that initSslContext installs.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            SSLSocketFactory ssf = sc.getSocketFactory();
            // 把参数转为url编码
            if (params != null) {
                paramsEncoded = urlParamsFormat(params, "UTF-8");
                LeLanLog.d("paramsEncoded："+paramsEncoded);
            }
            try {
                // 要访问的里接
                URL url = new URL(apiUrl);
                // The protocol is upper-cased, so "https" and "HTTPS" both take the TLS branch.
                if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                    // Must run before openConnection so that the new default factory is in place.
                    // The setSSLSocketFactory call then replaces it for this connection only.
                    initSslContext();
                    HttpsURLConnection https;
                    https = (HttpsURLConnection) url.openConnection();
                    url_con = https;
                    https.setSSLSocketFactory(ssf);
                    https.setHostnameVerifier(DO_NOT_VERIFY);
                } else {
                    url_con = (HttpURLConnection) url.openConnection();
                }
                url_con.setDoInput(true);
                url_con.setDoOutput(true);
                // Both the connect and read limits are 5 seconds here, while GET reads allow 20
                // seconds.
                url_con.setConnectTimeout(5 * 1000);// 连接超时
                url_con.setReadTimeout(5 * 1000); // 读取超时
                url_con.setRequestMethod("POST");
                url_con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                url_con.setRequestProperty("Charset", "utf-8");
                // 写入参数
                DataOutputStream printout = new DataOutputStream(url_con.getOutputStream());
                // writeBytes keeps only the low byte of each char. URL-encoded text is ASCII, so
                // nothing is lost. The body is empty when params is null.
                printout.writeBytes(paramsEncoded);
                printout.flush();
                printout.close();
                // 结果内容
                if (url_con.getResponseCode() == 200) {
                    in = new InputStreamReader(url_con.getInputStream());
                    BufferedReader br = new BufferedReader(in);
                    StringBuffer temp = new StringBuffer();
                    String line = null;
                    // readLine strips line terminators, so a multi-line body is concatenated into
                    // a single line.
                    while ((line = br.readLine()) != null) {
                        temp.append(line);
                    }
                    result = temp.toString();
                    try {
                        JSONObject resObj = new JSONObject();
                        resObj.put("reqMethod","POST");
                        resObj.put("encryptionResponseData",result+"\n");

                        // The same body goes through handleData here, again in the reportLog
                        // arguments, and once more before returning, so each successful reply is
                        // decrypted three times.
                        String decryptionResponseData = handleData(apiUrl, result);
                        resObj.put("decryptionResponseData", decryptionResponseData);

                        SyLogManager.getInstance().reportLog(null, LogLevel.HTTP_RESPONESE_NORMAL, apiUrl, "paramsEncoded="+paramsEncoded+"\nparams="+params,
                                ""+url_con.getResponseCode(), handleData(apiUrl, result), resObj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a non-200 status result stays null, and the caller receives whatever
                    // handleData makes of null.
                    SyLogManager.getInstance().reportLog(null, LogLevel.HTTP_RESPONSE_ERROR, apiUrl, "paramsEncoded="+paramsEncoded+"\nparams="+params,
                            ""+url_con.getResponseCode(), ""+url_con.getResponseMessage(), "{\"reqMethod\": \"POST\"}");
                    Log.e("LeLanSDK", "post connection failed. code:" + url_con.getResponseCode() + ";url:" + apiUrl);
                }
            } catch (Exception e) {
                SyLogManager.getInstance().reportLog(null, LogLevel.EXCEPTION, apiUrl, "paramsEncoded="+paramsEncoded+"\nparams="+params, "",
                        e.toString(), "{\"reqMethod\": \"POST\"}");
                e.printStackTrace();
            } finally {
                // The connection is disconnected before the reader is closed. Both run whether the
                // request succeeded or threw.
                if (url_con != null) {
                    url_con.disconnect();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e1) {
            SyLogManager.getInstance().reportLog(null, LogLevel.EXCEPTION, apiUrl, "paramsEncoded="+paramsEncoded+"\nparams="+params, "",
                    e1.toString(), "{\"reqMethod\": \"POST\"}");
            e1.printStackTrace();
        }
        // Also runs after every failure path, with result still null.
        String resultDec = handleData(apiUrl, result);
        LogAppender.appendAndLog(new StringBuilder().append("LeLanHttpPost url=").append(apiUrl).append(", params=").append(params)
                .append(",\nresult="), resultDec);
        return resultDec;
    }

    /**
     * GET请求的HTTP访问连接
     */
    public static String LeLanHttpGet(String apiUrl, Map<String, String> params) {
        // Mirrors the POST method. The differences are that parameters go into the URL, there is
        // no custom socket factory, and the read timeout is longer.
        String result = null;
        InputStreamReader in = null;
        String paramsEncoded = "";
        HttpURLConnection url_con = null;
        try {
            if (params != null) {
                // 把参数转为url编码
                paramsEncoded = urlParamsFormat(params, "UTF-8");
            }
            try {
                // 要访问的里接
                String urlNameString = apiUrl + "?" + paramsEncoded;
                URL url = new URL(urlNameString);
                // No setRequestMethod call is made, so the connection keeps its default GET. HTTPS
                // connections use the default factory installed by initSslContext.
                if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                    initSslContext();
                    HttpsURLConnection https;
                    https = (HttpsURLConnection) url.openConnection();
                    url_con = https;
                    // Reads may take up to 20 seconds, and connecting up to 5 seconds, on both
                    // branches.
                    https.setReadTimeout(20 * 1000); // 读取超时
                    https.setConnectTimeout(5 * 1000);// 连接超时
                    https.setHostnameVerifier(DO_NOT_VERIFY);
                } else {
                    url_con = (HttpURLConnection) url.openConnection();
                    url_con.setReadTimeout(20 * 1000); // 读取超时
                    url_con.setConnectTimeout(5 * 1000);// 连接超时
                }
                // 结果内容
                if (url_con.getResponseCode() == 200) {
                    in = new InputStreamReader(url_con.getInputStream());
                    BufferedReader br = new BufferedReader(in);
                    StringBuffer temp = new StringBuffer();
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        temp.append(line);
                    }
                    // Lines are joined without separators, as in the POST method.
                    result = temp.toString();
                    try {
                        JSONObject resObj = new JSONObject();
                        resObj.put("reqMethod","GET");
                        resObj.put("encryptionResponseData",result+"\n");

                        String decryptionResponseData = handleData(apiUrl, result);
                        resObj.put("decryptionResponseData", decryptionResponseData);

                        SyLogManager.getInstance().reportLog(null, LogLevel.HTTP_RESPONESE_NORMAL, apiUrl,
                                "paramsEncoded="+paramsEncoded+"\nparams="+params, ""+url_con.getResponseCode(), handleData(apiUrl, result),
                                resObj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    SyLogManager.getInstance().reportLog(null, LogLevel.HTTP_RESPONSE_ERROR, apiUrl, "paramsEncoded="+paramsEncoded+"\nparams="+params,
                            ""+url_con.getResponseCode(), ""+url_con.getResponseMessage(), "{\"reqMethod\": \"GET\"}");
                    // The logged URL includes the encoded query string, unlike the reportLog call
                    // above, which logs the bare apiUrl.
                    LeLanLog.d("get connection failed. code:" + url_con.getResponseCode() + "message:" + url_con.getResponseMessage() + ";url:" + urlNameString);
                }
            } catch (Exception e) {
                LeLanLog.e("LeLanHttpUtils catch Exception e="+e);
                e.printStackTrace();
                SyLogManager.getInstance().reportLog(null, LogLevel.EXCEPTION, apiUrl, "paramsEncoded="+paramsEncoded+"\nparams="+params,
                        "",e.toString(), "{\"reqMethod\": \"GET\"}");
            } finally {
                // This cleanup runs on every path, so the connection is always released even when
                // reading throws.
                if (url_con != null) {
                    url_con.disconnect();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e1) {
            // Reached when urlParamsFormat fails before any connection has been opened.
            LeLanLog.e("LeLanHttpUtils catch Exception e="+e1);
            e1.printStackTrace();
            SyLogManager.getInstance().reportLog(null, LogLevel.EXCEPTION, apiUrl, "paramsEncoded="+paramsEncoded+"\nparams="+params,
                    "",e1.toString(), "{\"reqMethod\": \"GET\"}");
        }
        // As with POST, handleData runs here even when result is null after a failure.
        String resultDec = handleData(apiUrl, result);
        LogAppender.appendAndLog(new StringBuilder().append("LeLanHttpGet url=").append(apiUrl).append(", params=").append(params)
                .append(",\nresult="), resultDec);
        return resultDec;
    }
}
