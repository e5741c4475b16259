/*
 * Logs in by SMS with the server's activation_test set to "display", so login halts at
 * ActiveCodeActivity once the token has been sent to activeCode/loginCheck. The tests then check
 * how that screen treats a refused code, a blank code and the back button. No test gets past
 * activation, so the host never receives onLoginResult.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AccountRoutes;

/** With the activation-code test on, a login waits at ActiveCodeActivity; the stand-in refuses every code. */
@RunWith(RobolectricTestRunner.class)
public class ActiveCodeTest {

    private final HostHarness host = new HostHarness();

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** Logs in by SMS with activation_test on; returns the activation screen the login stopped at. */
    private ActiveCodeActivity loginStopsAtActivation() throws Exception {
        // Set before the game starts so the init reply turns the activation step on.
        host.server.initOverrides.put("activation_test", "display");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
        Activity sms = HostHarness.nextScreen(SMSRegister.class);
        HostHarness.type(sms, "sms_phone_ed", "13900139000");
        HostHarness.click(sms, "get_smscode_btn");
        AccountRoutes routes = AccountRoutes.of(host.server);
        // The SMS code is issued asynchronously, so it is awaited before being typed.
        assertTrue(HostHarness.await(() -> routes.smsCode("13900139000") != null));
        HostHarness.type(sms, "sms_code_edittext", routes.smsCode("13900139000"));
        HostHarness.click(sms, "smscode_login_btn");
        ActiveCodeActivity active = HostHarness.nextScreen(ActiveCodeActivity.class);
        // The token sent to activeCode/loginCheck must belong to the account just logged in with
        // this phone.
        String token = host.server.lastParams("activeCode/loginCheck").get("token");
        assertEquals(routes.account("13900139000").id, routes.accountByToken(token).id);
        return active;
    }

    @Test
    public void typedCodeIsRefusedAndLoginGoesNoFurther() throws Exception {
        ActiveCodeActivity active = loginStopsAtActivation();
        HostHarness.type(active, "active_code_edit", "ABCD-1234");
        HostHarness.click(active, "active_code_submit");
        assertTrue(HostHarness.await(() -> "激活码无效，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("ABCD-1234", host.server.lastParams("activeCode/check").get("activation_code"));
        assertFalse(active.isFinishing());
        // After the refusal the submit button can be pressed again.
        assertTrue(active.submitButton.isClickable());
        assertFalse(host.hostGotStart("onLoginResult"));
    }

    @Test
    public void blankCodeIsNotSentAndBackReturnsToLogin() throws Exception {
        ActiveCodeActivity active = loginStopsAtActivation();
        // Spaces alone count as no code: a toast, and activeCode/check is never requested.
        HostHarness.type(active, "active_code_edit", "   ");
        HostHarness.click(active, "active_code_submit");
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        assertNull(host.server.lastRequest("activeCode/check"));

        // Back closes activation and returns to the main login screen without completing the
        // login.
        HostHarness.click(active, "active_code_back");
        assertTrue(active.isFinishing());
        HostHarness.nextScreen(MainLoginActivity.class);
        assertFalse(host.hostGotStart("onLoginResult"));
    }
}
