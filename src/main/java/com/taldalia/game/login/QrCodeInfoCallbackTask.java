/*
 * Casts the result to QrCodeInfo and forwards it to the listener's getQrCodeInfoSuccess; a null
 * result is forwarded as null.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.QrCodeInfo;
import com.taldalia.game.listener.GetQrCodeInfoListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class QrCodeInfoCallbackTask implements IPostExecute {

    public final GetQrCodeInfoListener listener;

    public QrCodeInfoCallbackTask(GetQrCodeInfoListener listener){
        this.listener=listener;
    }

    @Override
    public void onPostExecute(Object result) {
        QrCodeInfo info = (QrCodeInfo) result;
        listener.getQrCodeInfoSuccess(info);
    }

}
