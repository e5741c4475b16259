// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

import android.content.Intent;

/**
 * 分享插件接口。
 */
public interface IShare {

    boolean isSupportMethod(String methodName);

    void init();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void share(ShareParams shareParams);
}
