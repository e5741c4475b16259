/*
 * Verifies a token through WebServerApi.verifyToken, using the map given at construction as
 * request parameters, and returns the Allbackinfo result.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class AllbackinfoFetchTask implements IDoInBackground {

    public final Map params;

    public AllbackinfoFetchTask(Map tok){
        this.params=tok;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        Allbackinfo result = null;

        // Only UnsupportedEncodingException is caught and yields null; unchecked exceptions from
        // the call propagate out of doInBackground.
        try {
            result = WebServerApi.verifyToken(this.params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        return result;
    }

}
