/*
 * Robolectric tests for logging in again with the token saved by an earlier SMS login. They cover
 * the chooser's token login, deleting the only saved account, refreshing an expired token, falling
 * back to SMS login for an unknown token, and AutoLogin's countdown, enter-game and switch-account
 * paths. Each test first logs in once. Counting the host's onLoginResult callbacks and the
 * server's loginByToken requests then shows how many further logins happened. The static flags are
 * reset before each test.
 */
package com.taldalia.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.ui.activity.AutoLogin;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.TaldaLiaSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AccountRoutes;

/** Saved-account token login from the chooser, and auto login. */
@RunWith(RobolectricTestRunner.class)
public class SavedAccountLoginTest {

    private static final String PHONE = "13800138002";
    private final HostHarness host = new HostHarness();

    @Before
    public void defaults() {
        LeLanConfig.AUTO_FLAG = true;
        LeLanConfig.SWITCH_ACCOUNT = false;
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** Init, one SMS login, and the token it saved. */
    private String loggedInOnce() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms(PHONE);
        // The token of the first saved user is the one the SMS login just stored, which the later
        // token logins must send.
        return UserUtils.getInstance().getFirstUser(host.game.get()).getToken();
    }

    private long loginResults() {
        // Counts every onLoginResult the host has received. After loggedInOnce this is 1, so
        // waiting for 2 means exactly one more login.
        return TaldaLiaSDK.getInstance().results.stream().filter(r -> r.startsWith("onLoginResult")).count();
    }

    private long tokenLogins() {
        // Counts the server's token-login requests. This separates a login from the click from a
        // second one started by the countdown.
        return host.server.requests.stream().filter(r -> r.path.equals("account/loginByToken")).count();
    }

    private MainLoginActivity chooser() throws Exception {
        // Turning AUTO_FLAG off makes login open the chooser rather than AutoLogin.
        LeLanConfig.AUTO_FLAG = false;
        host.game.get().user.login();
        return HostHarness.nextScreen(MainLoginActivity.class);
    }

    @Test
    public void chooserTokenLoginHandsTheAccountToTheHost() throws Exception {
        String token = loggedInOnce();
        MainLoginActivity main = chooser();
        HostHarness.click(main, "token_login");
        assertTrue(HostHarness.await(() -> loginResults() == 2));
        assertEquals(token, host.server.lastParams("account/loginByToken").get("token"));
        String last = TaldaLiaSDK.getInstance().results.get(TaldaLiaSDK.getInstance().results.size() - 1);
        // The result string has a prefix before its JSON, so parsing starts at the first '{'. The
        // "account" field must be the server's id for PHONE.
        assertEquals(AccountRoutes.of(host.server).account(PHONE).id,
                new JSONObject(last.substring(last.indexOf('{'))).getString("account"));
    }

    @Test
    public void deletingTheLastSavedAccountEmptiesTheSavedListAndReopensLogin() throws Exception {
        loggedInOnce();
        MainLoginActivity main = chooser();
        main.dropDownListView.performClick();
        // The wait's result is not checked. It only lets the drop-down list lay out its rows
        // before the first one is read.
        HostHarness.await(() -> main.dropDownListView.listView.getChildCount() > 0);
        View row = main.dropDownListView.listView.getChildAt(0);
        row.findViewById(main.getResources().getIdentifier("delete_account", "id", main.getPackageName())).performClick();

        // Removing the only entry must empty the saved list, close the chooser, and restart login.
        // With no saved user left, that goes through a new MainLoginActivity to SMSRegister.
        assertTrue(UserUtils.getInstance().getSelecPhoneList(main).isEmpty());
        assertTrue(main.isFinishing());
        HostHarness.nextScreen(MainLoginActivity.class);
        HostHarness.nextScreen(SMSRegister.class);
    }

    @Test
    public void expiredTokenIsRefreshedAndUnknownTokenFallsBackToSmsLogin() throws Exception {
        String token = loggedInOnce();
        // Expiring the token server side makes the chooser's token login go through
        // token/refreshToken first.
        AccountRoutes.of(host.server).expireToken(token);
        HostHarness.click(chooser(), "token_login");
        assertTrue(HostHarness.await(() -> loginResults() == 2));
        assertNotNull(host.server.lastRequest("token/refreshToken"));
        String fresh = host.server.lastParams("account/loginByToken").get("token");
        assertNotEquals(token, fresh);
        // The refreshed token is sent to loginByToken and also replaces the saved one.
        assertNotEquals(token, UserUtils.getInstance().getFirstUser(host.game.get()).getToken());

        // Clearing the server's token-to-account map makes the saved token unknown.
        host.server.verifyScan.accountByToken.clear();
        HostHarness.click(chooser(), "token_login");
        SMSRegister sms = HostHarness.nextScreen(SMSRegister.class);
        // An unknown token sends the user to phone-only SMS login. It shows a toast, turns
        // AUTO_FLAG off, and gives the host no extra login result, so the count stays at 2.
        assertTrue(sms.onlyPhoneLogin && sms.executionJump);
        assertEquals("距离上次登录间隔过久，为保障账号安全，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LeLanConfig.AUTO_FLAG);
        assertEquals(2, loginResults());
    }

    @Test
    public void autoLoginLogsInWithTheSavedTokenAfterItsCountdown() throws Exception {
        String token = loggedInOnce();
        host.game.get().user.login();
        AutoLogin auto = HostHarness.nextScreen(AutoLogin.class);
        // AutoLogin shows the masked phone of the saved user: "138****8002" for 13800138002.
        assertEquals("138****8002", ((TextView) HostHarness.view(auto, "automatic_login_username")).getText().toString());
        assertTrue(HostHarness.await(() -> loginResults() == 2));
        assertEquals(token, host.server.lastParams("account/loginByToken").get("token"));
        // After the countdown logs in with the saved token, AutoLogin closes itself.
        assertTrue(auto.isFinishing());
    }

    @Test
    public void enterGameLogsInOnceAndSwitchAccountOpensTheChooser() throws Exception {
        loggedInOnce();
        host.game.get().user.login();
        AutoLogin auto = HostHarness.nextScreen(AutoLogin.class);
        // in the countdown's last second
        assertTrue(HostHarness.await(() -> auto.switchAccountText.getText().toString().endsWith(")")));
        HostHarness.click(auto, "enter_game");
        assertTrue(HostHarness.await(() -> loginResults() == 2));
        // the countdown runs out meanwhile and must not log in a second time
        long end = System.currentTimeMillis() + 1500;
        HostHarness.await(() -> System.currentTimeMillis() > end);
        // Exactly one token request shows that the click and the countdown did not both log in.
        assertEquals(1, tokenLogins());
        assertEquals(2, loginResults());

        host.game.get().user.login();
        // Choosing switch account from AutoLogin opens the chooser, turns AUTO_FLAG off, and makes
        // no token request of its own.
        HostHarness.click(HostHarness.nextScreen(AutoLogin.class), "switch_account_btn");
        MainLoginActivity main = HostHarness.nextScreen(MainLoginActivity.class);
        assertEquals(View.VISIBLE, main.chooseAccountLayout.getVisibility());
        assertFalse(LeLanConfig.AUTO_FLAG);
        assertEquals(1, tokenLogins());
    }

    @Test
    public void untickedAutoLoginOpensTheLoginPageWhenTheCountdownEnds() throws Exception {
        loggedInOnce();
        host.game.get().user.login();
        AutoLogin auto = HostHarness.nextScreen(AutoLogin.class);
        // Clicking this row unticks the auto-login checkbox. When the countdown ends, the login
        // page opens instead of a token login.
        HostHarness.click(auto, "rl_click_check");
        assertFalse(((CheckBox) HostHarness.view(auto, "privacy_checkbox")).isChecked());
        HostHarness.nextScreen(MainLoginActivity.class);
        assertEquals(0, tokenLogins());
    }
}
