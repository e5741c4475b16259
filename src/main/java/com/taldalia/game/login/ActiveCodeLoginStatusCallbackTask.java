/*
 * Casts the result handed to onPostExecute to an ActiveCodeLoginStatusBean and passes it to the
 * listener supplied at construction, with no check of its content.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.ActiveCodeLoginStatusBean;
import com.taldalia.game.listener.CheckActiveCodeLoginStatusListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class ActiveCodeLoginStatusCallbackTask implements IPostExecute {

    public final CheckActiveCodeLoginStatusListener listener;

    public ActiveCodeLoginStatusCallbackTask(CheckActiveCodeLoginStatusListener listener){
        this.listener=listener;
    }

    @Override
    public void onPostExecute(Object result) {
        // A result of another type throws ClassCastException here, while a null result passes
        // through to the listener as null.
        ActiveCodeLoginStatusBean info = (ActiveCodeLoginStatusBean) result ;
        listener.checkActiveCodeLoginStatusCallBack(info);
    }

}
