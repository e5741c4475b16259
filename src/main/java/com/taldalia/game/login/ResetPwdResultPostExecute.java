/*
 * Passes a password-reset result, cast to ResetPwdInfo, to ResetPwdListener.getresetpswsucceess. A
 * null response arrives as null, and any object that is not a ResetPwdInfo throws
 * ClassCastException.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.listener.ResetPwdListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class ResetPwdResultPostExecute implements IPostExecute {

    public final ResetPwdListener listener;

    public ResetPwdResultPostExecute (ResetPwdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object result) {
        ResetPwdInfo resetPwdInfo = (ResetPwdInfo) result;
        listener.getresetpswsucceess(resetPwdInfo);
    }
}
