/*
 * Tracks play time for guest and underage accounts, opens real-name and underage-limit hint
 * screens, and reports stored time to the server. getSDKTimes fetches the server's recorded
 * duration in the background, keeps it in a shared config field and may open a hint.
 * updateSDKTimes adds that server duration, scaled by 60, to the locally stored time and a new
 * chunk, opens hints when thresholds are crossed, and stores the chunk locally with a type code.
 * uploadingSDKTime passes one stored record to setSDKOnlineTimes, which deletes it on response
 * code 0, or fetches a new token on code 1003 and reports it again.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.bean.RealName;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.bean.SDKTimeBean;
import com.taldalia.game.bean.UserOnlineTimeBean;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.login.SdkTimeCallbackTask;
import com.taldalia.game.login.SdkTimeFetchTask;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.listener.GetSDKTimeListener;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.listener.QueryRealNameInfoListener;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.ui.activity.NoGrowUpHint;
import com.taldalia.game.ui.activity.RealNameHint;
import com.taldalia.game.utils.asynctask.LeLanAsyncTask;
import com.taldalia.game.utils.log.LeLanLog;

import java.util.HashMap;

public class SDKTimesUtils {

    private static SDKTimesUtils sdkTimesUtils;
    /**
     * The last report's type, token, duration and account id, read later by the response and
     * token-refresh callbacks; each setSDKOnlineTimes call overwrites them, so overlapping reports
     * share one set.
     */
    private String mType;
    private String mToken;
    private String mDuration;
    private String mAccountid;



    private SDKTimesUtils() {

    }

    /**
     * Lazy creation with a second null check inside the lock, so two threads racing on the first
     * call still get one instance.
     */
    public static SDKTimesUtils getInstance() {
        if (sdkTimesUtils == null) {
            synchronized (SDKTimesUtils.class) {
                if (sdkTimesUtils == null) {
                    sdkTimesUtils = new SDKTimesUtils();
                }
            }
        }
        return sdkTimesUtils;
    }

    /**
     * Sends type and the current login token to the time fetch. The callback checks guests when
     * type is "1" and underage limits when type is "2".
     */
    public void getSDKTimes(final Activity activity, final String type){
        HashMap<String, String> mData = new HashMap<>();
        mData.put("type", type);
        mData.put("token", LeLanConfig.login_token);
        GetSDKTimeListener getSDKTimeListener = new GetSDKTimeListener() {
            @Override
            public void getTimeSuccess(SDKTimeBean sdkTimeBean) {
                // sdkTimes stays 0 unless a guest limit is configured, so a failed response or a
                // missing limit never opens the guest hint below.
                int sdkTimes = 0;
                int leftTime = 0;
                String visitorDuration = "0";
                //未成年防沉迷
                long nonageDuration = LeLanSDK.getInstance().getLeLanInitInfo().getLelanNonageDuration();
                if(sdkTimeBean.getCode() == 0){
                    if(sdkTimeBean.getData() != null){
                        LeLanLog.e("sdkTimes:"+sdkTimeBean.getData().getDuration());
                        // Kept for updateSDKTimes, which multiplies it by 60 and adds it to the
                        // local total.
                        LeLanConfig.SDK_ONLINE_TIME = sdkTimeBean.getData().getDuration();

                        visitorDuration = LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorDuration();
                        if(!TextUtils.isEmpty(visitorDuration) && !"0".equals(visitorDuration)){
                            sdkTimes = Integer.parseInt(visitorDuration);
                        }

                        // Example: a limit of 60 and a server duration of 45 give 15; a server
                        // duration of 70 gives -10, which the next check raises to 0.
                        leftTime = sdkTimes - sdkTimeBean.getData().getDuration();

                    }
                    if(leftTime < 0){
                        leftTime = 0;
                    }
                }
                if(type.equals("1")){
                    String vistor = LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitor();
                    // The guest hint needs the guest display flag and a positive limit, and
                    // receives the remaining time as "duration".
                    if("display".equals(vistor) && sdkTimes > 0){
                        Intent intent = new Intent(activity, RealNameHint.class);
                        intent.putExtra("duration", leftTime);
                        activity.startActivity(intent);
                    }

                }

                // The underage check runs only with the adult flag set to "display", for type "2",
                // and when data is present.
                if( "display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanAdult()) && type.equals("2") && sdkTimeBean.getData() != null){
                    if(sdkTimeBean.getData().getDuration() >= nonageDuration){
                        // With num 3 or more the limit hint opens and the flag is cleared; with
                        // num below 3 no hint opens but the flag is set, which makes
                        // updateSDKTimes store chunks as type "3".
                        if(sdkTimeBean.getData().getNum() >= 3){
                            StartActivityUtil.activityJumpNotFinish(activity, NoGrowUpHint.class);
                        }

                        if(sdkTimeBean.getData().getNum() < 3){
                            LeLanConfig.IS_NO_GROW_UP_MODEL = true;
                        }else{
                            LeLanConfig.IS_NO_GROW_UP_MODEL = false;
                        }
                    }

                }

            }

        };
        Loginlistener loginListener = LoginManager.loginListener;
        // The fetch runs in the background; the callback task then passes its result to the
        // listener above.
        LeLanAsyncTask.newBuilder().setDoInBackground(new SdkTimeFetchTask(mData)).setPostExecute(new SdkTimeCallbackTask(getSDKTimeListener)).start(new Void[0]);
    }

    /**
     * On refresh code 0, reports again with the new token and the stored mType and mDuration
     * through the same response listener, so another 1003 triggers another refresh. Failures do
     * nothing.
     */
    public RefreshTokenListener loginToRefresh(){
        return new RefreshTokenListener() {
                @Override
                public void getnewtokensuccess(RefreshToken tokenbean) {
                    int code = tokenbean.getCode();
                    String message = tokenbean.getMessage();
                    if(code == 0){
                        String token = tokenbean.getData().getToken();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", token);
                        map.put("type", mType);
                        map.put("duration", mDuration);
                        LoginManager.reportSdkOnlineTime(map, allbackinfoListener);
                    }


                }

                @Override
                public void getnewtokenerror() {

                }
            };
    }
    /**
     * Code 0 deletes the local record for mAccountid; code 1003 requests a new token using mToken.
     * Other codes and request errors leave the record in place for a later upload.
     */
    private AllbackinfoListener allbackinfoListener = new AllbackinfoListener() {
        @Override
        public void allbackinfosuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String message = allbackinfo.getMessage();
            if(allbackinfo.getCode() == 0){
                DBUtils.getInstance().delData(mAccountid);
            }else if(code == 1003){
                HashMap<String, String> mData = new HashMap<>();
                mData.put("token", mToken);
                LoginManager.fetchNewToken(mData, loginToRefresh());
            }

        }

        @Override
        public void allbackinfoerror() {

        }
    };

    /**
     * 上报在线时长到服务器
     */
    public void setSDKOnlineTimes(String type, String token, String duration, String accountid){

        // Type, token and duration are all required. If one is empty nothing is sent, and the
        // record for accountid is deleted so it is not retried.
        if ( !TextUtils.isEmpty(type) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(duration)) {

            HashMap<String, String> map = new HashMap<>();
            // Stored before the request because the response listener and token refresh read these
            // fields.
            mType = type;
            mToken = token;
            mDuration = duration;
            mAccountid = accountid;
            map.put("type", type);
            map.put("duration", duration);
            map.put("token", token);
            LoginManager.reportSdkOnlineTime(map, allbackinfoListener);

        }else{
            if(!TextUtils.isEmpty(accountid)){
                DBUtils.getInstance().delData(accountid);
            }
        }
    }

    /**
     * totalTime adds the local stored time, the server duration times 60, and the new chunk.
     * Example: local 600, server 5 (300) and chunk 60 give 960.
     */
    public void updateSDKTimes(long duration) {
        long sdkTime = DBUtils.getInstance().getThisData(LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
        long onlineTime = LeLanConfig.SDK_ONLINE_TIME * 60;
        long totalTime = sdkTime + onlineTime + duration;
        // An empty visitor limit counts as 0 (no limit), like the empty check applied to realTime.
        long visitorTime = TextUtils.isEmpty(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorDuration()) ? 0 : 60 * Long.parseLong(LeLanSDK.getInstance().getLeLanInitInfo().getLelanVisitorDuration());
        //未成年防沉迷
        long nonageDuration = LeLanSDK.getInstance().getLeLanInitInfo().getLelanNonageDuration();

        // The real-name reminder point, scaled by 60 like the guest limit; an empty value gives 0.
        long realTime = TextUtils.isEmpty( (LeLanSDK.getInstance().getLeLanInitInfo().getLelanAuthNameDuration()))? 0 : 60*Integer.parseInt((LeLanSDK.getInstance().getLeLanInitInfo().getLelanAuthNameDuration()));

        //未实名认证 游客
        if(!LeLanConfig.is_real){
            ToastUtil.showDebugToast(LeLanSDK.getInstance().getContext(), "游客模式--后台设置游客时间：" + visitorTime + "," + "累计总时长：" + totalTime);
            // Guests are checked only when a limit is set, and only if totalTime lies within 15
            // past realTime or exceeds visitorTime, and the real-name screen is not in front.
            // Example: realTime 1800 matches 1800 to 1814.
            if(visitorTime > 0 && (( (totalTime >= realTime && totalTime < realTime + 15) || totalTime > visitorTime)) && !ActivityUtil.getInstance().isForeground(LeLanSDK.getInstance().getContext(), "RealNameActivity")){
                // A verified result sets the real-name and adult flags instead of showing a hint.
                UserUtils.getInstance().judgeRealNameStatus(new QueryRealNameInfoListener() {
                    @Override
                    public void queryRealNameResult(RealName realName) {
                        try{
                            // Remaining minutes, truncated: visitorTime 3600 and totalTime 1805
                            // give 1795/60 = 29.
                            int remindTime = (int)((visitorTime - totalTime)/60);
                            if(realName != null){
                                // Code 0 with is_real means the user is verified. Under 18 clears IS_GROW_UP.
                                if(realName.getCode() == 0 && realName.getData() != null && realName.getData().isIs_real()){
                                    LeLanConfig.is_real = true;
                                    if(realName.getData().getAge() < 18){
                                        LeLanConfig.IS_GROW_UP = false;
                                    }else{
                                        LeLanConfig.IS_GROW_UP = true;
                                    }
                                }else{
                                    Intent intent = new Intent(LeLanSDK.getInstance().getContext(), RealNameHint.class);

                                    // The hint gets remindTime inside the reminder window, 0 at or
                                    // past the limit, and 99999 otherwise.
                                    if(totalTime >= realTime && totalTime < realTime + 15){
                                        intent.putExtra("duration", remindTime);
                                    }else if(totalTime >= visitorTime){
                                        intent.putExtra("duration", 0);
                                    }else{
                                        intent.putExtra("duration", 99999);
                                    }

                                    LeLanSDK.getInstance().getContext().startActivity(intent);
                                }
                            }else{
                                // A null result is treated like an unverified one and opens the
                                // same hint.
                                Intent intent = new Intent(LeLanSDK.getInstance().getContext(), RealNameHint.class);

                                if(totalTime >= realTime && totalTime < realTime + 15){
                                    intent.putExtra("duration", remindTime);
                                }else if(totalTime >= visitorTime){
                                    intent.putExtra("duration", 0);
                                }else{
                                    intent.putExtra("duration", 99999);
                                }

                                LeLanSDK.getInstance().getContext().startActivity(intent);
                            }
                        }catch (Exception e){
                            // Any exception above still opens the hint; remindTime is recomputed
                            // because the try block's variable is out of scope here.
                            Intent intent = new Intent(LeLanSDK.getInstance().getContext(), RealNameHint.class);
                            int remindTime = (int)((visitorTime - totalTime)/60);
                            if(totalTime >= realTime && totalTime < realTime + 15){
                                intent.putExtra("duration", remindTime);
                            }else if(totalTime >= visitorTime){
                                intent.putExtra("duration", 0);
                            }else{
                                intent.putExtra("duration", 99999);
                            }

                            LeLanSDK.getInstance().getContext().startActivity(intent);
                        }

                    }
                });
            }
            // Every guest chunk is stored locally as type "1", whether or not a hint was shown.
            DBUtils.getInstance().insertData("1", LeLanConfig.login_token, String.valueOf(duration), LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
        }else{
            ToastUtil.showDebugToast(LeLanSDK.getInstance().getContext(), "未成年模式--后台设置时间：" + nonageDuration*60 + "," +"累计总时长：" + totalTime + "," + "是否已达到每日设置上限" + LeLanConfig.IS_NO_GROW_UP_MODEL);
            // Verified accounts store a chunk only when the adult flag is "display"; otherwise
            // this call records nothing.
            if("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanAdult())){
                // Adults keep type "1"; minors switch to "3" or "2" below.
                String type = "1";
                if(!LeLanConfig.IS_GROW_UP){
//                未成年防沉迷模式
                    if(LeLanConfig.IS_NO_GROW_UP_MODEL){
                        // With the daily flag set, the hint needs the server duration alone to
                        // reach the limit and at least 300 more in local time plus chunk. Example:
                        // limit 60 gives 3600.
                        if(onlineTime >= nonageDuration*60 && totalTime - onlineTime >= 300 && !ActivityUtil.getInstance().isForeground(LeLanSDK.getInstance().getContext(), "RealNameActivity")){
                            StartActivityUtil.activityJumpNotFinish(LeLanSDK.getInstance().getContext(), NoGrowUpHint.class);
                        }
                        type = "3";
                    }else{
                        // Without the daily flag, the hint opens once the full total reaches the
                        // limit times 60.
                        if(totalTime >= nonageDuration*60 && !ActivityUtil.getInstance().isForeground(LeLanSDK.getInstance().getContext(), "RealNameActivity")){
                            StartActivityUtil.activityJumpNotFinish(LeLanSDK.getInstance().getContext(), NoGrowUpHint.class);
                        }
                        type = "2";
                    }
                }
                DBUtils.getInstance().insertData(type, LeLanConfig.login_token, String.valueOf(duration), LeLanSDK.getInstance().getLoginData().getData().getAccount_id());

            }
        }

    }

    /**
     * Uploads one stored record; an exception from reading or reporting is printed and discarded.
     */
    public void uploadingSDKTime(){
        try{
            UserOnlineTimeBean onlineTimeBean =  DBUtils.getInstance().getThisOnlineBean();
            // getInstance() returns this same singleton, so the report updates this object's
            // stored fields.
            getInstance().setSDKOnlineTimes(onlineTimeBean.getType(), onlineTimeBean.getToken(),
                    onlineTimeBean.getDuration(), onlineTimeBean.getAccountid());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
