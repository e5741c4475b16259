/*
 * Hands the result of an activation-code status request to a CheckActiveCodeStatusListener after
 * casting it to ActiveCodeStatusBean.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.ActiveCodeStatusBean;
import com.taldalia.game.listener.CheckActiveCodeStatusListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class ActiveCodeStatusPostExecute implements IPostExecute{
    public final CheckActiveCodeStatusListener listener;

    public ActiveCodeStatusPostExecute (CheckActiveCodeStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object result) {
        // A null result reaches the listener as null, and any object of another type throws
        // ClassCastException here.
        ActiveCodeStatusBean bean = (ActiveCodeStatusBean) result;
        listener.checkActiveCodeStatusCallBack(bean);
    }
}
