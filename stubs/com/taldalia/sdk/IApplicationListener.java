// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 游戏 Application 的生命周期由框架转给实现了本接口的插件。
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context context);

    void onProxyCreate();

    Object onProxyGetSystemService(String name);

    void onProxyTerminate();

    void onProxyConfigurationChanged(Configuration newConfig);

    Resources onProxyGetResource();
}
