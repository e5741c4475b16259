/*
 * Runs the one-key phone binding request in the background through WebServerApi.oneKeyBinding and
 * returns the parsed Bindphone.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class PhoneBindTask implements IDoInBackground {

    public final Map params;

    public PhoneBindTask (Map params){
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        Bindphone result = null;
        try {
            result = WebServerApi.oneKeyBinding(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
