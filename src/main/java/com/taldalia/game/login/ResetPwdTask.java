/*
 * Requests a password-reset code in the background through WebServerApi.getResetPasswordCode and
 * returns the parsed ResetPwdInfo.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ResetPwdTask implements IDoInBackground {

    public final Map params;

    public ResetPwdTask (Map params){
        this.params = params;
    }

    @Override
    public Object doInBackground(IPublishProgress iPublishProgress, Object[] objects) {
        ResetPwdInfo result = null;
        try {
            result = WebServerApi.getResetPasswordCode(params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
