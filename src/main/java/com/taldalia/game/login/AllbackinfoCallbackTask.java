/*
 * Casts the result to Allbackinfo and hands it to the listener's allbackinfosuccess method,
 * without checking for null or for any status in the bean.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class AllbackinfoCallbackTask implements IPostExecute {

    public final AllbackinfoListener listener;

    public AllbackinfoCallbackTask(AllbackinfoListener listener){
        this.listener=listener;
    }

    @Override
    public void onPostExecute(Object result) {
        // A null result is passed to the listener as null.
        Allbackinfo info = (Allbackinfo) result;
        listener.allbackinfosuccess(info);
    }

}
