/*
 * Loads the protocol for the selected tab into the agreement reminder screen's web view. The tab
 * position indexes the protocol list, and that ProtocolBean's URL is loaded.
 */
package com.taldalia.game.listeners;

import com.google.android.material.tabs.TabLayout;
import com.taldalia.game.bean.ProtocolBean;
import com.taldalia.game.ui.activity.AgreementRemindActivity;

import java.util.List;

public class ProtocolTabListener implements TabLayout.OnTabSelectedListener {
    public final AgreementRemindActivity activity;
    public final List protocols;

    public ProtocolTabListener(AgreementRemindActivity activity, List protocols) {
        this.activity = activity;
        this.protocols = protocols;
    }

    /**
     * Tab order must match list order with a ProtocolBean at each position, or get or the cast
     * throws. Reselecting the current tab does not reload.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        //切换webview的网页
        activity.webView.loadUrl(((ProtocolBean) protocols.get(tab.getPosition())).getUrl());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
