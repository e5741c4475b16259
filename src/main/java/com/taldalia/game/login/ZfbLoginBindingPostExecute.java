/*
 * Casts the binding response to ZfbBindingBean and passes it to
 * ZfbLoginBindingListener.zfbLoginBindingCallback. A null response arrives as null, and any other
 * object type throws ClassCastException.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.ZfbBindingBean;
import com.taldalia.game.listener.ZfbLoginBindingListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class ZfbLoginBindingPostExecute implements IPostExecute{
    public final ZfbLoginBindingListener listener;

    public ZfbLoginBindingPostExecute(ZfbLoginBindingListener listener){
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object result) {
        ZfbBindingBean zfbBindingBean = (ZfbBindingBean) result;
        listener.zfbLoginBindingCallback(zfbBindingBean);
    }
}
