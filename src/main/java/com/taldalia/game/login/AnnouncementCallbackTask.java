/*
 * Handles the announcement result: when its code is 1, it stores the Announcement in LeLanConfig
 * and on the LeLanSDK singleton, then opens AnnouncementActivity from the SDK's context. Any other
 * code is only logged.
 */
package com.taldalia.game.login;

import android.content.Intent;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.Announcement;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.ui.activity.AnnouncementActivity;
import com.taldalia.game.utils.asynctask.IPostExecute;
import com.taldalia.game.utils.log.LeLanLog;

public class AnnouncementCallbackTask implements IPostExecute {

    public AnnouncementCallbackTask(){

    }

    @Override
    public void onPostExecute(Object result) {
        Announcement info = (Announcement) result;
        // A null result fails at getCode inside this try, so the error is caught and printed and
        // no activity opens.
        try
        {
            if (info.getCode()==1)
            {
                // Both assignments happen before startActivity, so the announcement is already
                // stored when the launch is requested.
                LeLanConfig.announcement=info;
                LeLanSDK.getInstance().setAccouncement(info);
                Intent intent = new Intent(LeLanSDK.getInstance().getContext(),AnnouncementActivity.class);
                LeLanSDK.getInstance().getContext().startActivity(intent);
            }
            else{
                LeLanLog.d("request announcement not exit.....");
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
