/*
 * Casts a password-reset response to ResetPwdInfo and passes it to
 * ResetPwdListener.getresetpswsucceess without looking at its contents, so a null or failed
 * response reaches the same method.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.ResetPwdInfo;
import com.taldalia.game.listener.ResetPwdListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class ResetPwdPostExecute implements IPostExecute {

    public final ResetPwdListener listener;

    public ResetPwdPostExecute (ResetPwdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object result) {
        ResetPwdInfo resetPwdInfo = (ResetPwdInfo) result;
        listener.getresetpswsucceess(resetPwdInfo);
    }
}
