/*
 * Forwards an incoming binder startActivity request to the callback stored in the addon's map
 * under its current session key, then drops that entry.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public final class ActivityCallback extends ITsmActivityCallback.Stub {
    final UPTsmAddon addon;
    private int sessionKey = 1000;

    public ActivityCallback(UPTsmAddon addon) {
        this.addon = addon;
    }

    @Override
    public final void startActivity(String str, String str2, int i, Bundle bundle) {
        UPTsmAddon.startCallbackActivity((ITsmActivityCallback) UPTsmAddon.getCallbackMap(this.addon, this.sessionKey).get(UPTsmAddon.getSessionKey(this.addon)), str, str2, i, bundle);
        // Removal comes after the forward, so each stored callback serves a single request.
        UPTsmAddon.getCallbackMap(this.addon, this.sessionKey).remove(UPTsmAddon.getSessionKey(this.addon));
    }
}
