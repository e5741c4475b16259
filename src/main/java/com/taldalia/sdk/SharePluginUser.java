/*
 * Implements IShare by delegating to the SharePluginSDK singleton and claiming support for every
 * method.
 */
package com.taldalia.sdk;

import android.content.Intent;

public class SharePluginUser implements IShare {
    @Override
    public void init() {
        // Only registers the listener; the share SDK starts on event 991004.
        SharePluginSDK.getInstance().init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SharePluginSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void share(ShareParams shareParams) {
        SharePluginSDK.getInstance().share(shareParams);
    }

    @Override
    public boolean isSupportMethod(String s) {
        return true;
    }
}
