/*
 * Obtains the device OAID through MdidSdkHelper and passes it to an AppIdsUpdater callback.
 * getDeviceIds starts the SDK with this object as its listener, and the SDK then reports through
 * OnSupport, which forwards the OAID or an empty string.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.taldalia.game.helpers.BuilderFactory;

public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        this._listener = callback;
    }

    /**
     * The InitSdk return code is only logged; the identifiers reach the caller solely through
     * OnSupport.
     */
    public void getDeviceIds(Context cxt) {
        long timeStart = System.currentTimeMillis();
        int errCode = CallFromReflect(cxt);
        long timeSpend = System.currentTimeMillis() - timeStart;
        Log.d(getClass().getSimpleName(), BuilderFactory.newBuilder("return value: ").append(String.valueOf(errCode)).toString());
    }

    private int DirectCall(Context cxt) {
        return 0;
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }


    @Override
    public void OnSupport(boolean supported, IdSupplier _supplier) {
        // With no supplier the listener is never called, so callers must not wait on it
        // indefinitely.
        if (_supplier == null) {
            return;
        }

        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        if (_listener != null) {
            // A null or empty OAID is passed on as "".
            _listener.OnIdsAvalid(TextUtils.isEmpty(oaid) ? "" : oaid);
        }
    }

    public static interface AppIdsUpdater {
        public void OnIdsAvalid(String oaid);
    }
}
