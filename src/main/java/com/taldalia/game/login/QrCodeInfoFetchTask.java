/*
 * Requests QR code information through WebServerApi.getQrCodeInfo using the map given at
 * construction and returns the QrCodeInfo.
 */
package com.taldalia.game.login;

import com.taldalia.game.api.WebServerApi;
import com.taldalia.game.bean.QrCodeInfo;
import com.taldalia.game.utils.asynctask.IDoInBackground;
import com.taldalia.game.utils.asynctask.IPublishProgress;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class QrCodeInfoFetchTask implements IDoInBackground {

    public final Map params;

    public QrCodeInfoFetchTask(Map map){
        this.params=map;
    }

    @Override
    public Object doInBackground(IPublishProgress caller, Object... params) {
        QrCodeInfo result = null;
        // Only UnsupportedEncodingException is caught, giving a null result; unchecked exceptions
        // propagate out of doInBackground.
        try {
            result = WebServerApi.getQrCodeInfo(this.params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
