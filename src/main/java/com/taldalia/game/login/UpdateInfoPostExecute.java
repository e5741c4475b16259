/*
 * Casts the version-update response to UpdateBean and passes it as is to
 * UpdateInfoListener.updateInfoSuccess, so a null response reaches the same method as a real one.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.UpdateBean;
import com.taldalia.game.listener.UpdateInfoListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class UpdateInfoPostExecute implements IPostExecute {

    public final UpdateInfoListener listener;

    public UpdateInfoPostExecute (UpdateInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object result) {
        UpdateBean data = (UpdateBean) result;
        listener.updateInfoSuccess(data);
    }
}
