/*
 * Maps a time-list response onto GetTimeListInfoListener. Code 0 calls getTimeListInfoSuccess with
 * the bean, any other code calls getTimeListInfoFail with the server message, and a null response
 * fails with an empty string.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.TimeBean;
import com.taldalia.game.listener.GetTimeListInfoListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class TimeListInfoPostExecute implements IPostExecute{
    public final GetTimeListInfoListener listener;

    public TimeListInfoPostExecute (GetTimeListInfoListener listener){
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object result) {
        // Any object that is not a TimeBean throws ClassCastException before these checks.
        TimeBean timeBean = (TimeBean) result;
        if (timeBean!=null){
            if (timeBean.getCode() == 0){
                listener.getTimeListInfoSuccess(timeBean);
            }else {
                listener.getTimeListInfoFail(timeBean.getMessage());
            }
        }else {
            listener.getTimeListInfoFail("");
        }
    }
}
