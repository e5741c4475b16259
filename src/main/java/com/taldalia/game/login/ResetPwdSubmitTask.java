/*
 * Background step for resetting a password. It runs WebServerApi.resetPassword with the map given
 * at construction and returns its ResetPwdInfo as the task result.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ResetPwdSubmitTask implements IDoInBackground {

    public final Map params;

    public ResetPwdSubmitTask(Map map){
        this.params=map;
    }
    /**
     * The varargs are not read. Returns null when the request cannot be encoded; other exceptions
     * reach the caller.
     */
    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        ResetPwdInfo result = null;
        try {
            // this.params is needed here because the varargs parameter is also named params and
            // would otherwise shadow the field.
            result = WebServerApi.resetPassword(this.params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
