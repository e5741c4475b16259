/*
 * Finds a child of the given view by resource name, resolving the name to an id with ResourceUtil
 * against the SDK context.
 */
package com.taldalia.game.listeners;

import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.utils.ResourceUtil;

public final class ViewFinder {
    public static View findView(String resName, View view) {
        return view.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), resName));
    }
}
