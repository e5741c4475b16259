/*
 * Casts the phone-binding response to Bindphone and hands it to PhoneBindListener.phonebindsucces,
 * passing null through unchanged and leaving any success check to the listener.
 */
package com.taldalia.game.login;

import com.taldalia.game.bean.Bindphone;
import com.taldalia.game.listener.PhoneBindListener;
import com.taldalia.game.utils.asynctask.IPostExecute;

public class PhoneBindPostExecute implements IPostExecute {

    public final PhoneBindListener listener;

    public PhoneBindPostExecute (PhoneBindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostExecute(Object result) {
        Bindphone bindphone = (Bindphone) result;
        listener.phonebindsucces(bindphone);
    }
}
