// Stand-in for the carrier one-key auth SDK (com.mobile.auth.gatewayauth): hands a token for this device.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * 授权页上的一块自定义布局 (布局 id 加回调)。
 */
public class AuthRegisterXmlConfig {

    private final int layoutId;
    private final AbstractPnsViewDelegate delegate;

    private AuthRegisterXmlConfig(int layoutId, AbstractPnsViewDelegate delegate) {
        this.layoutId = layoutId;
        this.delegate = delegate;
    }

    /** 授权页生成这块布局并交给回调。 */
    View inflate(Activity page, ViewGroup parent) {
        View view = LayoutInflater.from(page).inflate(layoutId, parent, false);
        if (delegate != null) {
            delegate.setRootView(view);
            delegate.onViewCreated(view);
        }
        return view;
    }

    public static class Builder {

        private int layoutId;
        private AbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            this.layoutId = layoutId;
            this.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig(layoutId, delegate);
        }
    }
}
