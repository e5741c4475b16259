/*
 * Casts the auth-info response to ZfbAuthInfoBean and hands it to
 * ZfbLogininfoListener.zfbAuthinfoCallback, passing a null response through; any other object type
 * throws ClassCastException.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.ZfbAuthInfoBean;
import com.taldalia.game.listener.ZfbLogininfoListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class ZfbAuthInfoPostExecute implements IPostExecute{
    public final ZfbLogininfoListener listener;

    public ZfbAuthInfoPostExecute(ZfbLogininfoListener listener){
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object result) {
        ZfbAuthInfoBean zfbAuthInfoBean = (ZfbAuthInfoBean) result;
        listener.zfbAuthinfoCallback(zfbAuthInfoBean);
    }
}
