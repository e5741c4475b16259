/*
 * Collects a crash report into a string map, stores it through CrashSaveUtils and uploads it on a
 * background thread. The report holds package, OS, device, account and time fields, plus either a
 * stack trace or a supplied error message. saveCrashInfo builds the map in the shared infos field,
 * persists it under its seconds timestamp, then hands a copy to uploadCrashInfo. uploadCrashInfo
 * wraps the fields into a form with date_time and data entries for
 * AsynchronousOperationUtil.uploadEx. The listener removes the stored report by the same timestamp
 * after a successful upload. CrashSaveUtils.transToMapUpload also calls uploadCrashInfo to resend
 * stored reports.
 */
package com.taldalia.game.utils.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.bean.MessageBean;
import com.taldalia.game.listener.UploadExListener;
import com.taldalia.game.network.AsynchronousOperationUtil;
import com.taldalia.game.utils.GeneralUtils;
import com.taldalia.game.utils.SystemUtil;
import com.taldalia.game.utils.log.LeLanLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashSPManager {
    private static final String TAG = CrashSPManager.class.getName();
    /**
     * volatile pairs with the double-checked locking in getInstance, so another thread never sees
     * a half-built instance.
     */
    private static volatile CrashSPManager instance = null;
    /**
     * Reused by every saveCrashInfo call and cleared at its start, so it only ever holds the
     * latest report.
     */
    private Map<String, String> infos = new HashMap<>();

    private CrashSPManager() {}

    public static CrashSPManager getInstance() {
        if (instance == null) {
            synchronized (CrashSPManager.class) {
                if (instance == null) {
                    instance = new CrashSPManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存错误信息
     */
    public void saveCrashInfo(Throwable ex, final Context context,int errorLevel, MessageBean messageBean) {
        infos.clear();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // The device fields are filled only when the package lookup succeeds.
                infos.put("error_level",String.valueOf(errorLevel));
                infos.put("channel_name", "官方SDK");
                infos.put("client_ver", pi.versionName);
                infos.put("os_ver", SystemUtil.getSystemVersion());
                infos.put("device", Build.MANUFACTURER+" "+ SystemUtil.getSystemModel());
                infos.put("package_name", context.getPackageName());
                // account is added only when login data exists and its name is non-empty;
                // otherwise the key is absent.
                if(LeLanSDK.getInstance().getLoginData() != null && LeLanSDK.getInstance().getLoginData().getData() != null){
                LoginData.DataBean userBean = LeLanSDK.getInstance().getLoginData().getData();
                    if(!TextUtils.isEmpty(userBean.getName())){
                        infos.put("account", userBean.getName());
                    }
                }
                infos.put("rom", Build.MANUFACTURER);
                infos.put("cpu", Build.CPU_ABI);
                // Seconds since the epoch as a decimal string. It doubles as the storage key, and
                // uploadCrashInfo turns it back into a date.
                infos.put("the_date_time",String.valueOf(System.currentTimeMillis()/1000));
                infos.put("ip", GeneralUtils.getLocalIpAddress(context));
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // If the lookup fails, the_date_time is never set, so the record is saved and later
            // deleted under the key "null".
            e.printStackTrace();
        }
        // 使用StringBuilder来保存字段信息
        StringBuilder strBuffer = new StringBuilder();
        strBuffer.append("详细设备信息：");
        // HashMap iteration order is unspecified, so the order of device lines in the text can
        // vary.
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            strBuffer.append(key + "=" + value + "\n");
        }

        // A throwable takes precedence over messageBean; when both are null, the report has no
        // error fields.
        if (ex != null){
            // 使用printWriter将错误的StackTrace保存在 StringWriter中
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            // 保存异常发生时堆栈
            ex.printStackTrace(printWriter);
            // printStackTrace already prints the "Caused by" sections; this loop then appends each
            // cause's full trace after it.
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            // Closing flushes the PrintWriter into the StringWriter before toString reads it.
            printWriter.close();
            String error_info = writer.toString();
            strBuffer.append("\n");
            strBuffer.append("错误信息:" + ex.toString());
            strBuffer.append("\n");
            strBuffer.append("线程信息："
                    + ThreadCollector.collect(Thread.currentThread()));
            if(!TextUtils.isEmpty(DumpSysCollector.collectMemInfo())){
                strBuffer.append("\n");
                strBuffer.append("内存信息："
                        + DumpSysCollector.collectMemInfo());
            }
            infos.put("error_mesage",ex.toString());
            // error_code carries the whole text block: device lines, message, thread and memory
            // info.
            infos.put("error_code",strBuffer.toString());
            infos.put("error_stack",error_info);
        }else if (messageBean != null){
            infos.put("error_mesage",messageBean.getError_message());
            infos.put("error_code",messageBean.getError_code());
            infos.put("error_stack",messageBean.getError_stack());
        }
        // 先存下（";" 是存储分隔符，在 JSON 里换成它的 unicode 转义），上传成功后才删除，失败的留到下次启动再传
        CrashSaveUtils.saveCrashInfo(context, String.valueOf(infos.get("the_date_time")), new JSONObject(infos).toString().replace(";", "\\u003b"));
        // The copy keeps the upload's data intact when the next saveCrashInfo call clears infos.
        final Map<String, String> report = new HashMap<>(infos);
        // The report is already saved synchronously above, so it survives even if the process ends
        // before this thread uploads it.
        new Thread(new Runnable() {
            @Override
            public void run() {
            uploadCrashInfo(context,report);
            }
        }).start();
    }




    /**
     * Sends one report. date_time is the_date_time rendered in the default time zone, and data is
     * the string {"data":[{every field}]}; crashInfo itself also goes to uploadEx.
     */
    public void uploadCrashInfo(final Context context, Map<String,String> crashInfo){
        // A null map does nothing.
        if(crashInfo!=null){
            LeLanLog.e("上传错误日志");
            Map<String,String> uploadUrl= new HashMap<>();
            // jsonStr is only used for the debug log.
            JSONObject jsonObject=new JSONObject(crashInfo);
            String jsonStr = jsonObject.toString();
            LeLanLog.d(TAG, "jsonStr : "+jsonStr);
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            // A missing or empty the_date_time falls back to the current time, while a non-numeric
            // one makes Long.valueOf throw. For example, "90" becomes 90000 ms on the next line.
            long crateTime= Long.valueOf(TextUtils.isEmpty(crashInfo.get("the_date_time"))?String.valueOf(System.currentTimeMillis()/1000): crashInfo.get("the_date_time"));
            String dataTime=formatter.format(new Date(crateTime* 1000L));
            uploadUrl.put("date_time",dataTime);
            JSONArray array =new JSONArray();
            JSONObject o=new JSONObject();
            JSONObject obj =new JSONObject();
            try {
                // Any exception from the JSON puts is swallowed, and whatever obj holds at that
                // point is sent.
                for (Map.Entry<String,String>entry:crashInfo.entrySet()){
                    o.put(entry.getKey(),entry.getValue());
                }
                array.put(o);
                obj.put("data",array);
            }catch (Exception e){

            }
            uploadUrl.put("data", obj.toString());
            AsynchronousOperationUtil.uploadEx(context,uploadUrl,crashInfo,listener);
        }
    }
    /**
     * Only a taken upload removes the saved report; a refused or failed one stays for the next start.
     */
    UploadExListener listener=new UploadExListener(){
        @Override
        public void onUploadSuccess(Context context, Map<String, String>kvs) {
            // String.valueOf gives the same key text used when saving, including "null" for a
            // missing timestamp.
            CrashSaveUtils.deleteCrashInfo(context, String.valueOf(kvs.get("the_date_time")));
        }
    };
}
