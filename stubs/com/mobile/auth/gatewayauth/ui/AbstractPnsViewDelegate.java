// Stand-in for the carrier one-key auth SDK (com.mobile.auth.gatewayauth): hands a token for this device.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/**
 * 授权页上自定义布局的回调：授权页生成布局后调用 onViewCreated，其中用 findViewById 取控件。
 */
public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    /** 授权页在 onViewCreated 之前交来生成的布局。 */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /** 在生成的布局里找控件；还没有布局时返回 null。 */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
