/*
 * Works like the plain Allbackinfo callback, but logs the bean's message before passing the bean
 * to the listener's allbackinfosuccess.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.Allbackinfo;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.listener.AllbackinfoListener;
import com.taldalia.game.utils.asynctask.IPostExecute;
import com.taldalia.game.utils.log.LeLanLog;

public class AllbackinfoLogCallbackTask implements IPostExecute {

    public final AllbackinfoListener listener;

    public AllbackinfoLogCallbackTask(AllbackinfoListener listener){
        this.listener=listener;
    }

    @Override
    public void onPostExecute(Object result) {
        Allbackinfo info = (Allbackinfo) result;
        // Calls getMessage on the result, so this path needs a non-null result; a null one throws
        // before the listener is reached.
        LeLanLog.d(BuilderFactory.newBuilder("message=").append(info.getMessage()).toString());
        listener.allbackinfosuccess(info);
    }

}
