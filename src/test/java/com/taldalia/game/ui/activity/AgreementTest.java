/*
 * Tests the consent screen shown before login when the server lists a newer agreement version than
 * the device accepted, and the agreement pages behind the login links. startWith stores version 1
 * of both on the device, starts the server first so its base URL can go into the agreement URLs,
 * puts the two entries and the legal_agreement switch into the init reply, and starts the game. A
 * tab appears for each entry whose version is above the stored one, the web view loads that
 * entry's URL, and accepting stores the new versions.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.taldalia.game.utils.ProtocolControlUtils;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Agreement re-consent before login, and the agreement pages behind the login screen's links. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    private final HostHarness host = new HostHarness();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Base URL returned by the server's start, used both to build the agreement URLs and to check
     * what the web views loaded.
     */
    private String base;

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** The device accepted version 1 of both; the server's init lists the given versions, legal_agreement as given. */
    private void startWith(int userVersion, int privacyVersion, String legal) throws Exception {
        base = host.server.start();
        SharedPreferencesUtils.setParam(app, "userprotocol_version", 1);
        SharedPreferencesUtils.setParam(app, "privacyprotocol_version", 1);
        // Entries in list order, user agreement then privacy; the tab order follows it.
        List<Map<String, Object>> agreement = new ArrayList<>();
        agreement.add(protocol("用户协议", userVersion, base + "h5/agreement?page=agreement&v=" + userVersion));
        agreement.add(protocol("隐私协议", privacyVersion, base + "h5/agreement?page=privacy&v=" + privacyVersion));
        // Both overrides must be in place before startGame, since the versions and the switch come
        // in the init reply.
        host.server.initOverrides.put("agreement", agreement);
        host.server.initOverrides.put("legal_agreement", legal);
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
    }

    private static Map<String, Object> protocol(String type, int version, String url) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("type", type);
        p.put("version", version);
        p.put("url", url);
        return p;
    }

    /**
     * Both versions 2 against the stored 1 give two tabs; the first tab's URL loads at once and
     * selecting the second loads its own; accepting stores 2 for both and goes on to the main
     * login screen.
     */
    @Test
    public void newerProtocolsShowTabsAndAcceptGoesOnToLogin() throws Exception {
        startWith(2, 2, "display");
        host.game.get().user.login();
        AgreementRemindActivity remind = HostHarness.nextScreen(AgreementRemindActivity.class);
        TabLayout tabs = remind.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("用户协议", tabs.getTabAt(0).getText());
        assertEquals("隐私协议", tabs.getTabAt(1).getText());
        assertEquals(base + "h5/agreement?page=agreement&v=2", shadowOf(remind.webView).getLastLoadedUrl());
        tabs.getTabAt(1).select();
        assertEquals(base + "h5/agreement?page=privacy&v=2", shadowOf(remind.webView).getLastLoadedUrl());

        HostHarness.click(remind, "tv_accept");
        assertEquals(2, SharedPreferencesUtils.getParam(app, "userprotocol_version", 0));
        assertEquals(2, SharedPreferencesUtils.getParam(app, "privacyprotocol_version", 0));
        assertTrue(remind.isFinishing());
        HostHarness.nextScreen(MainLoginActivity.class);
    }

    @Test
    public void refuseAsksAgainAndSecondRefuseClosesTheSdk() throws Exception {
        // Only the user agreement is newer (2 against 1, privacy 1 against 1), so one tab.
        startWith(2, 1, "display");
        host.game.get().user.login();
        AgreementRemindActivity remind = HostHarness.nextScreen(AgreementRemindActivity.class);
        assertEquals(1, remind.tabLayout.getTabCount());
        assertEquals("用户协议", remind.tabLayout.getTabAt(0).getText());

        HostHarness.click(remind, "tv_refuse");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否确认拒绝协议？", ((TextView) in(dialog, "dialog_title")).getText().toString());
        ((TextView) in(dialog, "dialog_button_positive")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(remind.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // The same dialog shows again on the second refuse; its cancel button kills the process
        // and the stored version stays at 1.
        HostHarness.click(remind, "tv_refuse");
        assertTrue(dialog.isShowing());
        in(dialog, "dialog_button_cancel").performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(1, SharedPreferencesUtils.getParam(app, "userprotocol_version", 0));
    }

    @Test
    public void sameOrOlderVersionsGoStraightToLogin() throws Exception {
        // 1 against 1 and 0 against 1: nothing is newer, so showProtocol lists nothing.
        startWith(1, 0, "display");
        assertTrue(ProtocolControlUtils.getInstance().showProtocol(app).isEmpty());
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
    }

    @Test
    public void newerVersionIsNotAskedWhenLegalAgreementIsHidden() throws Exception {
        // Privacy at 2 is newer than 1 and showProtocol lists it, yet with legal_agreement
        // "hidden" login skips the consent screen.
        startWith(1, 2, "hidden");
        assertEquals(1, ProtocolControlUtils.getInstance().showProtocol(app).size());
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
    }

    /**
     * The user-agreement and privacy links on the main login screen and the agreement link on the
     * SMS screen each open a page loading the URL from the init reply; view_back closes it.
     */
    @Test
    public void agreementLinksOpenTheServersPages() throws Exception {
        startWith(1, 1, "display");
        host.game.get().user.login();
        MainLoginActivity main = HostHarness.nextScreen(MainLoginActivity.class);
        SMSRegister sms = HostHarness.nextScreen(SMSRegister.class);

        HostHarness.click(main, "sms_useragreement_text");
        UseragreementActivity user = HostHarness.nextScreen(UseragreementActivity.class);
        assertEquals(base + "h5/agreement?page=agreement&v=1", shadowOf(user.webView).getLastLoadedUrl());
        HostHarness.click(user, "view_back");
        assertTrue(user.isFinishing());

        HostHarness.click(main, "sms_priveagreement_text");
        PrivacyProtocolActivity privacy = HostHarness.nextScreen(PrivacyProtocolActivity.class);
        assertEquals(base + "h5/agreement?page=privacy&v=1", shadowOf(privacy.webView).getLastLoadedUrl());
        HostHarness.click(privacy, "view_back");
        assertTrue(privacy.isFinishing());

        HostHarness.click(sms, "agreement_textview");
        user = HostHarness.nextScreen(UseragreementActivity.class);
        assertEquals(base + "h5/agreement?page=agreement&v=1", shadowOf(user.webView).getLastLoadedUrl());
    }

    /**
     * Looks up a dialog view by resource name in the app package.
     */
    private TextView in(Dialog dialog, String id) {
        return dialog.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
    }
}
