/*
 * Robolectric tests of the forgotten-password path. openForget starts the game, clears the saved
 * accounts, seeds a server account with a known password and phone, and walks from the login
 * screens through AccountLogin's forget link to ForgetActivity. sendCode requests a code and
 * checks which SMS type the server received. One test resets the password and expects the SDK to
 * log in with the new one. The other shows that the local length rule and a wrong code both leave
 * the account untouched.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.TaldaLiaSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.AccountRoutes;

/** Forgotten password from the account login's link: phone, code, new password, then logged in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * The seeded account carries this phone, so the reset finds that account by it.
     */
    private static final String PHONE = "13900139000";

    private final HostHarness host = new HostHarness();
    /**
     * This is the server-side record, and its password field shows whether a reset reached the
     * server.
     */
    private AccountRoutes.Account account;

    @After
    public void stopServer() {
        host.server.stop();
    }

    private ForgetActivity openForget() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        SharedPreferencesUtils.putSelectBean(RuntimeEnvironment.getApplication(), new ArrayList<>(), "selectphone"); // the last test's saved accounts
        account = AccountRoutes.of(host.server).addAccount("player01", "oldpass1");
        // Linking the phone lets the code and the reset address this account.
        account.phone = PHONE;
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
        SMSRegister sms = HostHarness.nextScreen(SMSRegister.class);
        Thread.sleep(1000); // a tap within a second of the last test's is dropped (GeneralUtils.isFastClick)
        HostHarness.click(sms, "existingaccount_rl");
        HostHarness.click(HostHarness.nextScreen(AccountLogin.class), "forget_password_rl");
        return HostHarness.nextScreen(ForgetActivity.class);
    }

    private String sendCode(ForgetActivity forget) throws Exception {
        HostHarness.type(forget, "phone_ed", PHONE);
        HostHarness.click(forget, "btn_getsmscode");
        AccountRoutes routes = AccountRoutes.of(host.server);
        assertTrue(HostHarness.await(() -> routes.smsCode(PHONE) != null));
        // The code must be requested as a find-password code, not a login code.
        assertEquals("findpwd_auth", host.server.lastParams("sms/sendBAR").get("sms_type"));
        return routes.smsCode(PHONE);
    }

    @Test
    public void resetPasswordLogsInWithTheNewOne() throws Exception {
        ForgetActivity forget = openForget();
        HostHarness.type(forget, "smscode_ed", sendCode(forget));
        HostHarness.type(forget, "newpsw_ed", "newpass2");
        HostHarness.click(forget, "account_password_findbtn");
        // On failure, the results list is printed, showing what the host did get.
        assertTrue(TaldaLiaSDK.getInstance().results.toString(), HostHarness.await(() -> host.hostGotStart("onLoginResult")));
        assertTrue(forget.isFinishing());
        // the old login layer then asks for the red dot (plain form); its answer is read on the main thread
        assertTrue(HostHarness.await(() -> host.server.requests.stream()
                .anyMatch(r -> r.path.equals("notice/isShow") && r.params == null && r.reply != null)));
        // The sleep and the always-true await give the red-dot reply time to be handled before the
        // test ends and stopServer runs.
        Thread.sleep(500);
        HostHarness.await(() -> true);
        assertEquals("newpass2", account.password);
        // The automatic login after the reset uses the phone as the name.
        assertEquals(PHONE, host.server.lastRequest("account/login").param("name"));
        assertEquals("newpass2", host.server.lastRequest("account/login").param("password"));
    }

    @Test
    public void shortPasswordAndWrongCodeResetNothing() throws Exception {
        ForgetActivity forget = openForget();
        String code = sendCode(forget);
        // Changes only the first digit, so 123456 becomes 923456 and 923456 becomes 023456, and
        // the typed code always differs from the one sent.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        HostHarness.type(forget, "smscode_ed", wrong);
        HostHarness.type(forget, "newpsw_ed", "12345");
        HostHarness.click(forget, "account_password_findbtn");
        // Five characters fail the length rule on the device, so no resetPwd request is made.
        assertEquals(LanguageUtil.showString(forget, "lelangf_password_length_remind"), ShadowToast.getTextOfLatestToast());
        assertNull(host.server.lastRequest("account/resetPwd"));

        HostHarness.type(forget, "newpsw_ed", "newpass2");
        HostHarness.click(forget, "account_password_findbtn");
        // The server rejects the wrong code with an error containing 1121, and it reaches the user
        // as a toast.
        assertTrue(HostHarness.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("1121")));
        assertEquals("oldpass1", account.password);
        // No login follows a failed reset.
        assertNull(host.server.lastRequest("account/login"));
        assertFalse(host.hostGotStart("onLoginResult"));
        assertFalse(forget.isFinishing());
    }
}
