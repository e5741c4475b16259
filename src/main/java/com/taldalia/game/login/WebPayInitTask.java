/*
 * Loads payment settings in the background through WebServerApi.getPaySetting and returns the
 * parsed WebPayInit.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.WebPayInit;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class WebPayInitTask implements IDoInBackground {

    public final Map params;

    public WebPayInitTask(Map params) {
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        WebPayInit result = null;
        try {
            result = WebServerApi.getPaySetting(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
