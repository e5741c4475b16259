/*
 * Launches a zone for the first entry of a time list. It builds a JSON payload and passes it to
 * ZoneStarter with the adapter's context: srv_id from labelTwo, date_time from the first item's
 * back timestamp, uID from the logged-in account id, and rid from labelOne.
 */
package com.taldalia.game.listeners2;

import android.app.Activity;
import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.TimeBean;
import com.taldalia.game.handler.ZoneStarter;
import com.taldalia.game.view.TimeAdapter;

import java.util.List;

import org.json.JSONObject;

public class FirstTimeClickListener implements View.OnClickListener {
    
    public final List timeList;
    
    public final TimeAdapter adapter;
    
    public FirstTimeClickListener(TimeAdapter adapter, List timeList) {
        this.adapter = adapter;
        this.timeList = timeList;
    }
    @Override
    public void onClick(View v) {
        // Any exception is caught and the click then does nothing. Examples are an empty list, an
        // item of another type, missing login data, or a context that is not an Activity.
        try {
            JSONObject json = new JSONObject();
            json.put("srv_id", adapter.labelTwo);
            json.put("date_time", ((TimeBean.Data.ReturnList.BackList) timeList.get(0)).getBack_timestamp());
            json.put("uID", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
            json.put("rid", adapter.labelOne);
            ZoneStarter.getInstance().startZone((Activity) adapter.context, json.toString());
        } catch (Exception e) {
        }
            
    }
}
