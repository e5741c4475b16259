/*
 * Drives the account-and-password login screen end to end under Robolectric, against the harness's
 * local server, which records every request and holds the accounts each test adds. Each test
 * reaches AccountLogin either through the SMS screen's link (openAccountLogin) or through an
 * account switch and the main login screen's button (switchToAccountLogin), then fills the form
 * with fill. It then checks toasts, server requests, host callbacks and the saved-account list
 * under the "selectphone" preference key. Screens are taken with HostHarness.nextScreen one after
 * another, which is why a helper takes MainLoginActivity before SMSRegister even when it does not
 * use it.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.SelectPhone;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.TaldaLiaSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.AccountRoutes;

/** Account and password login on AccountLogin, reached from the SMS screen's existing-account link. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private final HostHarness host = new HostHarness();

    @Before
    public void noSavedAccounts() {
        // Empties the saved-account list before each test, so the get(0) on a saved account, the
        // isEmpty check after a refused login and the dropdown count of 1 see only accounts saved
        // during this test.
        SharedPreferencesUtils.putSelectBean(RuntimeEnvironment.getApplication(), new ArrayList<>(), "selectphone");
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    private AccountLogin openAccountLogin() throws Exception {
        host.startGame();
        // Login is only called once the host has reported a successful init; await yields false
        // rather than throwing if that never comes, hence the assertTrue.
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        // The main login screen opens first and starts the SMS screen; it is taken here only so
        // the next call returns SMSRegister.
        HostHarness.nextScreen(MainLoginActivity.class);
        SMSRegister sms = HostHarness.nextScreen(SMSRegister.class);
        HostHarness.click(sms, "existingaccount_rl");
        return HostHarness.nextScreen(AccountLogin.class);
    }

    /**
     * Overwrites both fields and the agreement box on every call, so one screen can be refilled
     * for each case in a test; empty strings clear the fields.
     */
    private static void fill(AccountLogin login, String name, String password, boolean agree) {
        HostHarness.type(login, "login_account_ed", name);
        HostHarness.type(login, "account_login_psw", password);
        ((CheckBox) HostHarness.view(login, "privacy_checkbox")).setChecked(agree);
    }

    @Test
    public void accountLoginHandsTheAccountToTheHost() throws Exception {
        AccountLogin login = openAccountLogin();
        // The account is added on the server after the screen is open; it only has to exist before
        // the login click.
        AccountRoutes.Account account = AccountRoutes.of(host.server).addAccount("player01", "secret01");
        fill(login, "player01", "secret01", true);
        HostHarness.click(login, "promptly_login");

        assertTrue(HostHarness.await(() -> host.hostGotStart("onLoginResult")));
        // Reads the newest host result and strips the "onLoginResult " prefix to leave its JSON;
        // this holds only while that callback is the last one recorded.
        JSONObject result = new JSONObject(TaldaLiaSDK.getInstance().results.get(TaldaLiaSDK.getInstance().results.size() - 1)
                .substring("onLoginResult ".length()));
        assertEquals(account.id, result.getString("account"));
        assertEquals("player01", result.getString("account_name"));
        // The password typed into the form is what the server received as the "password" parameter
        // of account/login.
        assertEquals("secret01", host.server.lastParams("account/login").get("password"));
        // A successful login closes the screen.
        assertTrue(login.isFinishing());
        // the account is remembered with its password for the saved-account list
        SelectPhone saved = SharedPreferencesUtils.getSelectBean(login, "selectphone").get(0);
        assertEquals("player01", saved.getName());
        assertEquals("secret01", saved.getPassword());
    }

    /**
     * The checks fire in order: the unticked agreement box first, then names of 5 and 21
     * characters, then passwords of 5 and 21 characters, each with its own toast, while the
     * 8-character values pass. The single account/login request counted at the end shows none of
     * these refusals reached the server, and the wrong password is refused by the server alone.
     */
    @Test
    public void formRulesRefuseBeforeAnyRequestAndAWrongPasswordShowsTheServerMessage() throws Exception {
        AccountLogin login = openAccountLogin();
        AccountRoutes.of(host.server).addAccount("player01", "secret01");
        fill(login, "player01", "secret01", false);
        HostHarness.click(login, "promptly_login");
        assertEquals("请先勾选同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"play1", "player0123456789012xy"}) {
            fill(login, name, "secret01", true);
            HostHarness.click(login, "promptly_login");
            assertEquals(LanguageUtil.showString(login, "lelangf_account_length_remind"), ShadowToast.getTextOfLatestToast());
        }
        for (String password : new String[]{"12345", "123456789012345678901"}) {
            fill(login, "player01", password, true);
            HostHarness.click(login, "promptly_login");
            assertEquals(LanguageUtil.showString(login, "lelangf_password_length_remind"), ShadowToast.getTextOfLatestToast());
        }

        fill(login, "player01", "secret02", true);
        HostHarness.click(login, "promptly_login");
        // The reply comes back asynchronously, so the toast is awaited; String.valueOf turns a
        // missing toast into "null", which just fails the comparison until the server's message
        // shows.
        assertTrue(HostHarness.await(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Counts every account/login request in the test: only the wrong-password attempt was
        // sent.
        assertEquals(1, host.server.requests.stream().filter(r -> r.path.equals("account/login")).count());
        assertFalse(host.hostGotStart("onLoginResult"));
        assertFalse(login.isFinishing());
        // A refused login saves nothing, so the list emptied before the test is still empty.
        assertTrue(SharedPreferencesUtils.getSelectBean(login, "selectphone").isEmpty());
    }

    /**
     * The eye button toggles the password between hidden and plain text; each clear button shows
     * once its focused field has text and empties only that field.
     */
    @Test
    public void eyeShowsThePasswordAndClearButtonsEmptyTheFields() throws Exception {
        AccountLogin login = openAccountLogin();
        EditText password = (EditText) HostHarness.view(login, "account_login_psw");
        EditText name = (EditText) HostHarness.view(login, "login_account_ed");
        fill(login, "player01", "secret01", true);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        HostHarness.click(login, "look_psw_image");
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        HostHarness.click(login, "look_psw_image");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // typing into a focused field shows its clear button
        password.requestFocus();
        // The typed space does not reach the field's text: "secret 02" reads back as "secret02".
        HostHarness.type(login, "account_login_psw", "secret 02");
        assertEquals("secret02", password.getText().toString());
        assertEquals(View.VISIBLE, HostHarness.view(login, "account_loginpsw_detete").getVisibility());
        HostHarness.click(login, "account_loginpsw_detete");
        assertEquals("", password.getText().toString());
        name.requestFocus();
        HostHarness.type(login, "login_account_ed", "player02");
        assertEquals(View.VISIBLE, HostHarness.view(login, "account_login_detete").getVisibility());
        HostHarness.click(login, "account_login_detete");
        assertEquals("", name.getText().toString());
    }

    /** Switch account from the SDK's pages, then the login screen's account-login button. */
    private AccountLogin switchToAccountLogin() throws Exception {
        // onSwitch needs the running game activity and opens the main login screen; no SMSRegister
        // is taken on this path.
        LeLanSDK.getInstance().onSwitch(host.game.get());
        HostHarness.click(HostHarness.nextScreen(MainLoginActivity.class), "account_login_layout");
        return HostHarness.nextScreen(AccountLogin.class);
    }

    /**
     * Waits until the total of onLoginResult callbacks in the test equals results, so callers pass
     * a running count, such as 2 after an SMS login followed by this one.
     */
    private void logIn(AccountLogin login, String name, String password, int results) throws Exception {
        fill(login, name, password, true);
        HostHarness.click(login, "promptly_login");
        assertTrue(HostHarness.await(() -> TaldaLiaSDK.getInstance().results.stream().filter(r -> r.startsWith("onLoginResult")).count() == results));
    }

    /**
     * The SMS login saves the phone account and the account login saves player01 with its
     * password, yet the dropdown lists one row. Picking it fills both fields and closes the popup,
     * and its delete button removes player01 from the list the main login screen reads, leaving
     * just the phone number.
     */
    @Test
    public void savedAccountCanBePickedAndDeleted() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        AccountRoutes.of(host.server).addAccount("player01", "secret01");
        host.loginBySms("13800138000");
        AccountLogin login = switchToAccountLogin();
        // an SMS account has no password to offer
        assertEquals("", ((EditText) HostHarness.view(login, "login_account_ed")).getText().toString());
        logIn(login, "player01", "secret01", 2);

        login = switchToAccountLogin();
        EditText name = (EditText) HostHarness.view(login, "login_account_ed");
        EditText password = (EditText) HostHarness.view(login, "account_login_psw");
        // The account last logged in with a password is offered when the screen opens again.
        assertEquals("player01", name.getText().toString());
        // Clears the fields so the row picked below is what fills them.
        fill(login, "", "", true);
        HostHarness.click(login, "select_loginaccount_rl");
        // dropdownPopup is the screen's field for the open popup; its row list is found by
        // resource name.
        ListView list = (ListView) login.dropdownPopup.getContentView().findViewById(id(login, "listView"));
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        // Picking a row dismisses the popup and sets that field to null.
        assertNull(login.dropdownPopup);
        assertEquals("player01", name.getText().toString());
        assertEquals("secret01", password.getText().toString());

        HostHarness.click(login, "select_loginaccount_rl");
        list = (ListView) login.dropdownPopup.getContentView().findViewById(id(login, "listView"));
        list.getAdapter().getView(0, null, list).findViewById(id(login, "delete_account_rl")).performClick();
        // After deleting, the name field no longer shows player01.
        assertNotEquals("player01", name.getText().toString());
        // the login screen's saved accounts: the SMS account stays, the deleted one is gone
        LeLanSDK.getInstance().onSwitch(host.game.get());
        MainLoginActivity main = HostHarness.nextScreen(MainLoginActivity.class);
        List<SelectPhone> saved = UserUtils.getInstance().getSelecPhoneList(main);
        assertEquals(1, saved.size());
        assertEquals("13800138000", saved.get(0).getName());
    }

    /**
     * Accounts written through savePreferenceData join the "selectphone" list when AccountLogin
     * opens, after the SMS account already there, so the names read back in that order.
     */
    @Test
    public void accountsKeptByTheOlderSdkJoinTheSavedOnes() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13800138000");
        SharedPreferencesUtils.savePreferenceData(host.game.get(), "oldplayer", "oldsecret", "", "t0", "oldplayer", "1", "", "1");
        AccountLogin login = switchToAccountLogin();
        List<String> saved = new ArrayList<>();
        for (SelectPhone account : SharedPreferencesUtils.getSelectBean(login, "selectphone")) {
            saved.add(account.getName());
        }
        assertEquals(java.util.Arrays.asList("13800138000", "oldplayer"), saved);
    }

    /**
     * Resolves a view id from its resource name in the app's package; an unknown name gives 0, and
     * findViewById(0) finds no view.
     */
    private static int id(AccountLogin login, String name) {
        return login.getResources().getIdentifier(name, "id", login.getPackageName());
    }
}
