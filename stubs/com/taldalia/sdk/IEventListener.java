// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

import android.content.Context;

/**
 * 框架事件的监听者，由 EventHandler 分发。
 */
public interface IEventListener {

    void onEvent(Context context, int event, boolean resultFlag, String resultMessage, Object resultBody);
}
