/*
 * Launches a zone for the second entry of a time list. It builds a JSON payload and passes it to
 * ZoneStarter with the adapter's context: srv_id from labelTwo, date_time from the item at index
 * 1, uID from the logged-in account id, and rid from labelOne.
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

public class SecondTimeClickListener implements View.OnClickListener {
    
    public final List timeList;
    
    public final TimeAdapter adapter;
    
    public SecondTimeClickListener(TimeAdapter adapter, List timeList) {
        this.adapter = adapter;
        this.timeList = timeList;
    }
    @Override
    public void onClick(View v) {
        // Any exception is caught and the click then does nothing. Examples are a list with fewer
        // than two items, an item of another type, missing login data, or a non-Activity context.
        try {
            JSONObject json = new JSONObject();
            json.put("srv_id", adapter.labelTwo);
            json.put("date_time", ((TimeBean.Data.ReturnList.BackList) timeList.get(1)).getBack_timestamp());
            json.put("uID", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
            json.put("rid", adapter.labelOne);
            ZoneStarter.getInstance().startZone((Activity) adapter.context, json.toString());
        } catch (Exception e) {
        }
            
    }
}
