// Stand-in for the carrier one-key auth SDK (com.mobile.auth.gatewayauth): hands a token for this device.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * 授权页上自定义布局的回调：布局生成后调用 onViewCreated，其中用 findViewById 取控件。
 * 这个替身不显示授权页，所以不会生成布局，也不会调用 onViewCreated。
 */
public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    /** 没有生成的布局，返回 null。 */
    public View findViewById(int id) {
        return null;
    }
}
